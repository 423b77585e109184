/*
 * Wraps a tooltip balloon layout that exposes no child views, only its ConstraintLayout root.
 * inflate builds the layout and hands it to bind, which just checks and casts the root.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.sybetra.smarthome.R;

/** Views of R.layout.tooltip_popup_balloon (written as the view-binding generator writes it; the tree had only its users). */
public final class TooltipPopupBalloonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private TooltipPopupBalloonBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TooltipPopupBalloonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TooltipPopupBalloonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The view is inflated without attaching, then added below only when attachToParent is true,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.tooltip_popup_balloon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TooltipPopupBalloonBinding bind(@NonNull View rootView) {
    // With no child lookups, this check is the only guard. A null root fails here with message
    // "rootView" rather than at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast throws ClassCastException if the root is not a ConstraintLayout.
    return new TooltipPopupBalloonBinding((ConstraintLayout) rootView);
  }
}
