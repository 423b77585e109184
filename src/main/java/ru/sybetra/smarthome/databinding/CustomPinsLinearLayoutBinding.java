/*
 * Binds a layout whose only required view is its LinearLayout root; no children are looked up, so
 * bind does nothing beyond the null check and the cast.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.sybetra.smarthome.R;

public final class CustomPinsLinearLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private CustomPinsLinearLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomPinsLinearLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomPinsLinearLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only, so attachToParent true with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.custom_pins_linear_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomPinsLinearLayoutBinding bind(@NonNull View rootView) {
    // The check is explicit because a cast of null succeeds and would give a binding whose root is
    // null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CustomPinsLinearLayoutBinding((LinearLayout) rootView);
  }
}
