/*
 * Binds a preference row with a ConstraintLayout root holding an arrow image, a right-side
 * LinearLayout, a title and a warning TextView. inflate creates the tree, and bind resolves the
 * four children in order, building the binding only when every one is found and otherwise throwing
 * a NullPointerException that names the first absent id.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.sybetra.smarthome.R;

public final class CustomIconPreferenceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final LinearLayout rightContainer;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvWarningIcon;

  private CustomIconPreferenceBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivArrow,
      @NonNull LinearLayout rightContainer, @NonNull TextView title,
      @NonNull TextView tvWarningIcon) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.rightContainer = rightContainer;
    this.title = title;
    this.tvWarningIcon = tvWarningIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomIconPreferenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomIconPreferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root while attaching stays manual, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.custom_icon_preference, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomIconPreferenceBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      // The resource name right_container, not the field name rightContainer, is what a failure
      // message shows.
      id = R.id.right_container;
      LinearLayout rightContainer = ViewBindings.findChildViewById(rootView, id);
      if (rightContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // If only tvWarningIcon is absent, the three earlier views are found and discarded, and the
      // exception names the tvWarningIcon resource.
      id = R.id.tvWarningIcon;
      TextView tvWarningIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvWarningIcon == null) {
        break missingId;
      }

      // The cast runs after all lookups, so a non-ConstraintLayout root throws ClassCastException
      // only when all the children exist.
      return new CustomIconPreferenceBinding((ConstraintLayout) rootView, ivArrow, rightContainer,
          title, tvWarningIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
