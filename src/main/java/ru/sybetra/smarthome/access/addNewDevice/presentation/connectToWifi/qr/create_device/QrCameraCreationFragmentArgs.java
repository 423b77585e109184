/*
 * Carries the two navigation arguments of the QR camera creation screen in a private HashMap: a
 * non-null Device under the key "camera" and a boolean under "isReconnecting". fromBundle and
 * fromSavedStateHandle read both keys and throw IllegalArgumentException when either key is
 * missing or the camera is null. toBundle and toSavedStateHandle write the keys back under the
 * same names. The nested Builder fills its own map, either from a camera and flag or by copying an
 * existing instance. build then copies that map into a new instance, so later Builder changes
 * don't reach instances already built.
 */
package ru.sybetra.smarthome.access.addNewDevice.presentation.connectToWifi.qr.create_device;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import ru.dalmevia.camagentmodule.models.Device;

public class QrCameraCreationFragmentArgs implements NavArgs {
  /**
   * Each argument sits under its string key, and the getters cast on read, so the stored type for
   * a key must match its getter.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Used by the static factories, which fill the map one key at a time after construction.
   */
  private QrCameraCreationFragmentArgs() {
  }

  /**
   * Copies the Builder's entries rather than keeping its map, so the new instance and the Builder
   * never share one map.
   */
  private QrCameraCreationFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static QrCameraCreationFragmentArgs fromBundle(Bundle bundle) {
    QrCameraCreationFragmentArgs __result = new QrCameraCreationFragmentArgs();
    // Set before any read so the Bundle can rebuild the Device object it holds with this class's
    // loader.
    bundle.setClassLoader(QrCameraCreationFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("camera")) {
      // Runs only when the key is present. Device must be Parcelable or Serializable, otherwise an
      // UnsupportedOperationException is thrown before the value is read.
      if (!Parcelable.class.isAssignableFrom(Device.class) && !Serializable.class.isAssignableFrom(Device.class)) {
        throw new UnsupportedOperationException(Device.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // bundle.get returns whatever object was stored, so a present key holding null reaches the
      // null check that follows.
      Device camera = (Device) bundle.get("camera");
      if (camera == null) {
        throw new IllegalArgumentException("Argument \"camera\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("camera", camera);
    } else {
      throw new IllegalArgumentException("Required argument \"camera\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("isReconnecting")) {
      boolean isReconnecting;
      // The key is known to be present here, so getBoolean returns the stored value rather than
      // its false default.
      isReconnecting = bundle.getBoolean("isReconnecting");
      __result.arguments.put("isReconnecting", isReconnecting);
    } else {
      throw new IllegalArgumentException("Required argument \"isReconnecting\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public static QrCameraCreationFragmentArgs fromSavedStateHandle(
      SavedStateHandle savedStateHandle) {
    QrCameraCreationFragmentArgs __result = new QrCameraCreationFragmentArgs();
    // Follows the same required-key rules as fromBundle, but has no class loader step and no
    // Parcelable/Serializable check, because SavedStateHandle hands back the stored object
    // directly.
    if (savedStateHandle.contains("camera")) {
      Device camera = savedStateHandle.get("camera");
      if (camera == null) {
        throw new IllegalArgumentException("Argument \"camera\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("camera", camera);
    } else {
      throw new IllegalArgumentException("Required argument \"camera\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("isReconnecting")) {
      Boolean isReconnecting;
      isReconnecting = savedStateHandle.get("isReconnecting");
      // Stored as a boolean value so that getIsReconnecting can cast it back to boolean.
      __result.arguments.put("isReconnecting", isReconnecting.booleanValue());
    } else {
      throw new IllegalArgumentException("Required argument \"isReconnecting\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public Device getCamera() {
    return (Device) arguments.get("camera");
  }

  @SuppressWarnings("unchecked")
  public boolean getIsReconnecting() {
    return (boolean) arguments.get("isReconnecting");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("camera")) {
      Device camera = (Device) arguments.get("camera");
      // Device goes in as a Parcelable when it implements Parcelable, and a null camera also takes
      // this branch because casting null always succeeds. Otherwise it falls back to Serializable.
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
    // A boolean needs no type check and is written directly with putBoolean.
    if (arguments.containsKey("isReconnecting")) {
      boolean isReconnecting;
      isReconnecting = (boolean) arguments.get("isReconnecting");
      __result.putBoolean("isReconnecting", isReconnecting);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public SavedStateHandle toSavedStateHandle() {
    // Mirrors toBundle key for key, using set() in place of the typed Bundle puts.
    SavedStateHandle __result = new SavedStateHandle();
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
    if (arguments.containsKey("isReconnecting")) {
      boolean isReconnecting;
      isReconnecting = (boolean) arguments.get("isReconnecting");
      __result.set("isReconnecting", isReconnecting);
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
    QrCameraCreationFragmentArgs that = (QrCameraCreationFragmentArgs) object;
    // Presence of each key is compared before its value, so an instance lacking a key never equals
    // one holding it.
    if (arguments.containsKey("camera") != that.arguments.containsKey("camera")) {
      return false;
    }
    if (getCamera() != null ? !getCamera().equals(that.getCamera()) : that.getCamera() != null) {
      return false;
    }
    if (arguments.containsKey("isReconnecting") != that.arguments.containsKey("isReconnecting")) {
      return false;
    }
    if (getIsReconnecting() != that.getIsReconnecting()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Starts at 1 and folds in each field with multiplier 31. For example, a camera hash of 7 with
    // isReconnecting true gives 31*(31*1+7)+1 = 1179.
    result = 31 * result + (getCamera() != null ? getCamera().hashCode() : 0);
    result = 31 * result + (getIsReconnecting() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "QrCameraCreationFragmentArgs{"
        + "camera=" + getCamera()
        + ", isReconnecting=" + getIsReconnecting()
        + "}";
  }

  /**
   * Starts either from a full set of values or from an existing instance, and lets callers replace
   * single values before build.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull Device camera, boolean isReconnecting) {
      // @NonNull is not enforced at runtime, so null is rejected here explicitly.
      if (camera == null) {
        throw new IllegalArgumentException("Argument \"camera\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("camera", camera);
      this.arguments.put("isReconnecting", isReconnecting);
    }

    public Builder(QrCameraCreationFragmentArgs original) {
      // Copies the map entries, so this Builder's setters leave original untouched.
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public QrCameraCreationFragmentArgs build() {
      // Can be called repeatedly, and each call returns a new instance holding its own copy of the
      // current map.
      QrCameraCreationFragmentArgs result = new QrCameraCreationFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setCamera(@NonNull Device camera) {
      if (camera == null) {
        throw new IllegalArgumentException("Argument \"camera\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("camera", camera);
      return this;
    }

    @NonNull
    public Builder setIsReconnecting(boolean isReconnecting) {
      this.arguments.put("isReconnecting", isReconnecting);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Device getCamera() {
      return (Device) arguments.get("camera");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsReconnecting() {
      return (boolean) arguments.get("isReconnecting");
    }
  }
}
