/*
 * Wraps a layout whose root is a single MaterialCheckBox, exposing that one view as both the root
 * and the item field. Both inflate methods create the view and pass it to bind, which checks it
 * for null and casts it; a root of any other type fails with ClassCastException.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.checkbox.MaterialCheckBox;

import ru.sybetra.smarthome.R;

public final class CameraGroupItemSingleBinding implements ViewBinding {
  @NonNull
  private final MaterialCheckBox rootView;

  @NonNull
  public final MaterialCheckBox item;

  private CameraGroupItemSingleBinding(@NonNull MaterialCheckBox rootView,
      @NonNull MaterialCheckBox item) {
    this.rootView = rootView;
    this.item = item;
  }

  @Override
  @NonNull
  public MaterialCheckBox getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraGroupItemSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraGroupItemSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and
    // attaching is done separately below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.camera_group_item_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraGroupItemSingleBinding bind(@NonNull View rootView) {
    // A cast of null would not throw, so this check stops a binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    MaterialCheckBox item = (MaterialCheckBox) rootView;

    return new CameraGroupItemSingleBinding((MaterialCheckBox) rootView, item);
  }
}
