/*
 * Creates the navigation actions offered from the QR instruction screen. Two actions defined here
 * carry a device catalog and a camera. Each holds its arguments in a string-keyed map, returns a
 * fixed action id from R.id, and turns the map into a Bundle only when getArguments() is called.
 * The remaining factory methods forward to NavGraphDirections, which supplies those actions' ids
 * and arguments. Callers take an action from a static method, may adjust it with the chainable
 * setters, and then hand it to navigation.
 */
package ru.sybetra.smarthome.access.addNewDevice.presentation.connectToWifi.qr.user_instructions;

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

public class ConnectViaQrInstructionFragmentDirections {
  /**
   * Private and empty, because the class offers only static factory methods.
   */
  private ConnectViaQrInstructionFragmentDirections() {
  }

  @NonNull
  public static ActionToConnectViaQrPermissionFragment actionToConnectViaQrPermissionFragment(
      @NonNull DeviceCatalog cameraCatalog, Device camera) {
    // The catalog is checked in the action's constructor, so a null catalog throws here, at
    // creation, rather than when navigating.
    return new ActionToConnectViaQrPermissionFragment(cameraCatalog, camera);
  }

  @NonNull
  public static ActionToChooseNetworkFragment actionToChooseNetworkFragment(
      @NonNull DeviceCatalog cameraCatalog, Device camera) {
    return new ActionToChooseNetworkFragment(cameraCatalog, camera);
  }

