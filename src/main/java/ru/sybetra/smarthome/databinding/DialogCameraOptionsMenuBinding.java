/*
 * Wraps the dialog_camera_options_menu layout, a CardView root with a shimmer container, two
 * LinearLayouts and eight MaterialButtons, in an object whose public final fields point straight
 * at each view. The inflate overloads build the view tree and pass its root to bind. bind looks up
 * every child by id in a fixed order and constructs the holder only once all of them are found. A
 * missing child ends bind with a NullPointerException naming the first absent id, and the object
 * keeps no state beyond these references.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.sybetra.smarthome.R;
import ru.sybetra.smarthome.views.shimmer.ShimmerFrameLayout;

public final class DialogCameraOptionsMenuBinding implements ViewBinding {
  /**
   * Root of the bound tree, reachable only through getRoot; bind casts the view it receives to
   * CardView, so a layout with another root type fails there with ClassCastException.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ShimmerFrameLayout cameraOptionsShimmer;

  @NonNull
  public final LinearLayout llLoadedOptions;

  @NonNull
  public final LinearLayout llOptions;

  @NonNull
  public final MaterialButton mbCameraDetectionAreas;

  @NonNull
  public final MaterialButton mbCameraInfo;

  @NonNull
  public final MaterialButton mbCameraSettings;

  @NonNull
  public final MaterialButton mbConnectSipMonitor;

  @NonNull
  public final MaterialButton mbRebootCamera;

  @NonNull
  public final MaterialButton mbRenameCamera;

  @NonNull
  public final MaterialButton mbRenameIntercom;

  @NonNull
  public final MaterialButton mbUpgradeCamera;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null;
   * the constructor itself stores the references without checking them.
   */
  private DialogCameraOptionsMenuBinding(@NonNull CardView rootView,
      @NonNull ShimmerFrameLayout cameraOptionsShimmer, @NonNull LinearLayout llLoadedOptions,
      @NonNull LinearLayout llOptions, @NonNull MaterialButton mbCameraDetectionAreas,
      @NonNull MaterialButton mbCameraInfo, @NonNull MaterialButton mbCameraSettings,
      @NonNull MaterialButton mbConnectSipMonitor, @NonNull MaterialButton mbRebootCamera,
      @NonNull MaterialButton mbRenameCamera, @NonNull MaterialButton mbRenameIntercom,
      @NonNull MaterialButton mbUpgradeCamera) {
    this.rootView = rootView;
    this.cameraOptionsShimmer = cameraOptionsShimmer;
    this.llLoadedOptions = llLoadedOptions;
    this.llOptions = llOptions;
    this.mbCameraDetectionAreas = mbCameraDetectionAreas;
    this.mbCameraInfo = mbCameraInfo;
    this.mbCameraSettings = mbCameraSettings;
    this.mbConnectSipMonitor = mbConnectSipMonitor;
    this.mbRebootCamera = mbRebootCamera;
    this.mbRenameCamera = mbRenameCamera;
    this.mbRenameIntercom = mbRenameIntercom;
    this.mbUpgradeCamera = mbUpgradeCamera;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's XML layout parameters are not
   * resolved against any container.
   */
  @NonNull
  public static DialogCameraOptionsMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCameraOptionsMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so it can build matching layout parameters;
    // attachToRoot stays false so the inflater returns the layout's own root, not the parent, and
    // bind gets the right view.
    View root = inflater.inflate(R.layout.dialog_camera_options_menu, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a holder whose fields are all non-null, or throws; rootView must be a CardView with
   * every listed id somewhere beneath it.
   */
  @NonNull
  public static DialogCameraOptionsMenuBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    // Any failed lookup breaks out of this block, which skips the constructor and falls through to
    // the throw; when several views are missing, only the first in this order is reported.
    missingId: {
      id = R.id.camera_options_shimmer;
      // The generic result is cast to the local's type, so a view that has this id but a different
      // class throws ClassCastException here rather than breaking out.
      ShimmerFrameLayout cameraOptionsShimmer = ViewBindings.findChildViewById(rootView, id);
      if (cameraOptionsShimmer == null) {
        break missingId;
      }

      id = R.id.ll_loaded_options;
      LinearLayout llLoadedOptions = ViewBindings.findChildViewById(rootView, id);
      if (llLoadedOptions == null) {
        break missingId;
      }

      id = R.id.ll_options;
      LinearLayout llOptions = ViewBindings.findChildViewById(rootView, id);
      if (llOptions == null) {
        break missingId;
      }

      id = R.id.mb_camera_detection_areas;
      MaterialButton mbCameraDetectionAreas = ViewBindings.findChildViewById(rootView, id);
      if (mbCameraDetectionAreas == null) {
        break missingId;
      }

      id = R.id.mb_camera_info;
      MaterialButton mbCameraInfo = ViewBindings.findChildViewById(rootView, id);
      if (mbCameraInfo == null) {
        break missingId;
      }

      id = R.id.mb_camera_settings;
      MaterialButton mbCameraSettings = ViewBindings.findChildViewById(rootView, id);
      if (mbCameraSettings == null) {
        break missingId;
      }

      id = R.id.mb_connect_Sip_monitor;
      MaterialButton mbConnectSipMonitor = ViewBindings.findChildViewById(rootView, id);
      if (mbConnectSipMonitor == null) {
        break missingId;
      }

      id = R.id.mb_reboot_camera;
      MaterialButton mbRebootCamera = ViewBindings.findChildViewById(rootView, id);
      if (mbRebootCamera == null) {
        break missingId;
      }

      id = R.id.mb_rename_camera;
      MaterialButton mbRenameCamera = ViewBindings.findChildViewById(rootView, id);
      if (mbRenameCamera == null) {
        break missingId;
      }

      id = R.id.mb_rename_intercom;
      MaterialButton mbRenameIntercom = ViewBindings.findChildViewById(rootView, id);
      if (mbRenameIntercom == null) {
        break missingId;
      }

      id = R.id.mb_upgrade_camera;
      MaterialButton mbUpgradeCamera = ViewBindings.findChildViewById(rootView, id);
      if (mbUpgradeCamera == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned a view; the root is cast only now, after its
      // children were checked.
      return new DialogCameraOptionsMenuBinding((CardView) rootView, cameraOptionsShimmer,
          llLoadedOptions, llOptions, mbCameraDetectionAreas, mbCameraInfo, mbCameraSettings,
          mbConnectSipMonitor, mbRebootCamera, mbRenameCamera, mbRenameIntercom, mbUpgradeCamera);
    }
    // Example: if ll_options is absent but the first two lookups succeeded, id still holds
    // R.id.ll_options, and the message ends with its name in the form package:id/ll_options.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
