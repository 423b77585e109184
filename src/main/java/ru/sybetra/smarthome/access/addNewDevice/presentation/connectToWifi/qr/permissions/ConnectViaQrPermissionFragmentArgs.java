/*
 * Holds the arguments that the QR permission screen receives: a required non-null device catalog
 * and a required but nullable device. It converts them to and from a Bundle and a
 * SavedStateHandle. fromBundle and fromSavedStateHandle both require both keys to be present. They
 * throw IllegalArgumentException when a key is missing or the catalog is null. toBundle and
 * toSavedStateHandle write back each key found in the map. Builder creates an instance, or copies
 * one, and lets callers change arguments before build.
 */
package ru.sybetra.smarthome.access.addNewDevice.presentation.connectToWifi.qr.permissions;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import ru.dalmevia.camagentmodule.models.Device;
import ru.dalmevia.camagentmodule.models.DeviceCatalog;

public class ConnectViaQrPermissionFragmentArgs implements NavArgs {
  /**
   * Raw map from argument name to value. No method of this class changes it after construction;
   * only Builder can produce an instance with different contents.
   */
  private final HashMap arguments = new HashMap();

  private ConnectViaQrPermissionFragmentArgs() {
  }

  private ConnectViaQrPermissionFragmentArgs(HashMap argumentsMap) {
    // Copies the entries, so later puts on the Builder's map do not change this instance; the
    // argument objects themselves are shared, not copied.
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static ConnectViaQrPermissionFragmentArgs fromBundle(@NonNull Bundle bundle) {
    ConnectViaQrPermissionFragmentArgs __result = new ConnectViaQrPermissionFragmentArgs();
    // Custom Parcelable classes can only be unmarshalled by bundle.get if the Bundle uses a class
    // loader that can see them; the loader of this class is used for that.
    bundle.setClassLoader(ConnectViaQrPermissionFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("cameraCatalog")) {
      // The type check runs before the value is read, so a catalog type that is neither Parcelable
      // nor Serializable fails with UnsupportedOperationException even if the Bundle holds a
      // value.
      if (!Parcelable.class.isAssignableFrom(DeviceCatalog.class) && !Serializable.class.isAssignableFrom(DeviceCatalog.class)) {
        throw new UnsupportedOperationException(DeviceCatalog.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      DeviceCatalog cameraCatalog = (DeviceCatalog) bundle.get("cameraCatalog");
      if (cameraCatalog == null) {
        throw new IllegalArgumentException("Argument \"cameraCatalog\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("cameraCatalog", cameraCatalog);
    } else {
      // A missing key is rejected even though camera may legitimately be null: the key must always
      // be present, with null as an allowed value.
      throw new IllegalArgumentException("Required argument \"cameraCatalog\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("camera")) {
      if (!Parcelable.class.isAssignableFrom(Device.class) && !Serializable.class.isAssignableFrom(Device.class)) {
        throw new UnsupportedOperationException(Device.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // A null camera is accepted and stored. Only an absent key throws, in the else branch below.
      Device camera = (Device) bundle.get("camera");
      __result.arguments.put("camera", camera);
    } else {
      throw new IllegalArgumentException("Required argument \"camera\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static ConnectViaQrPermissionFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    ConnectViaQrPermissionFragmentArgs __result = new ConnectViaQrPermissionFragmentArgs();
    if (savedStateHandle.contains("cameraCatalog")) {
      // The generic get relies on the Java cast at assignment, so a stored value of the wrong type
      // throws ClassCastException here. Unlike fromBundle, there is no class loader setup and no
      // Parcelable/Serializable check on this path.
      DeviceCatalog cameraCatalog = savedStateHandle.get("cameraCatalog");
      if (cameraCatalog == null) {
        throw new IllegalArgumentException("Argument \"cameraCatalog\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("cameraCatalog", cameraCatalog);
    } else {
      throw new IllegalArgumentException("Required argument \"cameraCatalog\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("camera")) {
      Device camera = savedStateHandle.get("camera");
      __result.arguments.put("camera", camera);
    } else {
      throw new IllegalArgumentException("Required argument \"camera\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  public DeviceCatalog getCameraCatalog() {
    // Non-null for every instance built by fromBundle, fromSavedStateHandle or Builder, since each
    // of them rejects a null catalog.
    return (DeviceCatalog) arguments.get("cameraCatalog");
  }

  public Device getCamera() {
    return (Device) arguments.get("camera");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    // This is the inverse of fromBundle: for any instance holding both keys,
    // fromBundle(toBundle()) yields an equal instance. Null values are written as null parcelables
    // so that the key survives.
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
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    // Follows the same Parcelable-first rule as toBundle, but writes entries with
    // SavedStateHandle.set; the result can be read back with fromSavedStateHandle.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("cameraCatalog")) {
      DeviceCatalog cameraCatalog = (DeviceCatalog) arguments.get("cameraCatalog");
      if (Parcelable.class.isAssignableFrom(DeviceCatalog.class) || cameraCatalog == null) {
        __result.set("cameraCatalog", Parcelable.class.cast(cameraCatalog));
      } else if (Serializable.class.isAssignableFrom(DeviceCatalog.class)) {
        __result.set("cameraCatalog", Serializable.class.cast(cameraCatalog));
      } else {
        throw new UnsupportedOperationException(DeviceCatalog.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("camera")) {
      Device camera = (Device) arguments.get("camera");
      if (Parcelable.class.isAssignableFrom(Device.class) || camera == null) {
        __result.set("camera", Parcelable.class.cast(camera));
      } else if (Serializable.class.isAssignableFrom(Device.class)) {
        __result.set("camera", Serializable.class.cast(camera));
      } else {
        throw new UnsupportedOperationException(Device.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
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
    ConnectViaQrPermissionFragmentArgs that = (ConnectViaQrPermissionFragmentArgs) object;
    // Compares key presence and then value for each argument, with null treated as equal to null.
    // Unlike the directions classes, there is no action id to compare.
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
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Starting from 1, the result is 31*(31 + catalog hash) + camera hash, with a null camera
    // contributing 0.
    result = 31 * result + (getCameraCatalog() != null ? getCameraCatalog().hashCode() : 0);
    result = 31 * result + (getCamera() != null ? getCamera().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ConnectViaQrPermissionFragmentArgs{"
        + "cameraCatalog=" + getCameraCatalog()
        + ", camera=" + getCamera()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Rejects a null catalog at once, so build never yields an instance without one; camera may be
     * null.
     */
    public Builder(@NonNull DeviceCatalog cameraCatalog, Device camera) {
      if (cameraCatalog == null) {
        throw new IllegalArgumentException("Argument \"cameraCatalog\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("cameraCatalog", cameraCatalog);
      this.arguments.put("camera", camera);
    }

    public Builder(@NonNull ConnectViaQrPermissionFragmentArgs original) {
      // Copies the original's entries without re-checking them, since every way of creating an
      // instance has already validated them.
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public ConnectViaQrPermissionFragmentArgs build() {
      // The args constructor copies the map, so the builder can be changed and built again without
      // affecting instances already built.
      ConnectViaQrPermissionFragmentArgs result = new ConnectViaQrPermissionFragmentArgs(arguments);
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
    public Builder setCamera(Device camera) {
      // Replaces the stored device and returns the builder for chaining; null is allowed.
      this.arguments.put("camera", camera);
      return this;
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
  }
}
