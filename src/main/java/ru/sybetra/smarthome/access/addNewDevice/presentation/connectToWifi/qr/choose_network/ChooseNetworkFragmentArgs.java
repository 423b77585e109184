/*
 * Holds the arguments of the choose-network screen in a string-keyed map under "cameraCatalog" and
 * "camera", and converts them to and from a Bundle or a SavedStateHandle. Instances come from
 * fromBundle, fromSavedStateHandle or the nested Builder. The two readers require both keys to be
 * present and reject a null catalog, but accept a null camera. toBundle and toSavedStateHandle
 * write the same keys back, so their output can be read again by the matching reader. equals,
 * hashCode and toString look only at the two stored values.
 */
package ru.sybetra.smarthome.access.addNewDevice.presentation.connectToWifi.qr.choose_network;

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

public class ChooseNetworkFragmentArgs implements NavArgs {
  /**
   * Every path that creates an instance fills both keys, so the containsKey checks in the writers
   * and in equals only differ for an empty map.
   */
  private final HashMap arguments = new HashMap();

  private ChooseNetworkFragmentArgs() {
  }

  /**
   * Copies the entries, so changes made to a Builder after build() do not alter an instance it
   * already returned. The stored values themselves are shared, not copied.
   */
  private ChooseNetworkFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ChooseNetworkFragmentArgs fromBundle(@NonNull Bundle bundle) {
    ChooseNetworkFragmentArgs __result = new ChooseNetworkFragmentArgs();
    // Sets the class loader before any read, so the Bundle can unmarshal the app's DeviceCatalog
    // and Device classes when it unparcels its contents.
    bundle.setClassLoader(ChooseNetworkFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("cameraCatalog")) {
      // Checks at runtime that the declared type can travel in a Bundle at all, and throws before
      // the value is read.
      if (!Parcelable.class.isAssignableFrom(DeviceCatalog.class) && !Serializable.class.isAssignableFrom(DeviceCatalog.class)) {
        throw new UnsupportedOperationException(DeviceCatalog.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // bundle.get returns whatever was stored under the key, so the cast throws
      // ClassCastException if some other type was put there.
      DeviceCatalog cameraCatalog = (DeviceCatalog) bundle.get("cameraCatalog");
      // A present key that holds null is rejected just like a missing key, because the catalog is
      // required.
      if (cameraCatalog == null) {
        throw new IllegalArgumentException("Argument \"cameraCatalog\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("cameraCatalog", cameraCatalog);
    } else {
      throw new IllegalArgumentException("Required argument \"cameraCatalog\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("camera")) {
      if (!Parcelable.class.isAssignableFrom(Device.class) && !Serializable.class.isAssignableFrom(Device.class)) {
        throw new UnsupportedOperationException(Device.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // Unlike the catalog, a null camera is stored as it is, but the key itself must still exist.
      Device camera = (Device) bundle.get("camera");
      __result.arguments.put("camera", camera);
    } else {
      throw new IllegalArgumentException("Required argument \"camera\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ChooseNetworkFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    ChooseNetworkFragmentArgs __result = new ChooseNetworkFragmentArgs();
    // Follows the same rules as fromBundle, but without the class loader step and without the
    // Parcelable/Serializable guard.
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
      Device camera = (Device) savedStateHandle.get("camera");
      __result.arguments.put("camera", camera);
    } else {
      throw new IllegalArgumentException("Required argument \"camera\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public DeviceCatalog getCameraCatalog() {
    // Marked non-null because every creation path rejects a null catalog.
    return (DeviceCatalog) arguments.get("cameraCatalog");
  }

  @Nullable
  @SuppressWarnings("unchecked")
  public Device getCamera() {
    // May be null, because both readers and both Builder paths accept a null camera.
    return (Device) arguments.get("camera");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("cameraCatalog")) {
      DeviceCatalog cameraCatalog = (DeviceCatalog) arguments.get("cameraCatalog");
      // A null value takes the Parcelable branch whatever its type, since
      // Parcelable.class.cast(null) succeeds and putParcelable stores null. A non-null value is
      // written as Parcelable when its class implements that interface, and as Serializable
      // otherwise.
      if (Parcelable.class.isAssignableFrom(DeviceCatalog.class) || cameraCatalog == null) {
        __result.putParcelable("cameraCatalog", Parcelable.class.cast(cameraCatalog));
      } else if (Serializable.class.isAssignableFrom(DeviceCatalog.class)) {
        __result.putSerializable("cameraCatalog", Serializable.class.cast(cameraCatalog));
      } else {
        throw new UnsupportedOperationException(DeviceCatalog.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    // The camera follows the same rule, so a null camera still leaves a "camera" key, which
    // fromBundle needs to be present.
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
    // Mirrors toBundle, but stores the values in a SavedStateHandle that fromSavedStateHandle
    // reads back under the same keys.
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
    ChooseNetworkFragmentArgs that = (ChooseNetworkFragmentArgs) object;
    // Key presence is compared before the values, so an instance that lacks a key never equals one
    // that holds that key with a null value.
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
    // Combines the two hashes with the multiplier 31. For example, a catalog hashing to 5 and a
    // null camera give (31*1+5)*31+0 = 1116.
    result = 31 * result + (getCameraCatalog() != null ? getCameraCatalog().hashCode() : 0);
    result = 31 * result + (getCamera() != null ? getCamera().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ChooseNetworkFragmentArgs{"
        + "cameraCatalog=" + getCameraCatalog()
        + ", camera=" + getCamera()
        + "}";
  }

  /**
   * Lets arguments be set one at a time. Each call to build() takes a snapshot of the current map,
   * so one Builder can produce several different instances.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Stores both values at once, so an instance built without any further setters already has
     * both keys that fromBundle later demands.
     */
    @SuppressWarnings("unchecked")
    public Builder(DeviceCatalog cameraCatalog, Device camera) {
      if (cameraCatalog == null) {
        throw new IllegalArgumentException("Argument \"cameraCatalog\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("cameraCatalog", cameraCatalog);
      this.arguments.put("camera", camera);
    }

    public Builder(@NonNull ChooseNetworkFragmentArgs original) {
      // Starts from a copy of another instance's entries, so one value can be changed without
      // touching the original.
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ChooseNetworkFragmentArgs build() {
      ChooseNetworkFragmentArgs result = new ChooseNetworkFragmentArgs(arguments);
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
      // Null is stored as a real entry rather than removed, so the "camera" key stays present.
      this.arguments.put("camera", camera);
      return this;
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
  }
}
