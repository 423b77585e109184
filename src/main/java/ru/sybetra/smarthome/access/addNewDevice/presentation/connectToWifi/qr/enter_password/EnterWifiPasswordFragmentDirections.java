/*
 * Builds the navigation actions that lead away from the Wi‑Fi password screen.
 * ActionToDisplayWifiQrFragment carries a device catalog, a device, a network name and a password
 * to the Wi‑Fi QR display destination. The remaining static methods hand back whatever the
 * matching NavGraphDirections method returns, so callers on this screen can reach graph-wide
 * actions through one class. The action object keeps its arguments in a map, rejects nulls for the
 * non-null ones as they are set, and builds a Bundle from the map only when getArguments is
 * called. Because of this, setters can be chained before navigation.
 */
package ru.sybetra.smarthome.access.addNewDevice.presentation.connectToWifi.qr.enter_password;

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

public class EnterWifiPasswordFragmentDirections {
  /**
   * Private constructor: the class is used only through its static methods and is never
   * instantiated.
   */
  private EnterWifiPasswordFragmentDirections() {
  }

  @NonNull
  public static ActionToDisplayWifiQrFragment actionToDisplayWifiQrFragment(
      @NonNull DeviceCatalog cameraCatalog, Device camera, @NonNull String networkName,
      @NonNull String networkPassword) {
    // The action's constructor checks for nulls, so a null catalog, name or password throws
    // IllegalArgumentException here, before any navigation starts; a null camera is accepted.
    return new ActionToDisplayWifiQrFragment(cameraCatalog, camera, networkName, networkPassword);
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
    // No null checks are made at this level; all three arguments are passed on to
    // NavGraphDirections unchanged.
    return NavGraphDirections.actionGlobalConnectViaQrInstructionFragment(cameraCatalog, camera, type);
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalQrCameraCreationFragment actionGlobalQrCameraCreationFragment(
      Device camera, boolean isRunNextIfDeviceDiscovered) {
    // The flag is a primitive boolean, so it cannot be null; camera is passed through as given,
    // including null.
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

  public static class ActionToDisplayWifiQrFragment implements NavDirections {
    /**
     * Raw map from argument name to value. The constructor puts all four keys and no method
     * removes one, so every key is present for the object's lifetime; camera may be present with a
     * null value.
     */
    private final HashMap arguments = new HashMap();

    private ActionToDisplayWifiQrFragment(@NonNull DeviceCatalog cameraCatalog, Device camera,
        @NonNull String networkName, @NonNull String networkPassword) {
      // Each null check runs before its own put. If a check fails, the constructor throws and the
      // partly filled object is never returned to the caller.
      if (cameraCatalog == null) {
        throw new IllegalArgumentException("Argument \"cameraCatalog\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("cameraCatalog", cameraCatalog);
      // Camera has no null check, so a null device is stored as a present key with a null value.
      this.arguments.put("camera", camera);
      if (networkName == null) {
        throw new IllegalArgumentException("Argument \"networkName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("networkName", networkName);
      if (networkPassword == null) {
        throw new IllegalArgumentException("Argument \"networkPassword\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("networkPassword", networkPassword);
    }

    @NonNull
    public ActionToDisplayWifiQrFragment setCameraCatalog(@NonNull DeviceCatalog cameraCatalog) {
      if (cameraCatalog == null) {
        throw new IllegalArgumentException("Argument \"cameraCatalog\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("cameraCatalog", cameraCatalog);
      return this;
    }

    @NonNull
    public ActionToDisplayWifiQrFragment setCamera(Device camera) {
      // Replaces the stored device and returns this same action, so calls can be chained; null is
      // allowed, as in the constructor.
      this.arguments.put("camera", camera);
      return this;
    }

    @NonNull
    public ActionToDisplayWifiQrFragment setNetworkName(@NonNull String networkName) {
      if (networkName == null) {
        throw new IllegalArgumentException("Argument \"networkName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("networkName", networkName);
      return this;
    }

    @NonNull
    public ActionToDisplayWifiQrFragment setNetworkPassword(@NonNull String networkPassword) {
      if (networkPassword == null) {
        throw new IllegalArgumentException("Argument \"networkPassword\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("networkPassword", networkPassword);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      // A new Bundle is built on every call, so changes made through setters after this call are
      // not reflected in an earlier result.
      Bundle __result = new Bundle();
      if (arguments.containsKey("cameraCatalog")) {
        DeviceCatalog cameraCatalog = (DeviceCatalog) arguments.get("cameraCatalog");
        // The Parcelable path is taken when the type implements Parcelable or the value is null,
        // because casting null to Parcelable succeeds. A non-null value of a type that is only
        // Serializable goes through putSerializable. A type that is neither makes this call throw
        // UnsupportedOperationException at navigation time rather than at construction.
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
        // Same rule as for the catalog; a null camera is written through putParcelable, so the
        // "camera" key still exists in the Bundle with a null value.
        if (Parcelable.class.isAssignableFrom(Device.class) || camera == null) {
          __result.putParcelable("camera", Parcelable.class.cast(camera));
        } else if (Serializable.class.isAssignableFrom(Device.class)) {
          __result.putSerializable("camera", Serializable.class.cast(camera));
        } else {
          throw new UnsupportedOperationException(Device.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("networkName")) {
        String networkName = (String) arguments.get("networkName");
        // Strings need no type test; the constructor and setters guarantee the value is non-null.
        __result.putString("networkName", networkName);
      }
      if (arguments.containsKey("networkPassword")) {
        String networkPassword = (String) arguments.get("networkPassword");
        __result.putString("networkPassword", networkPassword);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public DeviceCatalog getCameraCatalog() {
      // Unchecked cast from the raw map. The result is non-null because the constructor and
      // setCameraCatalog both reject null.
      return (DeviceCatalog) arguments.get("cameraCatalog");
    }

    @SuppressWarnings("unchecked")
    public Device getCamera() {
      return (Device) arguments.get("camera");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getNetworkName() {
      return (String) arguments.get("networkName");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getNetworkPassword() {
      return (String) arguments.get("networkPassword");
    }

    @Override
    public int getActionId() {
      // Resource id that identifies this action in the navigation graph; it is also part of
      // equality and hashing.
      return R.id.action_to_displayWifiQrFragment;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionToDisplayWifiQrFragment that = (ActionToDisplayWifiQrFragment) object;
      // Every argument is compared first by key presence and then by value, with null treated as
      // equal to null. Since the constructor puts all keys, the presence checks only differ if an
      // instance's map was filled some other way.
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
      if (arguments.containsKey("networkName") != that.arguments.containsKey("networkName")) {
        return false;
      }
      if (getNetworkName() != null ? !getNetworkName().equals(that.getNetworkName()) : that.getNetworkName() != null) {
        return false;
      }
      if (arguments.containsKey("networkPassword") != that.arguments.containsKey("networkPassword")) {
        return false;
      }
      if (getNetworkPassword() != null ? !getNetworkPassword().equals(that.getNetworkPassword()) : that.getNetworkPassword() != null) {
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
      // Uses the usual 31-multiplier chain over the four arguments, then the action id, with int
      // overflow wrapping silently. As a worked example, if the catalog hashed to 0 and the other
      // three arguments were null, the result before adding the id would be 31^5 = 28629151.
      result = 31 * result + (getCameraCatalog() != null ? getCameraCatalog().hashCode() : 0);
      result = 31 * result + (getCamera() != null ? getCamera().hashCode() : 0);
      result = 31 * result + (getNetworkName() != null ? getNetworkName().hashCode() : 0);
      result = 31 * result + (getNetworkPassword() != null ? getNetworkPassword().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Prints the action id followed by every argument value as stored, including the password
      // string.
      return "ActionToDisplayWifiQrFragment(actionId=" + getActionId() + "){"
          + "cameraCatalog=" + getCameraCatalog()
          + ", camera=" + getCamera()
          + ", networkName=" + getNetworkName()
          + ", networkPassword=" + getNetworkPassword()
          + "}";
    }
  }
}
