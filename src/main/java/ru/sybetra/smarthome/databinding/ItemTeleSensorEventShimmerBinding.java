/*
 * Wraps a layout whose root is a MaterialCardView and whose child views are not looked up: inflate
 * builds the view, and bind only checks it and casts it.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

import ru.sybetra.smarthome.R;

public final class ItemTeleSensorEventShimmerBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  private ItemTeleSensorEventShimmerBinding(@NonNull MaterialCardView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeleSensorEventShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeleSensorEventShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching lets the inflater build layout params from the parent,
    // and the next step does any attaching. In both cases the binding wraps the inflated card, not
    // the parent.
    View root = inflater.inflate(R.layout.item_tele_sensor_event_shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeleSensorEventShimmerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    return new ItemTeleSensorEventShimmerBinding((MaterialCardView) rootView);
  }
}
