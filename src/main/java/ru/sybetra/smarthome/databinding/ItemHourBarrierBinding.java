/*
 * Binds the item_hour_barrier layout, whose root is a single MaterialButton, exposed both as the
 * root and as mbHour. Both inflate overloads optionally attach the root to a parent and then call
 * bind.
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

public final class ItemHourBarrierBinding implements ViewBinding {
  @NonNull
  private final MaterialButton rootView;

  @NonNull
  public final MaterialButton mbHour;

  private ItemHourBarrierBinding(@NonNull MaterialButton rootView, @NonNull MaterialButton mbHour) {
    this.rootView = rootView;
    this.mbHour = mbHour;
  }

  @Override
  @NonNull
  public MaterialButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHourBarrierBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHourBarrierBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the button itself rather than the parent.
    View root = inflater.inflate(R.layout.item_hour_barrier, parent, false);
    if (attachToParent) {
      // A null parent throws NullPointerException here when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHourBarrierBinding bind(@NonNull View rootView) {
    // The cast below would accept null, so null is rejected here explicitly.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // mbHour is the root itself, not a child, so mbHour and getRoot() return the same button. The
    // cast throws ClassCastException if the root is not a MaterialButton.
    MaterialButton mbHour = (MaterialButton) rootView;

    return new ItemHourBarrierBinding((MaterialButton) rootView, mbHour);
  }
}
