/*
 * Builds the navigation actions that lead away from the QR permission screen.
 * ActionToChooseNetworkFragment carries the device catalog and the device to the network-choice
 * destination. The remaining static methods return whatever the matching NavGraphDirections method
 * returns. The action stores its arguments in a map, rejects a null catalog in both the
 * constructor and the setter, and turns the map into a Bundle only when getArguments is called.
 * equals and hashCode cover both arguments and the action id.
 */
package ru.sybetra.smarthome.access.addNewDevice.presentation.connectToWifi.qr.permissions;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import ru.dalmevia.camagentmodule.models.Device;
import ru.dalmevia.camagentmodule.models.DeviceCatalog;
import ru.sybetra.smarthome.NavGraphDirections;
import ru.sybetra.smarthome.R;
import ru.sybetra.smarthome.access.addNewDevice.presentation.connectToWifi.qr.user_instructions.ConnectViaQrInstructionFragment;

public class ConnectViaQrPermissionFragmentDirections {
  /**
   * Private constructor: only the static methods are used, and the class is never instantiated.
   */
  private ConnectViaQrPermissionFragmentDirections() {
  }

  @NonNull
  public static ActionToChooseNetworkFragment actionToChooseNetworkFragment(
      @NonNull DeviceCatalog cameraCatalog, Device camera) {
    // A null catalog throws IllegalArgumentException from the action's constructor before
    // navigation starts; camera may be null.
    return new ActionToChooseNetworkFragment(cameraCatalog, camera);
  }

  @NonNull
  public static NavDirections actionGlobalAddCamInter() {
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
      DeviceCatalog cameraCatalog, Device camera, ConnectViaQrInstructionFragment.InstructionType type) {
    // No null checks are made at this level; catalog, camera and type are passed on to
    // NavGraphDirections unchanged.
    return NavGraphDirections.actionGlobalConnectViaQrInstructionFragment(cameraCatalog, camera, type);
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalQrCameraCreationFragment actionGlobalQrCameraCreationFragment(
      Device camera, boolean isRunNextIfDeviceDiscovered) {
    return NavGraphDirections.actionGlobalQrCameraCreationFragment(camera, isRunNextIfDeviceDiscovered);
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

  public static class ActionToChooseNetworkFragment implements NavDirections {
    /**
     * The constructor puts both keys and no method removes one, so both keys are present for the
     * life of the action.
     */
    private final HashMap arguments = new HashMap();

    private ActionToChooseNetworkFragment(@NonNull DeviceCatalog cameraCatalog, Device camera) {
      if (cameraCatalog == null) {
        throw new IllegalArgumentException("Argument \"cameraCatalog\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("cameraCatalog", cameraCatalog);
      // A null camera is stored as a present key with a null value rather than being left out.
      this.arguments.put("camera", camera);
    }

    @NonNull
    public ActionToChooseNetworkFragment setCameraCatalog(@NonNull DeviceCatalog cameraCatalog) {
      if (cameraCatalog == null) {
        throw new IllegalArgumentException("Argument \"cameraCatalog\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("cameraCatalog", cameraCatalog);
      return this;
    }

    @NonNull
    public ActionToChooseNetworkFragment setCamera(Device camera) {
      this.arguments.put("camera", camera);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      // Builds a new Bundle on each call, so later setter calls are not reflected in a Bundle
      // already returned.
      Bundle __result = new Bundle();
      if (arguments.containsKey("cameraCatalog")) {
        DeviceCatalog cameraCatalog = (DeviceCatalog) arguments.get("cameraCatalog");
        // Writes through putParcelable when the type is Parcelable or the value is null, and
        // through putSerializable for a non-null value of a type that is only Serializable.
        // Otherwise it throws UnsupportedOperationException when navigation reads the arguments.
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
        // Same rule as for the catalog; a null camera still produces a "camera" key in the Bundle,
        // holding a null parcelable.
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

    @SuppressWarnings("unchecked")
    @NonNull
    public DeviceCatalog getCameraCatalog() {
      return (DeviceCatalog) arguments.get("cameraCatalog");
    }

    @SuppressWarnings("unchecked")
    public Device getCamera() {
      return (Device) arguments.get("camera");
    }

    @Override
    public int getActionId() {
      // Resource id of this action in the navigation graph; equals and hashCode include it.
      return R.id.action_to_chooseNetworkFragment;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionToChooseNetworkFragment that = (ActionToChooseNetworkFragment) object;
      // Compares key presence and then value for both arguments, with null equal to null, and
      // finally the action id.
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
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Starting from 1, the result is 31*(31*(31 + catalog hash) + camera hash) + action id, with
      // a null camera contributing 0 and int overflow wrapping silently.
      result = 31 * result + (getCameraCatalog() != null ? getCameraCatalog().hashCode() : 0);
      result = 31 * result + (getCamera() != null ? getCamera().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionToChooseNetworkFragment(actionId=" + getActionId() + "){"
          + "cameraCatalog=" + getCameraCatalog()
          + ", camera=" + getCamera()
          + "}";
    }
  }
}
