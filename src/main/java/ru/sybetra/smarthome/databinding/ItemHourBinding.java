/*
 * Binds the item_hour layout, a lone MaterialButton exposed both through getRoot() and through the
 * mbHour field. The inflate overloads attach to a parent only on request and always finish by
 * calling bind.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import ru.sybetra.smarthome.R;

public final class ItemHourBinding implements ViewBinding {
  @NonNull
  private final MaterialButton rootView;

  @NonNull
  public final MaterialButton mbHour;

  private ItemHourBinding(@NonNull MaterialButton rootView, @NonNull MaterialButton mbHour) {
    this.rootView = rootView;
    this.mbHour = mbHour;
  }

  @Override
  @NonNull
  public MaterialButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHourBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root as the MaterialButton; parent supplies only layout
    // parameters.
    View root = inflater.inflate(R.layout.item_hour, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHourBinding bind(@NonNull View rootView) {
    // Needed because casting null succeeds, which would otherwise yield a binding whose root and
    // mbHour are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The field refers to the root rather than a child. A root of another type fails here with
    // ClassCastException.
    MaterialButton mbHour = (MaterialButton) rootView;

    return new ItemHourBinding((MaterialButton) rootView, mbHour);
  }
}
