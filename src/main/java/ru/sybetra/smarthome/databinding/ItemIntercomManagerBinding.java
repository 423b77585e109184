/*
 * Gives typed access to one intercom manager row: a title TextView, a MaterialSwitch and a divider
 * typed as plain View, under a ConstraintLayout. inflate creates the row and passes it to bind.
 * bind finds the three children by ID and either returns a binding with all of them set or throws
 * naming the first one not found.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.materialswitch.MaterialSwitch;
import ru.sybetra.smarthome.R;

/** Views of R.layout.item_intercom_manager (written as the view-binding generator writes it; the tree had only its users). */
public final class ItemIntercomManagerBinding implements ViewBinding {
  /**
   * Private root of the row, handed out by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvIntercomManagerTitle;

  @NonNull
  public final MaterialSwitch switchIntercomManager;

  /**
   * Typed as plain View, so any view class with this ID satisfies the lookup.
   */
  @NonNull
  public final View divider;

  private ItemIntercomManagerBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvIntercomManagerTitle, @NonNull MaterialSwitch switchIntercomManager, @NonNull View divider) {
    this.rootView = rootView;
    this.tvIntercomManagerTitle = tvIntercomManagerTitle;
    this.switchIntercomManager = switchIntercomManager;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIntercomManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIntercomManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false lets the parent supply layout params without adding the view.
    // The explicit addView then attaches it only on request, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_intercom_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIntercomManagerBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of the labelled block leaves id at the ID that failed. The order is
    // tvIntercomManagerTitle, switchIntercomManager, divider.
    missingId: {
      id = R.id.tvIntercomManagerTitle;
      TextView tvIntercomManagerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvIntercomManagerTitle == null) {
        break missingId;
      }

      id = R.id.switchIntercomManager;
      MaterialSwitch switchIntercomManager = ViewBindings.findChildViewById(rootView, id);
      if (switchIntercomManager == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout throws ClassCastException if the row layout's top view
      // is of another type.
      return new ItemIntercomManagerBinding((ConstraintLayout) rootView, tvIntercomManagerTitle, switchIntercomManager, divider);
    }
    // The numeric ID becomes its resource name here, so the exception text identifies the view by
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
