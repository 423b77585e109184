/*
 * Holds the views of the item_telemetry_device layout in one object: a ConstraintLayout root, two
 * image views and three text views. inflate builds the view tree and passes it to bind. bind looks
 * up each child by id in a fixed order and stops at the first one it cannot find. The fields are
 * final, so they keep the views found at bind time, and callers reach the root through getRoot.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.sybetra.smarthome.R;

public final class ItemTelemetryDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final AppCompatImageView ivTelemetryItemIcon;

  @NonNull
  public final TextView tvTelemetryItemNumber;

  @NonNull
  public final TextView tvTelemetryItemTitle;

  @NonNull
  public final TextView tvTelemetryTotalPreview;

  private ItemTelemetryDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivArrow, @NonNull AppCompatImageView ivTelemetryItemIcon,
      @NonNull TextView tvTelemetryItemNumber, @NonNull TextView tvTelemetryItemTitle,
      @NonNull TextView tvTelemetryTotalPreview) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivTelemetryItemIcon = ivTelemetryItemIcon;
    this.tvTelemetryItemNumber = tvTelemetryItemNumber;
    this.tvTelemetryItemTitle = tvTelemetryItemTitle;
    this.tvTelemetryTotalPreview = tvTelemetryTotalPreview;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and is attached to nothing.
   */
  @NonNull
  public static ItemTelemetryDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null because addView is called on it. The result
   * is still the binding for the inflated root.
   */
  @NonNull
  public static ItemTelemetryDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_telemetry_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException with the name of the first child that findChildViewById does not
   * return. Throws ClassCastException if the root is not a ConstraintLayout.
   */
  @NonNull
  public static ItemTelemetryDeviceBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Each lookup writes id first, so a break leaves the block holding the id of the failed
      // search. For example, if ivArrow and ivTelemetryItemIcon are found but
      // tvTelemetryItemNumber is not, id ends as R.id.tvTelemetryItemNumber and the last two
      // lookups never run.
      id = R.id.ivArrow;
      AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivTelemetryItemIcon;
      AppCompatImageView ivTelemetryItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTelemetryItemIcon == null) {
        break missingId;
      }

      id = R.id.tvTelemetryItemNumber;
      TextView tvTelemetryItemNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvTelemetryItemNumber == null) {
        break missingId;
      }

      id = R.id.tvTelemetryItemTitle;
      TextView tvTelemetryItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTelemetryItemTitle == null) {
        break missingId;
      }

      id = R.id.tvTelemetryTotalPreview;
      TextView tvTelemetryTotalPreview = ViewBindings.findChildViewById(rootView, id);
      if (tvTelemetryTotalPreview == null) {
        break missingId;
      }

      return new ItemTelemetryDeviceBinding((ConstraintLayout) rootView, ivArrow, ivTelemetryItemIcon,
          tvTelemetryItemNumber, tvTelemetryItemTitle, tvTelemetryTotalPreview);
    }
    // getResourceName turns the int id into its package:type/entry name, so the exception names
    // the view instead of giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
