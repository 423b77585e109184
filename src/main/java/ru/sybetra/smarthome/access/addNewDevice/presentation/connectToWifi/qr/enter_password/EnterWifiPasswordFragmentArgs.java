/*
 * Holds the three arguments of the Wi-Fi password entry screen: a device catalog, an optional
 * device and a network name. It converts them to and from a Bundle or a SavedStateHandle.
 * fromBundle and fromSavedStateHandle check the keys in a fixed order (catalog, camera, network
 * name) and throw on the first one that is absent, or that holds null where null is not allowed.
 * toBundle and toSavedStateHandle write back whichever keys the map holds. Both constructors are
 * private, so apart from the two readers, Builder is the way to create or copy an instance; it
 * keeps the same null rules, and build copies its map into the new instance.
 */
package ru.sybetra.smarthome.access.addNewDevice.presentation.connectToWifi.qr.enter_password;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import ru.dalmevia.camagentmodule.models.Device;
import ru.dalmevia.camagentmodule.models.DeviceCatalog;

public class EnterWifiPasswordFragmentArgs implements NavArgs {
  /**
   * Keyed by argument name with values held as Object; the getters cast, so each key must always
   * be stored with the type its getter expects.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Used by fromBundle and fromSavedStateHandle, which fill the map themselves after validating
   * each key.
   */
  private EnterWifiPasswordFragmentArgs() {
  }