  @NonNull
  public static NavDirections actionGlobalAddCamInter() {
    // These argument-free global actions simply forward to NavGraphDirections.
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
      @NonNull DeviceCatalog cameraCatalog, Device camera,
      @NonNull ConnectViaQrInstructionFragment.InstructionType instructionType) {
    // Forwards all three arguments unchanged and adds no checks of its own.
    return NavGraphDirections.actionGlobalConnectViaQrInstructionFragment(cameraCatalog, camera, instructionType);
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalQrCameraCreationFragment actionGlobalQrCameraCreationFragment(
      Device camera, boolean editFlag) {
    // Passes camera and editFlag through as given, with no checks added here.
    return NavGraphDirections.actionGlobalQrCameraCreationFragment(camera, editFlag);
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
   * Action to the permission screen. It carries cameraCatalog and camera, but no instruction type.
   */
  public static class ActionToConnectViaQrPermissionFragment implements NavDirections {
    /**
     * Holds both keys from construction onward, because the constructor puts both and no method
     * removes them. Camera may map to null.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionToConnectViaQrPermissionFragment(@NonNull DeviceCatalog cameraCatalog,
        Device camera) {
      // The private constructor is reached only through actionToConnectViaQrPermissionFragment, so
      // every instance passes this catalog check.
      if (cameraCatalog == null) {
        throw new IllegalArgumentException("Argument \"cameraCatalog\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("cameraCatalog", cameraCatalog);
      this.arguments.put("camera", camera);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionToConnectViaQrPermissionFragment setCameraCatalog(
        @NonNull DeviceCatalog cameraCatalog) {
      // Setters return this so calls can be chained, and they keep the same rule: a null catalog
      // is rejected, a null camera is accepted.
      if (cameraCatalog == null) {
        throw new IllegalArgumentException("Argument \"cameraCatalog\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("cameraCatalog", cameraCatalog);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionToConnectViaQrPermissionFragment setCamera(Device camera) {
      this.arguments.put("camera", camera);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      // Builds a new Bundle on every call, so setter changes made after an earlier call appear in
      // the next one.
      Bundle __result = new Bundle();
      if (arguments.containsKey("cameraCatalog")) {
        DeviceCatalog cameraCatalog = (DeviceCatalog) arguments.get("cameraCatalog");
        // A null value goes through putParcelable as a null entry, because Class.cast(null)
        // returns null. A non-null value is written as Parcelable or Serializable according to the
        // declared class, and a class that is neither throws.
        if (Parcelable.class.isAssignableFrom(DeviceCatalog.class) || cameraCatalog == null) {
          __result.putParcelable("cameraCatalog", (Parcelable) Parcelable.class.cast(cameraCatalog));
        } else if (Serializable.class.isAssignableFrom(DeviceCatalog.class)) {
          __result.putSerializable("cameraCatalog", (Serializable) Serializable.class.cast(cameraCatalog));
        } else {
          throw new UnsupportedOperationException(DeviceCatalog.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("camera")) {
        Device camera = (Device) arguments.get("camera");
        if (Parcelable.class.isAssignableFrom(Device.class) || camera == null) {
          __result.putParcelable("camera", (Parcelable) Parcelable.class.cast(camera));
        } else if (Serializable.class.isAssignableFrom(Device.class)) {
          __result.putSerializable("camera", (Serializable) Serializable.class.cast(camera));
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
      // Fixed resource id for this action, which equals and hashCode include along with the
      // arguments.
      return R.id.action_to_connectViaQrPermissionFragment;
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionToConnectViaQrPermissionFragment that = (ActionToConnectViaQrPermissionFragment) object;
      // Key presence is compared before the value, so a missing key and a key holding null differ.
      // The action id is compared last.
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
      // Same 31-based mix as the argument class, with the action id added last. With both
      // arguments null: 31*1 = 31, 31*31 = 961, then 31*961 + id = 29791 + id.
      result = 31 * result + (getCameraCatalog() != null ? getCameraCatalog().hashCode() : 0);
      result = 31 * result + (getCamera() != null ? getCamera().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Shows the numeric action id first, then the two argument values.
      return "ActionToConnectViaQrPermissionFragment(actionId=" + getActionId() + "){"
          + "cameraCatalog=" + getCameraCatalog()
          + ", camera=" + getCamera()
          + "}";
    }
  }

  /**
   * Same structure as the permission action, but for the network selection screen and with its own
   * action id. The two classes share no code, so a change to one must be repeated in the other.
   */
  public static class ActionToChooseNetworkFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionToChooseNetworkFragment(@NonNull DeviceCatalog cameraCatalog,
        Device camera) {
      // The catalog is checked at creation, and camera is accepted as null, as in the permission
      // action.
      if (cameraCatalog == null) {
        throw new IllegalArgumentException("Argument \"cameraCatalog\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("cameraCatalog", cameraCatalog);
      this.arguments.put("camera", camera);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionToChooseNetworkFragment setCameraCatalog(@NonNull DeviceCatalog cameraCatalog) {
      // A null catalog is rejected here too, so the map never holds a null catalog.
      if (cameraCatalog == null) {
        throw new IllegalArgumentException("Argument \"cameraCatalog\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("cameraCatalog", cameraCatalog);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionToChooseNetworkFragment setCamera(Device camera) {
      this.arguments.put("camera", camera);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      // Rebuilt from the current map on each call, with the same null and type handling as the
      // permission action.
      Bundle __result = new Bundle();
      if (arguments.containsKey("cameraCatalog")) {
        DeviceCatalog cameraCatalog = (DeviceCatalog) arguments.get("cameraCatalog");
        if (Parcelable.class.isAssignableFrom(DeviceCatalog.class) || cameraCatalog == null) {
          __result.putParcelable("cameraCatalog", (Parcelable) Parcelable.class.cast(cameraCatalog));
        } else if (Serializable.class.isAssignableFrom(DeviceCatalog.class)) {
          __result.putSerializable("cameraCatalog", (Serializable) Serializable.class.cast(cameraCatalog));
        } else {
          throw new UnsupportedOperationException(DeviceCatalog.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("camera")) {
        Device camera = (Device) arguments.get("camera");
        if (Parcelable.class.isAssignableFrom(Device.class) || camera == null) {
          __result.putParcelable("camera", (Parcelable) Parcelable.class.cast(camera));
        } else if (Serializable.class.isAssignableFrom(Device.class)) {
          __result.putSerializable("camera", (Serializable) Serializable.class.cast(camera));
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
      // Resource id used both for navigation and in equals and hashCode.
      return R.id.action_to_chooseNetworkFragment;
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionToChooseNetworkFragment that = (ActionToChooseNetworkFragment) object;
      // Compares key presence and then value for each argument, so a missing camera key and a null
      // camera count as different.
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
      // Hashes both arguments, counting null as 0, then adds the action id.
      result = 31 * result + (getCameraCatalog() != null ? getCameraCatalog().hashCode() : 0);
      result = 31 * result + (getCamera() != null ? getCamera().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Shows the numeric action id first, then the two argument values.
      return "ActionToChooseNetworkFragment(actionId=" + getActionId() + "){"
          + "cameraCatalog=" + getCameraCatalog()
          + ", camera=" + getCamera()
          + "}";
    }
  }
}
