/*
 * Gives typed access to the small list-button layout: an icon, main text, description, count and
 * an arrow under a ConstraintLayout root. inflate builds the layout and passes it to bind. bind
 * resolves all five children in order and constructs the binding only when every one is found.
 * Otherwise it throws a NullPointerException naming the first missing view.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.sybetra.smarthome.R;

/** Views of R.layout.view_linear_button (written as the view-binding generator writes it; the tree had only its users). */
public final class ViewLinearButtonBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot with the ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final ImageView ivArrow;

  private ViewLinearButtonBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIcon, @NonNull TextView tvText, @NonNull TextView tvDescription, @NonNull TextView tvCount, @NonNull ImageView ivArrow) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvText = tvText;
    this.tvDescription = tvDescription;
    this.tvCount = tvCount;
    this.ivArrow = ivArrow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLinearButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLinearButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The view is inflated unattached so the parent only provides layout params. It is added to
    // the parent below when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_linear_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLinearButtonBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup its ID goes into id. A null result breaks out of the block with id still
    // set, so the message names that view. The order is ivIcon, tvText, tvDescription, tvCount,
    // ivArrow.
    missingId: {
      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a
      // ConstraintLayout.
      return new ViewLinearButtonBinding((ConstraintLayout) rootView, ivIcon, tvText, tvDescription, tvCount, ivArrow);
    }
    // The numeric ID is turned into its resource name for a readable exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