  private EnterWifiPasswordFragmentArgs(HashMap argumentsMap) {
    // putAll copies the entries, so later Builder setters do not reach an instance that was
    // already built, though the catalog and device objects themselves are shared.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static EnterWifiPasswordFragmentArgs fromBundle(@NonNull Bundle bundle) {
    EnterWifiPasswordFragmentArgs __result = new EnterWifiPasswordFragmentArgs();
    // Sets the class loader on the bundle so that stored DeviceCatalog and Device values can be
    // read with this class's loader.
    bundle.setClassLoader(EnterWifiPasswordFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("cameraCatalog")) {
      // The check is on the declared class, not the stored value; if DeviceCatalog were neither
      // Parcelable nor Serializable, reading stops here with UnsupportedOperationException.
      if (Parcelable.class.isAssignableFrom(DeviceCatalog.class) || Serializable.class.isAssignableFrom(DeviceCatalog.class)) {
        DeviceCatalog cameraCatalog = (DeviceCatalog) bundle.get("cameraCatalog");
        if (cameraCatalog == null) {
          throw new IllegalArgumentException("Argument \"cameraCatalog\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("cameraCatalog", cameraCatalog);
      } else {
        throw new UnsupportedOperationException(DeviceCatalog.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"cameraCatalog\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("camera")) {
      if (Parcelable.class.isAssignableFrom(Device.class) || Serializable.class.isAssignableFrom(Device.class)) {
        // The camera key must be present, but its value may be null; a null is stored as an entry,
        // so containsKey("camera") still holds and getCamera returns null.
        Device camera = (Device) bundle.get("camera");
        __result.arguments.put("camera", camera);
      } else {
        throw new UnsupportedOperationException(Device.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"camera\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("networkName")) {
      // getString returns null for a null stored value, and that is rejected here because the
      // network name is required.
      String networkName = bundle.getString("networkName");
      if (networkName == null) {
        throw new IllegalArgumentException("Argument \"networkName\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("networkName", networkName);
    } else {
      throw new IllegalArgumentException("Required argument \"networkName\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static EnterWifiPasswordFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    EnterWifiPasswordFragmentArgs __result = new EnterWifiPasswordFragmentArgs();
    // This path sets no class loader and makes no Parcelable or Serializable check; it casts
    // directly, so a value of the wrong type fails with ClassCastException.
    if (savedStateHandle.contains("cameraCatalog")) {
      DeviceCatalog cameraCatalog = (DeviceCatalog) savedStateHandle.get("cameraCatalog");
      if (cameraCatalog == null) {
        throw new IllegalArgumentException("Argument \"cameraCatalog\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("cameraCatalog", cameraCatalog);
    } else {
      throw new IllegalArgumentException("Required argument \"cameraCatalog\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("camera")) {
      // As in fromBundle, the key is required but a null device is accepted.
      Device camera = (Device) savedStateHandle.get("camera");
      __result.arguments.put("camera", camera);
    } else {
      throw new IllegalArgumentException("Required argument \"camera\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("networkName")) {
      String networkName = (String) savedStateHandle.get("networkName");
      if (networkName == null) {
        throw new IllegalArgumentException("Argument \"networkName\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("networkName", networkName);
    } else {
      throw new IllegalArgumentException("Required argument \"networkName\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public DeviceCatalog getCameraCatalog() {
    // Returns whatever the map holds; every creation path puts all three keys, and only the camera
    // may be null.
    return (DeviceCatalog) arguments.get("cameraCatalog");
  }

  @SuppressWarnings("unchecked")
  @Nullable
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
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("cameraCatalog")) {
      DeviceCatalog cameraCatalog = (DeviceCatalog) arguments.get("cameraCatalog");
      // A null value takes the Parcelable branch, because Class.cast(null) returns null, so a null
      // catalog or camera is written with putParcelable whichever interface the type implements.
      if (Parcelable.class.isAssignableFrom(DeviceCatalog.class) || cameraCatalog == null) {
        __result.putParcelable("cameraCatalog", (Parcelable) Parcelable.class.cast(cameraCatalog));
      } else if (Serializable.class.isAssignableFrom(DeviceCatalog.class)) {
        // Reached only for a non-null value whose type is Serializable but not Parcelable.
        __result.putSerializable("cameraCatalog", (Serializable) Serializable.class.cast(cameraCatalog));
      } else {
        throw new UnsupportedOperationException(DeviceCatalog.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("camera")) {
      Device camera = (Device) arguments.get("camera");
      if (Parcelable.class.isAssignableFrom(Device.class) || camera == null) {
        // For the optional camera, a null device takes this branch and is stored as a null
        // Parcelable under "camera", so fromBundle later finds the key and accepts the null.
        __result.putParcelable("camera", (Parcelable) Parcelable.class.cast(camera));
      } else if (Serializable.class.isAssignableFrom(Device.class)) {
        __result.putSerializable("camera", (Serializable) Serializable.class.cast(camera));
      } else {
        throw new UnsupportedOperationException(Device.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("networkName")) {
      String networkName = (String) arguments.get("networkName");
      // The network name goes in as a plain string under the same key that fromBundle reads with
      // getString.
      __result.putString("networkName", networkName);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    // Follows the same branching as toBundle, with the one set method taking either kind of value.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("cameraCatalog")) {
      DeviceCatalog cameraCatalog = (DeviceCatalog) arguments.get("cameraCatalog");
      if (Parcelable.class.isAssignableFrom(DeviceCatalog.class) || cameraCatalog == null) {
        __result.set("cameraCatalog", (Parcelable) Parcelable.class.cast(cameraCatalog));
      } else if (Serializable.class.isAssignableFrom(DeviceCatalog.class)) {
        __result.set("cameraCatalog", (Serializable) Serializable.class.cast(cameraCatalog));
      } else {
        throw new UnsupportedOperationException(DeviceCatalog.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("camera")) {
      Device camera = (Device) arguments.get("camera");
      if (Parcelable.class.isAssignableFrom(Device.class) || camera == null) {
        // A null camera is again written under its key, which keeps fromSavedStateHandle's
        // presence check satisfied.
        __result.set("camera", (Parcelable) Parcelable.class.cast(camera));
      } else if (Serializable.class.isAssignableFrom(Device.class)) {
        __result.set("camera", (Serializable) Serializable.class.cast(camera));
      } else {
        throw new UnsupportedOperationException(Device.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("networkName")) {
      String networkName = (String) arguments.get("networkName");
      __result.set("networkName", networkName);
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
    EnterWifiPasswordFragmentArgs that = (EnterWifiPasswordFragmentArgs) object;
    // For each key the presence is compared first and then the value, with a null-safe comparison;
    // for example, two instances that match in catalog and name but differ only in having a null
    // versus a non-null camera fail at the camera value check.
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
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Starts at 1 and folds in each value with multiplier 31, counting null as 0; hashes 2, 3 and
    // 4 give ((31 + 2) * 31 + 3) * 31 + 4 = 31810.
    result = 31 * result + (getCameraCatalog() != null ? getCameraCatalog().hashCode() : 0);
    result = 31 * result + (getCamera() != null ? getCamera().hashCode() : 0);
    result = 31 * result + (getNetworkName() != null ? getNetworkName().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Reads through the getters, so a null camera prints as "null".
    return "EnterWifiPasswordFragmentArgs{"
        + "cameraCatalog=" + getCameraCatalog()
        + ", camera=" + getCamera()
        + ", networkName=" + getNetworkName()
        + "}";
  }

  /**
   * Collects the arguments in its own map before build, so an instance can be assembled or altered
   * without exposing a mutable one.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(@NonNull DeviceCatalog cameraCatalog, @Nullable Device camera,
        @NonNull String networkName) {
      // The catalog is checked before anything is stored, while the network name is checked only
      // after the catalog and camera are in the map; either failure throws, so the caller never
      // receives a partly filled builder.
      if (cameraCatalog == null) {
        throw new IllegalArgumentException("Argument \"cameraCatalog\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("cameraCatalog", cameraCatalog);
      // The camera is stored without a check, so a null device still creates the key that the
      // readers require.
      this.arguments.put("camera", camera);
      if (networkName == null) {
        throw new IllegalArgumentException("Argument \"networkName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("networkName", networkName);
    }

    public Builder(@NonNull EnterWifiPasswordFragmentArgs original) {
      // Copies the original's entries, so setters on this builder leave the original instance
      // unchanged.
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public EnterWifiPasswordFragmentArgs build() {
      // The private constructor copies the map again, so the builder can keep being changed and
      // reused after each build without affecting earlier results.
      EnterWifiPasswordFragmentArgs result = new EnterWifiPasswordFragmentArgs(arguments);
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

    @NonNull
    public Builder setCamera(@Nullable Device camera) {
      // Accepts null and stores it as an entry, matching the rule that the camera key exists but
      // its value is optional.
      this.arguments.put("camera", camera);
      return this;
    }

    @NonNull
    public Builder setNetworkName(@NonNull String networkName) {
      if (networkName == null) {
        // Applies the same non-null rule as the constructor, so a builder's map never holds a null
        // network name.
        throw new IllegalArgumentException("Argument \"networkName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("networkName", networkName);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public DeviceCatalog getCameraCatalog() {
      return (DeviceCatalog) arguments.get("cameraCatalog");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public Device getCamera() {
      return (Device) arguments.get("camera");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getNetworkName() {
      return (String) arguments.get("networkName");
    }
  }
}
