/*
 * Binds the device-info activity layout: a FrameLayout root with fifteen required children, namely
 * an icon, battery and cell level images, a RecyclerView, a toolbar and ten TextViews. inflate
 * hands the hierarchy to bind. bind resolves each id in a fixed order; the first id it cannot find
 * stops the search and is reported in a NullPointerException. On success every field is final and
 * non-null.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.sybetra.smarthome.R;

public final class ActivityDeviceInfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView devIcon;

  /**
   * The battery and cell levels each have an ImageView here and a TextView below (tvBatteryState,
   * tvCellState); all four are required.
   */
  @NonNull
  public final ImageView ivBatteryLevel;

  @NonNull
  public final ImageView ivCellLevel;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAdressDevice;

  @NonNull
  public final TextView tvBatteryState;

  @NonNull
  public final TextView tvCellState;

  @NonNull
  public final TextView tvNumberDevice;

  @NonNull
  public final TextView tvTitleAdressDevice;

  @NonNull
  public final TextView tvTitleNumberDevice;

  @NonNull
  public final TextView tvTitleTypeDevice;

  @NonNull
  public final TextView tvTitleVersionDevice;

  @NonNull
  public final TextView tvTypeDevice;

  @NonNull
  public final TextView tvVersionDevice;

  /**
   * The parameters are in alphabetical order of the field names, the same order as the lookups in
   * bind and the argument list at its end. Ten neighbouring parameters share the TextView type, so
   * a reordered call would still compile and silently swap the views.
   */
  private ActivityDeviceInfoBinding(@NonNull FrameLayout rootView, @NonNull ImageView devIcon,
      @NonNull ImageView ivBatteryLevel, @NonNull ImageView ivCellLevel, @NonNull RecyclerView rv,
      @NonNull Toolbar toolbar, @NonNull TextView tvAdressDevice,
      @NonNull TextView tvBatteryState, @NonNull TextView tvCellState,
      @NonNull TextView tvNumberDevice, @NonNull TextView tvTitleAdressDevice,
      @NonNull TextView tvTitleNumberDevice, @NonNull TextView tvTitleTypeDevice,
      @NonNull TextView tvTitleVersionDevice, @NonNull TextView tvTypeDevice,
      @NonNull TextView tvVersionDevice) {
    this.rootView = rootView;
    this.devIcon = devIcon;
    this.ivBatteryLevel = ivBatteryLevel;
    this.ivCellLevel = ivCellLevel;
    this.rv = rv;
    this.toolbar = toolbar;
    this.tvAdressDevice = tvAdressDevice;
    this.tvBatteryState = tvBatteryState;
    this.tvCellState = tvCellState;
    this.tvNumberDevice = tvNumberDevice;
    this.tvTitleAdressDevice = tvTitleAdressDevice;
    this.tvTitleNumberDevice = tvTitleNumberDevice;
    this.tvTitleTypeDevice = tvTitleTypeDevice;
    this.tvTitleVersionDevice = tvTitleVersionDevice;
    this.tvTypeDevice = tvTypeDevice;
    this.tvVersionDevice = tvVersionDevice;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached hierarchy: no parent, no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with false, so the parent only supplies layout params; addView below attaches it
    // when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_device_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so on a break id names exactly the view that was null.
    // Example: if only tv_cell_state is missing, seven lookups succeed, the eighth returns null,
    // and the message names tv_cell_state.
    missingId: {
      id = R.id.dev_icon;
      ImageView devIcon = ViewBindings.findChildViewById(rootView, id);
      if (devIcon == null) {
        break missingId;
      }

      id = R.id.iv_battery_level;
      ImageView ivBatteryLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivBatteryLevel == null) {
        break missingId;
      }

      id = R.id.iv_cell_level;
      ImageView ivCellLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivCellLevel == null) {
        break missingId;
      }

      id = R.id.rv;
      // findChildViewById searches the children of rootView, never rootView itself, and returns
      // null when no child matches.
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_adress_device;
      TextView tvAdressDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvAdressDevice == null) {
        break missingId;
      }

      id = R.id.tv_battery_state;
      TextView tvBatteryState = ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryState == null) {
        break missingId;
      }

      id = R.id.tv_cell_state;
      TextView tvCellState = ViewBindings.findChildViewById(rootView, id);
      if (tvCellState == null) {
        break missingId;
      }

      id = R.id.tv_number_device;
      TextView tvNumberDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberDevice == null) {
        break missingId;
      }

      id = R.id.tv_title_adress_device;
      TextView tvTitleAdressDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleAdressDevice == null) {
        break missingId;
      }

      id = R.id.tv_title_number_device;
      TextView tvTitleNumberDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleNumberDevice == null) {
        break missingId;
      }

      id = R.id.tv_title_type_device;
      TextView tvTitleTypeDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTypeDevice == null) {
        break missingId;
      }

      // The id has a double underscore while the field is tvTitleVersionDevice; the layout must
      // declare exactly this id name, or bind fails here.
      id = R.id.tv__title_version_device;
      TextView tvTitleVersionDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleVersionDevice == null) {
        break missingId;
      }

      id = R.id.tv_type_device;
      TextView tvTypeDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeDevice == null) {
        break missingId;
      }

      id = R.id.tv_version_device;
      TextView tvVersionDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionDevice == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; the arguments follow the constructor's parameter
      // order.
      return new ActivityDeviceInfoBinding((FrameLayout) rootView, devIcon, ivBatteryLevel,
          ivCellLevel, rv, toolbar, tvAdressDevice, tvBatteryState, tvCellState, tvNumberDevice,
          tvTitleAdressDevice, tvTitleNumberDevice, tvTitleTypeDevice, tvTitleVersionDevice,
          tvTypeDevice, tvVersionDevice);
    }
    // getResourceName turns the stored int into the full package:type/entry name, so the message
    // identifies the layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
