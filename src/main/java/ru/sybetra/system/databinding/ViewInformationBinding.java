/*
 * Holds typed references to the two child views of the view_information layout, a MaterialButton
 * and a TextView, so callers skip findViewById. bind looks both up under a given root and fails
 * with the missing id's resource name when either is absent; inflate adds the layout's views
 * straight into a parent and binds that parent, so getRoot returns the parent itself.
 */
package ru.sybetra.system.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import ru.sybetra.system.R;

/** Views of R.layout.view_information (written as the view-binding generator writes it; the tree had only its users). */
public final class ViewInformationBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialButton rbtnAction;

  @NonNull
  public final TextView tvMessage;

  private ViewInformationBinding(@NonNull View rootView, @NonNull MaterialButton rbtnAction, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.rbtnAction = rbtnAction;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInformationBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout's views are attached to parent and parent itself is bound, so the binding's root
    // is the caller's ViewGroup.
    inflater.inflate(R.layout.view_information, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewInformationBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id before searching, so breaking out of the block leaves id naming
    // the first view not found.
    missingId: {
      id = R.id.rbtnAction;
      MaterialButton rbtnAction = ViewBindings.findChildViewById(rootView, id);
      if (rbtnAction == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      return new ViewInformationBinding(rootView, rbtnAction, tvMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
