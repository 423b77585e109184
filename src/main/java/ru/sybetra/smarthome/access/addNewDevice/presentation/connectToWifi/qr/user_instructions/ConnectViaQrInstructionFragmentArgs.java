/*
 * Holds the three navigation arguments of the QR instruction screen in one string-keyed map and
 * converts them between a Bundle, a SavedStateHandle and typed getters. fromBundle and
 * fromSavedStateHandle rebuild an instance and throw on a missing key or on a null catalog or
 * instruction type. toBundle and toSavedStateHandle write the same keys back, so what one side
 * writes the other side reads. The nested Builder fills a map under the same null rules, and
 * build() copies that map into a new instance. Only camera may hold null, but its key must still
 * be present.
 */
package ru.sybetra.smarthome.access.addNewDevice.presentation.connectToWifi.qr.user_instructions;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import ru.dalmevia.camagentmodule.models.Device;
import ru.dalmevia.camagentmodule.models.DeviceCatalog;

public class ConnectViaQrInstructionFragmentArgs implements NavArgs {
  /**
   * Keys are "cameraCatalog", "camera" and "instructionType". A key can be present with a null
   * value, and the checks in this class allow that only for camera.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Used only by fromBundle and fromSavedStateHandle, which fill the map before returning it.
   */
  private ConnectViaQrInstructionFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private ConnectViaQrInstructionFragmentArgs(@NonNull HashMap argumentsMap) {
    // Copies the entries into this instance's own map, so setter calls on the Builder after
    // build() do not change this instance. The values themselves are shared, not copied.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ConnectViaQrInstructionFragmentArgs fromBundle(@NonNull Bundle bundle) {
    ConnectViaQrInstructionFragmentArgs __result = new ConnectViaQrInstructionFragmentArgs();
    // Sets this class's loader on the bundle before any get(), so the argument classes stored in
    // it can be resolved when it is read.
    bundle.setClassLoader(ConnectViaQrInstructionFragmentArgs.class.getClassLoader());
    // Keys are read in a fixed order (catalog, camera, instruction type) and the first problem
    // throws. A bundle missing both catalog and camera therefore reports only the catalog.
    if (bundle.containsKey("cameraCatalog")) {
      // Rejects a catalog class that is neither Parcelable nor Serializable. An enum passes,
      // because every enum is Serializable.
      if (!Parcelable.class.isAssignableFrom(DeviceCatalog.class) && !Serializable.class.isAssignableFrom(DeviceCatalog.class)) {
        throw new UnsupportedOperationException(DeviceCatalog.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      DeviceCatalog cameraCatalog = (DeviceCatalog) bundle.get("cameraCatalog");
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
      // Unlike the other two arguments, a null camera is accepted, but the key itself must be
      // present. toBundle writes a null camera under its key, so a null survives the round trip.
      Device camera = (Device) bundle.get("camera");
      __result.arguments.put("camera", camera);
    } else {
      throw new IllegalArgumentException("Required argument \"camera\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("instructionType")) {
      if (!Parcelable.class.isAssignableFrom(ConnectViaQrInstructionFragment.InstructionType.class) && !Serializable.class.isAssignableFrom(ConnectViaQrInstructionFragment.InstructionType.class)) {
        throw new UnsupportedOperationException(ConnectViaQrInstructionFragment.InstructionType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      ConnectViaQrInstructionFragment.InstructionType instructionType = (ConnectViaQrInstructionFragment.InstructionType) bundle.get("instructionType");
      if (instructionType == null) {
        throw new IllegalArgumentException("Argument \"instructionType\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("instructionType", instructionType);
    } else {
      throw new IllegalArgumentException("Required argument \"instructionType\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ConnectViaQrInstructionFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    ConnectViaQrInstructionFragmentArgs __result = new ConnectViaQrInstructionFragmentArgs();
    // Reads the same keys in the same order as fromBundle, but with no class-loader step and no
    // Parcelable/Serializable check. A stored value of the wrong type therefore fails only at the
    // cast, with a ClassCastException.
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
      // A null camera is kept here, as in fromBundle.
      Device camera = (Device) savedStateHandle.get("camera");
      __result.arguments.put("camera", camera);
    } else {
      throw new IllegalArgumentException("Required argument \"camera\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("instructionType")) {
      ConnectViaQrInstructionFragment.InstructionType instructionType = (ConnectViaQrInstructionFragment.InstructionType) savedStateHandle.get("instructionType");
      if (instructionType == null) {
        throw new IllegalArgumentException("Argument \"instructionType\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("instructionType", instructionType);
    } else {
      throw new IllegalArgumentException("Required argument \"instructionType\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public DeviceCatalog getCameraCatalog() {
    // The factories and the Builder reject a null catalog, so a null here would only mean the key
    // was never set.
    return (DeviceCatalog) arguments.get("cameraCatalog");
  }

  @SuppressWarnings("unchecked")
  public Device getCamera() {
    // May return null, either because null was passed for camera or because the key is absent; the
    // two cases look the same through this getter.
    return (Device) arguments.get("camera");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public ConnectViaQrInstructionFragment.InstructionType getInstructionType() {
    return (ConnectViaQrInstructionFragment.InstructionType) arguments.get("instructionType");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Each key present in the map is written. A key missing from the map is left out of the bundle
    // instead of causing an error.
    if (arguments.containsKey("cameraCatalog")) {
      DeviceCatalog cameraCatalog = (DeviceCatalog) arguments.get("cameraCatalog");
      // A null value takes the Parcelable branch whatever its class, because Class.cast(null)
      // returns null and putParcelable then stores null under the key. A non-null value goes to
      // putParcelable or putSerializable according to the declared class.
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
    if (arguments.containsKey("instructionType")) {
      ConnectViaQrInstructionFragment.InstructionType instructionType = (ConnectViaQrInstructionFragment.InstructionType) arguments.get("instructionType");
      // An enum type that does not implement Parcelable ends up in the Serializable branch, since
      // enums are Serializable.
      if (Parcelable.class.isAssignableFrom(ConnectViaQrInstructionFragment.InstructionType.class) || instructionType == null) {
        __result.putParcelable("instructionType", (Parcelable) Parcelable.class.cast(instructionType));
      } else if (Serializable.class.isAssignableFrom(ConnectViaQrInstructionFragment.InstructionType.class)) {
        __result.putSerializable("instructionType", (Serializable) Serializable.class.cast(instructionType));
      } else {
        throw new UnsupportedOperationException(ConnectViaQrInstructionFragment.InstructionType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    // Mirrors toBundle key by key, using set(). A null camera is stored under its key, so
    // fromSavedStateHandle accepts it back.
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
        __result.set("camera", (Parcelable) Parcelable.class.cast(camera));
      } else if (Serializable.class.isAssignableFrom(Device.class)) {
        __result.set("camera", (Serializable) Serializable.class.cast(camera));
      } else {
        throw new UnsupportedOperationException(Device.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("instructionType")) {
      ConnectViaQrInstructionFragment.InstructionType instructionType = (ConnectViaQrInstructionFragment.InstructionType) arguments.get("instructionType");
      if (Parcelable.class.isAssignableFrom(ConnectViaQrInstructionFragment.InstructionType.class) || instructionType == null) {
        __result.set("instructionType", (Parcelable) Parcelable.class.cast(instructionType));
      } else if (Serializable.class.isAssignableFrom(ConnectViaQrInstructionFragment.InstructionType.class)) {
        __result.set("instructionType", (Serializable) Serializable.class.cast(instructionType));
      } else {
        throw new UnsupportedOperationException(ConnectViaQrInstructionFragment.InstructionType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    // Requires the exact same class, so a subclass instance never compares equal.
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    ConnectViaQrInstructionFragmentArgs that = (ConnectViaQrInstructionFragmentArgs) object;
    // For each argument, key presence is compared before the value. An absent key and a key
    // holding null therefore differ, even though both make the getter return null.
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
    if (arguments.containsKey("instructionType") != that.arguments.containsKey("instructionType")) {
      return false;
    }
    if (getInstructionType() != null ? !getInstructionType().equals(that.getInstructionType()) : that.getInstructionType() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Mixes the three values with the multiplier 31, counting null as 0. Key presence is left out,
    // which still agrees with equals because equal objects hash the same. With all three null:
    // 31*1 = 31, 31*31 = 961, 31*961 = 29791.
    result = 31 * result + (getCameraCatalog() != null ? getCameraCatalog().hashCode() : 0);
    result = 31 * result + (getCamera() != null ? getCamera().hashCode() : 0);
    result = 31 * result + (getInstructionType() != null ? getInstructionType().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Each value is printed through its own toString(), and null shows as "null".
    return "ConnectViaQrInstructionFragmentArgs{"
        + "cameraCatalog=" + getCameraCatalog()
        + ", camera=" + getCamera()
        + ", instructionType=" + getInstructionType()
        + "}";
  }

  /**
   * Collects the three arguments under the same null rules as fromBundle. build() copies them into
   * a new instance each time, so one Builder can produce several independent instances.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull DeviceCatalog cameraCatalog, Device camera,
        @NonNull ConnectViaQrInstructionFragment.InstructionType instructionType) {
      // Checks run in parameter order, so a null catalog throws before the instruction type is
      // checked. Camera is stored as given, including null.
      if (cameraCatalog == null) {
        throw new IllegalArgumentException("Argument \"cameraCatalog\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("cameraCatalog", cameraCatalog);
      this.arguments.put("camera", camera);
      if (instructionType == null) {
        throw new IllegalArgumentException("Argument \"instructionType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("instructionType", instructionType);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull ConnectViaQrInstructionFragmentArgs original) {
      // Copies the original's entries, so edits on this Builder leave the original untouched. The
      // values are shared.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ConnectViaQrInstructionFragmentArgs build() {
      // The constructor copies this map, so setters called after build() affect only later builds.
      ConnectViaQrInstructionFragmentArgs result = new ConnectViaQrInstructionFragmentArgs(arguments);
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
      // No null check, because camera is the one argument allowed to be null.
      this.arguments.put("camera", camera);
      return this;
    }

    @NonNull
    public Builder setInstructionType(
        @NonNull ConnectViaQrInstructionFragment.InstructionType instructionType) {
      if (instructionType == null) {
        throw new IllegalArgumentException("Argument \"instructionType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("instructionType", instructionType);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public DeviceCatalog getCameraCatalog() {
      // The Builder's getters read its live map, so they reflect every setter called so far,
      // unlike an instance already built.
      return (DeviceCatalog) arguments.get("cameraCatalog");
    }

    @SuppressWarnings("unchecked")
    public Device getCamera() {
      return (Device) arguments.get("camera");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ConnectViaQrInstructionFragment.InstructionType getInstructionType() {
      return (ConnectViaQrInstructionFragment.InstructionType) arguments.get("instructionType");
    }
  }
}
