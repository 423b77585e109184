/*
 * Wraps the QR helper screen's layout, whose root is a ConstraintLayout, and binds no child views,
 * so getRoot is its only accessor. inflate builds the tree from the layout resource and hands it
 * to bind, which checks for null and casts.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.sybetra.smarthome.R;

public final class ActivityQrHelperBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityQrHelperBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQrHelperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQrHelperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand, so bind gets the layout root; attachToParent true
    // with a null parent throws in addView.
    View root = inflater.inflate(R.layout.activity_qr_helper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQrHelperBinding bind(@NonNull View rootView) {
    // Checked explicitly so a null from unannotated callers fails at once with the argument name.
    // Any root that is not a ConstraintLayout throws ClassCastException below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityQrHelperBinding((ConstraintLayout) rootView);
  }
}
