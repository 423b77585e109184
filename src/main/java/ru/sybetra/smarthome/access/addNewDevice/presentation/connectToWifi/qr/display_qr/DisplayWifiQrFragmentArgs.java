/*
 * Carries the four navigation arguments of the Wi-Fi QR display screen in a private HashMap: a
 * DeviceCatalog under "cameraCatalog", a Device under "camera", and the network name and password
 * strings. fromBundle and fromSavedStateHandle require all four keys to be present and throw
 * IllegalArgumentException otherwise. Only the catalog, name and password must be non-null; camera
 * may be present with a null value. toBundle and toSavedStateHandle write back each key present in
 * the map. The nested Builder assembles a map that build copies into a new instance.
 */
package ru.sybetra.smarthome.access.addNewDevice.presentation.connectToWifi.qr.display_qr;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import ru.dalmevia.camagentmodule.models.Device;
import ru.dalmevia.camagentmodule.models.DeviceCatalog;

public class DisplayWifiQrFragmentArgs implements NavArgs {
  /**
   * Each argument sits under its key, and the getters cast on read, so the stored type for a key
   * must match its getter.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Left empty for the static factories, which fill the map one key at a time.
   */
  private DisplayWifiQrFragmentArgs() {
  }

  /**
   * Copies the Builder's entries, so the two maps stay separate.
   */
  private DisplayWifiQrFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static DisplayWifiQrFragmentArgs fromBundle(Bundle bundle) {
    DisplayWifiQrFragmentArgs __result = new DisplayWifiQrFragmentArgs();
    // Set before reading so the Bundle can rebuild the DeviceCatalog and Device objects with this
    // class's loader.
    bundle.setClassLoader(DisplayWifiQrFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("cameraCatalog")) {
      // Throws UnsupportedOperationException unless DeviceCatalog is Parcelable or Serializable.
      // The check runs only when the key exists.
      if (!Parcelable.class.isAssignableFrom(DeviceCatalog.class) && !Serializable.class.isAssignableFrom(DeviceCatalog.class)) {
        throw new UnsupportedOperationException(DeviceCatalog.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // A present key holding null fails the non-null check that follows.
      DeviceCatalog cameraCatalog = (DeviceCatalog) bundle.get("cameraCatalog");
      if (cameraCatalog == null) {
        throw new IllegalArgumentException("Argument \"cameraCatalog\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("cameraCatalog", cameraCatalog);
    } else {
      throw new IllegalArgumentException("Required argument \"cameraCatalog\" is missing and does not have an android:defaultValue");
    }
    // Unlike cameraCatalog, camera must be present but is allowed to be null, so no null check
    // follows the read.
    if (bundle.containsKey("camera")) {
      if (!Parcelable.class.isAssignableFrom(Device.class) && !Serializable.class.isAssignableFrom(Device.class)) {
        throw new UnsupportedOperationException(Device.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // A null camera is stored as-is, and getCamera later returns null.
      Device camera = (Device) bundle.get("camera");
      __result.arguments.put("camera", camera);
    } else {
      throw new IllegalArgumentException("Required argument \"camera\" is missing and does not have an android:defaultValue");
    }
    // Both strings are read with getString and must be non-null. An empty string passes.
    if (bundle.containsKey("networkName")) {
      String networkName;
      networkName = bundle.getString("networkName");
      if (networkName == null) {
        throw new IllegalArgumentException("Argument \"networkName\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("networkName", networkName);
    } else {
      throw new IllegalArgumentException("Required argument \"networkName\" is missing and does not have an android:defaultValue");
    }
    // Checked only after the catalog, camera and name have passed, so an earlier problem is always
    // the one reported.
    if (bundle.containsKey("networkPassword")) {
      String networkPassword;
      networkPassword = bundle.getString("networkPassword");
      if (networkPassword == null) {
        throw new IllegalArgumentException("Argument \"networkPassword\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("networkPassword", networkPassword);
    } else {
      throw new IllegalArgumentException("Required argument \"networkPassword\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  /**
   * Applies the same presence and nullability rules as fromBundle, but without the class loader
   * step and type checks, because SavedStateHandle returns stored objects directly.
   */
  @SuppressWarnings("unchecked")
  public static DisplayWifiQrFragmentArgs fromSavedStateHandle(SavedStateHandle savedStateHandle) {
    DisplayWifiQrFragmentArgs __result = new DisplayWifiQrFragmentArgs();
    if (savedStateHandle.contains("cameraCatalog")) {
      DeviceCatalog cameraCatalog;
      cameraCatalog = savedStateHandle.get("cameraCatalog");
      if (cameraCatalog == null) {
        throw new IllegalArgumentException("Argument \"cameraCatalog\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("cameraCatalog", cameraCatalog);
    } else {
      throw new IllegalArgumentException("Required argument \"cameraCatalog\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("camera")) {
      Device camera;
      // Stored even when null, matching fromBundle.
      camera = savedStateHandle.get("camera");
      __result.arguments.put("camera", camera);
    } else {
      throw new IllegalArgumentException("Required argument \"camera\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("networkName")) {
      String networkName;
      networkName = savedStateHandle.get("networkName");
      // Written as an if/else here, but rejects null exactly as fromBundle does.
      if (networkName != null) {
        __result.arguments.put("networkName", networkName);
      } else {
        throw new IllegalArgumentException("Argument \"networkName\" is marked as non-null but was passed a null value.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"networkName\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("networkPassword")) {
      String networkPassword;
      networkPassword = savedStateHandle.get("networkPassword");
      if (networkPassword != null) {
        __result.arguments.put("networkPassword", networkPassword);
      } else {
        throw new IllegalArgumentException("Argument \"networkPassword\" is marked as non-null but was passed a null value.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"networkPassword\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public DeviceCatalog getCameraCatalog() {
    return (DeviceCatalog) arguments.get("cameraCatalog");
  }

  @SuppressWarnings("unchecked")
  public Device getCamera() {
    return (Device) arguments.get("camera");
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public String getNetworkName() {
    return (String) arguments.get("networkName");
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public String getNetworkPassword() {
    return (String) arguments.get("networkPassword");
  }

  /**
   * Writes only the keys present in the map. An instance from fromBundle, fromSavedStateHandle or
   * the full Builder constructor has all four.
   */
  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("cameraCatalog")) {
      DeviceCatalog cameraCatalog = (DeviceCatalog) arguments.get("cameraCatalog");
      // DeviceCatalog goes in with putParcelable when it implements Parcelable, or when the value
      // is null, since casting null to Parcelable always succeeds. Otherwise it falls back to
      // putSerializable.
      if (Parcelable.class.isAssignableFrom(DeviceCatalog.class) || cameraCatalog == null) {
        __result.putParcelable("cameraCatalog", Parcelable.class.cast(cameraCatalog));
      } else {
        if (Serializable.class.isAssignableFrom(DeviceCatalog.class)) {
          __result.putSerializable("cameraCatalog", Serializable.class.cast(cameraCatalog));
        } else {
          throw new UnsupportedOperationException(DeviceCatalog.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
    }
    if (arguments.containsKey("camera")) {
      Device camera = (Device) arguments.get("camera");
      // The null branch matters most here, since camera is the one argument that may hold null. It
      // is written as a null Parcelable, and reading it back yields null.
      if (Parcelable.class.isAssignableFrom(Device.class) || camera == null) {
        __result.putParcelable("camera", Parcelable.class.cast(camera));
      } else {
        if (Serializable.class.isAssignableFrom(Device.class)) {
          __result.putSerializable("camera", Serializable.class.cast(camera));
        } else {
          throw new UnsupportedOperationException(Device.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
    }
    // Strings need no type check and are written with putString.
    if (arguments.containsKey("networkName")) {
      String networkName = (String) arguments.get("networkName");
      __result.putString("networkName", networkName);
    }
    if (arguments.containsKey("networkPassword")) {
      String networkPassword = (String) arguments.get("networkPassword");
      __result.putString("networkPassword", networkPassword);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public SavedStateHandle toSavedStateHandle() {
    // Mirrors toBundle key for key, using set() in place of the typed Bundle puts.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("cameraCatalog")) {
      DeviceCatalog cameraCatalog = (DeviceCatalog) arguments.get("cameraCatalog");
      if (Parcelable.class.isAssignableFrom(DeviceCatalog.class) || cameraCatalog == null) {
        __result.set("cameraCatalog", Parcelable.class.cast(cameraCatalog));
      } else {
        if (Serializable.class.isAssignableFrom(DeviceCatalog.class)) {
          __result.set("cameraCatalog", Serializable.class.cast(cameraCatalog));
        } else {
          throw new UnsupportedOperationException(DeviceCatalog.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
    }
    if (arguments.containsKey("camera")) {
      Device camera = (Device) arguments.get("camera");
      if (Parcelable.class.isAssignableFrom(Device.class) || camera == null) {
        __result.set("camera", Parcelable.class.cast(camera));
      } else {
        if (Serializable.class.isAssignableFrom(Device.class)) {
          __result.set("camera", Serializable.class.cast(camera));
        } else {
          throw new UnsupportedOperationException(Device.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
    }
    if (arguments.containsKey("networkName")) {
      String networkName = (String) arguments.get("networkName");
      __result.set("networkName", networkName);
    }
    if (arguments.containsKey("networkPassword")) {
      String networkPassword = (String) arguments.get("networkPassword");
      __result.set("networkPassword", networkPassword);
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    DisplayWifiQrFragmentArgs that = (DisplayWifiQrFragmentArgs) object;
    // For each key, presence is compared before the value, so a missing key and a key holding null
    // are told apart.
    if (arguments.containsKey("cameraCatalog") != that.arguments.containsKey("cameraCatalog")) {
      return false;
    }
    // Null-tolerant comparison: two null values count as equal, while a null on only one side does
    // not.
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
    return true;
  }

  @Override
  public int hashCode() {
    // Folds the four values in order with multiplier 31, using 0 for a null value. For example,
    // hashes 2, 3, 0 and 5 step through 33, 1026, 31806 and end at 985991.
    int result = 1;
    result = 31 * result + (getCameraCatalog() != null ? getCameraCatalog().hashCode() : 0);
    result = 31 * result + (getCamera() != null ? getCamera().hashCode() : 0);
    result = 31 * result + (getNetworkName() != null ? getNetworkName().hashCode() : 0);
    result = 31 * result + (getNetworkPassword() != null ? getNetworkPassword().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists the four values in the same order that equals and hashCode use.
    return "DisplayWifiQrFragmentArgs{"
        + "cameraCatalog=" + getCameraCatalog()
        + ", camera=" + getCamera()
        + ", networkName=" + getNetworkName()
        + ", networkPassword=" + getNetworkPassword()
        + "}";
  }

  /**
   * Needs all four values up front, or an existing instance to copy. The setters then replace
   * single entries before build.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull DeviceCatalog cameraCatalog, Device camera,
        @NonNull String networkName, @NonNull String networkPassword) {
      // Checks run in argument order, so a null cameraCatalog throws before the name and password
      // are looked at. camera is stored without any check.
      if (cameraCatalog == null) {
        throw new IllegalArgumentException("Argument \"cameraCatalog\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("cameraCatalog", cameraCatalog);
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

    public Builder(DisplayWifiQrFragmentArgs original) {
      // Copies the entries, so this Builder's setters leave original unchanged.
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public DisplayWifiQrFragmentArgs build() {
      // Each call returns a new instance holding its own copy of the current map.
      DisplayWifiQrFragmentArgs result = new DisplayWifiQrFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setCameraCatalog(@NonNull DeviceCatalog cameraCatalog) {
      if (cameraCatalog == null) {
        throw new IllegalArgumentException("Argument \"cameraCatalog\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("cameraCatalog", cameraCatalog);
      return this;
    }

    /**
     * Accepts null, matching the nullable camera handling in fromBundle and fromSavedStateHandle.
     */
    @NonNull
    public Builder setCamera(Device camera) {
      this.arguments.put("camera", camera);
      return this;
    }

    @NonNull
    public Builder setNetworkName(@NonNull String networkName) {
      // @NonNull is not checked at runtime, hence the explicit null test.
      if (networkName == null) {
        throw new IllegalArgumentException("Argument \"networkName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("networkName", networkName);
      return this;
    }

    @NonNull
    public Builder setNetworkPassword(@NonNull String networkPassword) {
      if (networkPassword == null) {
        throw new IllegalArgumentException("Argument \"networkPassword\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("networkPassword", networkPassword);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public DeviceCatalog getCameraCatalog() {
      return (DeviceCatalog) arguments.get("cameraCatalog");
    }

    @SuppressWarnings("unchecked")
    public Device getCamera() {
      return (Device) arguments.get("camera");
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public String getNetworkName() {
      return (String) arguments.get("networkName");
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public String getNetworkPassword() {
      return (String) arguments.get("networkPassword");
    }
  }
}
