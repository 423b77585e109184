/*
 * Creates the navigation actions that lead away from the choose-network screen. Two actions are
 * nested here, one to the permission screen and one to Wi-Fi password entry. Each keeps its
 * arguments in a string-keyed map, checks its non-null arguments when it is built, and turns them
 * into a Bundle in getArguments. The other factory methods hand off to NavGraphDirections, so this
 * screen exposes those actions under the same names. A NavController uses the returned
 * NavDirections by reading getActionId to find the destination and getArguments for its input.
 */
package ru.sybetra.smarthome.access.addNewDevice.presentation.connectToWifi.qr.choose_network;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import ru.dalmevia.camagentmodule.models.Device;
import ru.dalmevia.camagentmodule.models.DeviceCatalog;
import ru.sybetra.smarthome.NavGraphDirections;
import ru.sybetra.smarthome.R;
import ru.sybetra.smarthome.access.addNewDevice.presentation.connectToWifi.qr.user_instructions.ConnectViaQrInstructionFragment;

public class ChooseNetworkFragmentDirections {
  /**
   * The constructor is private because the class only offers static factories.
   */
  private ChooseNetworkFragmentDirections() {
  }

  @NonNull
  public static ActionToPermissionFragment actionToPermissionFragment(
      @NonNull DeviceCatalog cameraCatalog, @Nullable Device camera) {
    // The action's constructor checks the catalog for null, so passing null here throws
    // IllegalArgumentException at once.
    return new ActionToPermissionFragment(cameraCatalog, camera);
  }

  @NonNull
  public static ActionToEnterWifiPasswordFragment actionToEnterWifiPasswordFragment(
      @NonNull DeviceCatalog cameraCatalog, @Nullable Device camera, @NonNull String networkName) {
    // The constructor checks cameraCatalog and networkName for null, while camera may be null.
    return new ActionToEnterWifiPasswordFragment(cameraCatalog, camera, networkName);
  }

  @NonNull
  public static NavDirections actionGlobalAddCamInter() {
    // Takes no arguments of its own and returns whatever NavGraphDirections builds.
    return NavGraphDirections.actionGlobalAddCamInter();
  }

  @NonNull
  public static NavDirections actionGlobalAddCamInterStart() {
    return NavGraphDirections.actionGlobalAddCamInterStart();
  }

  @NonNull
  public static NavDirections actionGlobalMenuScreenFragment() {
    return NavGraphDirections.actionGlobalMenuScreenFragment();
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalConnectViaQrInstructionFragment actionGlobalConnectViaQrInstructionFragment(
      @NonNull DeviceCatalog cameraCatalog, @Nullable Device camera,
      @NonNull ConnectViaQrInstructionFragment.InstructionType instructionType) {
    // Passes all three values through unchanged, so any checks on them happen in
    // NavGraphDirections.
    return NavGraphDirections.actionGlobalConnectViaQrInstructionFragment(cameraCatalog, camera, instructionType);
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalQrCameraCreationFragment actionGlobalQrCameraCreationFragment(
      @NonNull Device camera, boolean isCreateEmptyCamera) {
    // Here camera is annotated @NonNull, whereas both local actions accept a null camera. The flag
    // is passed through as given.
    return NavGraphDirections.actionGlobalQrCameraCreationFragment(camera, isCreateEmptyCamera);
  }

  @NonNull
  public static NavDirections actionGlobalSelectTariffAndPaymentFragment() {
    return NavGraphDirections.actionGlobalSelectTariffAndPaymentFragment();
  }

  @NonNull
  public static NavDirections actionGlobalUcamsPaymentFragment() {
    return NavGraphDirections.actionGlobalUcamsPaymentFragment();
  }

  @NonNull
  public static NavDirections actionGlobalFinishResult() {
    return NavGraphDirections.actionGlobalFinishResult();
  }

  @NonNull
  public static NavDirections actionGlobalMenuYurikWizardFragment() {
    return NavGraphDirections.actionGlobalMenuYurikWizardFragment();
  }

  /**
   * Action to the permission screen that carries the catalog and an optional camera. Its setters
   * return this, so calls can be chained before navigating.
   */
  public static class ActionToPermissionFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionToPermissionFragment(@NonNull DeviceCatalog cameraCatalog,
        @Nullable Device camera) {
      // Rejects a null catalog before storing anything, so an instance always holds a non-null
      // catalog.
      if (cameraCatalog == null) {
        throw new IllegalArgumentException("Argument \"cameraCatalog\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("cameraCatalog", cameraCatalog);
      // The camera is stored even when null, so the key is always present and getArguments always
      // writes it.
      this.arguments.put("camera", camera);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionToPermissionFragment setCameraCatalog(@NonNull DeviceCatalog cameraCatalog) {
      if (cameraCatalog == null) {
        throw new IllegalArgumentException("Argument \"cameraCatalog\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("cameraCatalog", cameraCatalog);
      return this;
    }

    @NonNull
    public ActionToPermissionFragment setCamera(@Nullable Device camera) {
      this.arguments.put("camera", camera);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // Builds a fresh Bundle on each call, so later setter calls do not change Bundles already
      // handed out.
      Bundle __result = new Bundle();
      if (arguments.containsKey("cameraCatalog")) {
        DeviceCatalog cameraCatalog = (DeviceCatalog) arguments.get("cameraCatalog");
        // A null value goes through putParcelable, because casting null to Parcelable always
        // succeeds. A non-null value is written as Parcelable if its class implements that
        // interface, otherwise as Serializable. The last branch throws only for a type that is
        // neither.
        if (Parcelable.class.isAssignableFrom(DeviceCatalog.class) || cameraCatalog == null) {
          __result.putParcelable("cameraCatalog", Parcelable.class.cast(cameraCatalog));
        } else if (Serializable.class.isAssignableFrom(DeviceCatalog.class)) {
          __result.putSerializable("cameraCatalog", Serializable.class.cast(cameraCatalog));
        } else {
          throw new UnsupportedOperationException(DeviceCatalog.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("camera")) {
        Device camera = (Device) arguments.get("camera");
        // A null camera therefore still yields a "camera" entry that holds null, rather than a
        // missing key.
        if (Parcelable.class.isAssignableFrom(Device.class) || camera == null) {
          __result.putParcelable("camera", Parcelable.class.cast(camera));
        } else if (Serializable.class.isAssignableFrom(Device.class)) {
          __result.putSerializable("camera", Serializable.class.cast(camera));
        } else {
          throw new UnsupportedOperationException(Device.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public DeviceCatalog getCameraCatalog() {
      return (DeviceCatalog) arguments.get("cameraCatalog");
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public Device getCamera() {
      return (Device) arguments.get("camera");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionToPermissionFragment that = (ActionToPermissionFragment) object;
      if (arguments.containsKey("cameraCatalog") != that.arguments.containsKey("cameraCatalog")) {
        return false;
      }
      if (getCameraCatalog() != null ? !getCameraCatalog().equals(that.getCameraCatalog()) : that.getCameraCatalog() != null) {
        return false;
      }
      if (arguments.containsKey("camera") != that.arguments.containsKey("camera")) {
        return false;
      }
      if (getCamera() != null ? !getCamera().equals(that.getCamera()) : that.getCamera() != null) {
        return false;
      }
      // Also compares the action id, which is the same resource id for every instance of this
      // class.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getCameraCatalog() != null ? getCameraCatalog().hashCode() : 0);
      result = 31 * result + (getCamera() != null ? getCamera().hashCode() : 0);
      // The action id is folded in last. For example, a catalog hash of 5, a null camera and
      // action id a give ((31+5)*31+0)*31+a = 34596+a.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionToPermissionFragment(actionId=" + getActionId() + "){"
          + "cameraCatalog=" + getCameraCatalog()
          + ", camera=" + getCamera()
          + "}";
    }

    @Override
    public int getActionId() {
      // This is the resource id of the navigation action that the NavController looks up in the
      // graph.
      return R.id.action_to_permissionFragment;
    }
  }

  /**
   * Action to the Wi-Fi password screen. It carries the same catalog and camera as the permission
   * action, plus the chosen network name.
   */
  public static class ActionToEnterWifiPasswordFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionToEnterWifiPasswordFragment(@NonNull DeviceCatalog cameraCatalog,
        @Nullable Device camera, @NonNull String networkName) {
      if (cameraCatalog == null) {
        throw new IllegalArgumentException("Argument \"cameraCatalog\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("cameraCatalog", cameraCatalog);
      this.arguments.put("camera", camera);
      // networkName is checked only after the first two values are stored. If it is null, the
      // constructor throws and the partly filled instance is never returned.
      if (networkName == null) {
        throw new IllegalArgumentException("Argument \"networkName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("networkName", networkName);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionToEnterWifiPasswordFragment setCameraCatalog(
        @NonNull DeviceCatalog cameraCatalog) {
      if (cameraCatalog == null) {
        throw new IllegalArgumentException("Argument \"cameraCatalog\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("cameraCatalog", cameraCatalog);
      return this;
    }

    @NonNull
    public ActionToEnterWifiPasswordFragment setCamera(@Nullable Device camera) {
      this.arguments.put("camera", camera);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionToEnterWifiPasswordFragment setNetworkName(@NonNull String networkName) {
      // Only null is rejected here, so an empty network name is accepted.
      if (networkName == null) {
        throw new IllegalArgumentException("Argument \"networkName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("networkName", networkName);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("cameraCatalog")) {
        DeviceCatalog cameraCatalog = (DeviceCatalog) arguments.get("cameraCatalog");
        if (Parcelable.class.isAssignableFrom(DeviceCatalog.class) || cameraCatalog == null) {
          __result.putParcelable("cameraCatalog", Parcelable.class.cast(cameraCatalog));
        } else if (Serializable.class.isAssignableFrom(DeviceCatalog.class)) {
          __result.putSerializable("cameraCatalog", Serializable.class.cast(cameraCatalog));
        } else {
          throw new UnsupportedOperationException(DeviceCatalog.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("camera")) {
        Device camera = (Device) arguments.get("camera");
        if (Parcelable.class.isAssignableFrom(Device.class) || camera == null) {
          __result.putParcelable("camera", Parcelable.class.cast(camera));
        } else if (Serializable.class.isAssignableFrom(Device.class)) {
          __result.putSerializable("camera", Serializable.class.cast(camera));
        } else {
          throw new UnsupportedOperationException(Device.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      // A String fits in a Bundle directly, so there is no Parcelable or Serializable choice to
      // make.
      if (arguments.containsKey("networkName")) {
        String networkName = (String) arguments.get("networkName");
        __result.putString("networkName", networkName);
      }
      return __result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public DeviceCatalog getCameraCatalog() {
      return (DeviceCatalog) arguments.get("cameraCatalog");
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public Device getCamera() {
      return (Device) arguments.get("camera");
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public String getNetworkName() {
      return (String) arguments.get("networkName");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionToEnterWifiPasswordFragment that = (ActionToEnterWifiPasswordFragment) object;
      if (arguments.containsKey("cameraCatalog") != that.arguments.containsKey("cameraCatalog")) {
        return false;
      }
      if (getCameraCatalog() != null ? !getCameraCatalog().equals(that.getCameraCatalog()) : that.getCameraCatalog() != null) {
        return false;
      }
      if (arguments.containsKey("camera") != that.arguments.containsKey("camera")) {
        return false;
      }
      if (getCamera() != null ? !getCamera().equals(that.getCamera()) : that.getCamera() != null) {
        return false;
      }
      // The network name is compared like the other two values: presence first, then equals, with
      // two nulls counted as equal.
      if (arguments.containsKey("networkName") != that.arguments.containsKey("networkName")) {
        return false;
      }
      if (getNetworkName() != null ? !getNetworkName().equals(that.getNetworkName()) : that.getNetworkName() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getCameraCatalog() != null ? getCameraCatalog().hashCode() : 0);
      result = 31 * result + (getCamera() != null ? getCamera().hashCode() : 0);
      // The name contributes its String hash, so equal names give equal hashes, as equals
      // requires.
      result = 31 * result + (getNetworkName() != null ? getNetworkName().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionToEnterWifiPasswordFragment(actionId=" + getActionId() + "){"
          + "cameraCatalog=" + getCameraCatalog()
          + ", camera=" + getCamera()
          + ", networkName=" + getNetworkName()
          + "}";
    }

    @Override
    public int getActionId() {
      // This is the resource id of the action to the password entry screen, and both equals and
      // hashCode include it.
      return R.id.action_to_enterWifiPasswordFragment;
    }
  }
}
