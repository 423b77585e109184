/*
 * Carries the one required navigation argument, eventFragmentArg of type DeviceEventInfoArgs, into
 * the device event info screen and back out again. Values come in through fromBundle,
 * fromSavedStateHandle or the Builder, are held in one untyped map under the key
 * "eventFragmentArg", and go out through toBundle, toSavedStateHandle or getEventFragmentArg.
 * Every way in rejects a missing or null value, so an instance built through them always holds a
 * non-null argument. All methods use the same key string, so changing it in only one place would
 * break round trips between them.
 */
package ru.sybetra.smarthome.deviceEvents.presentation.ui.deviceEventInfo;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import ru.sybetra.smarthome.deviceEvents.presentation.model.DeviceEventInfoArgs;

public class DeviceEventInfoFragmentArgs implements NavArgs {
  /**
   * Raw map keyed by argument name; it only ever holds the "eventFragmentArg" entry, and every
   * reader casts the value back to DeviceEventInfoArgs.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Used only by the static factories, which put the entry into the map themselves before
   * returning.
   */
  private DeviceEventInfoFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private DeviceEventInfoFragmentArgs(HashMap argumentsMap) {
    // Copies the entries instead of keeping the builder's map, so calling setEventFragmentArg on a
    // Builder after build() does not change instances it already produced.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static DeviceEventInfoFragmentArgs fromBundle(@NonNull Bundle bundle) {
    DeviceEventInfoFragmentArgs __result = new DeviceEventInfoFragmentArgs();
    // The class loader is set before reading so the bundle can resolve the DeviceEventInfoArgs
    // class when it unparcels its contents.
    bundle.setClassLoader(DeviceEventInfoFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("eventFragmentArg")) {
      // This checks the declared class, not the value: a type that is neither Parcelable nor
      // Serializable could not have been stored in a Bundle, so the call fails before it reads
      // anything.
      if (!Parcelable.class.isAssignableFrom(DeviceEventInfoArgs.class) && !Serializable.class.isAssignableFrom(DeviceEventInfoArgs.class)) {
        throw new UnsupportedOperationException(DeviceEventInfoArgs.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // Untyped read; if the key holds some other type, this cast throws ClassCastException.
      DeviceEventInfoArgs eventFragmentArg = (DeviceEventInfoArgs) bundle.get("eventFragmentArg");
      if (eventFragmentArg == null) {
        throw new IllegalArgumentException("Argument \"eventFragmentArg\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("eventFragmentArg", eventFragmentArg);
    } else {
      // The argument has no default value, so if it is absent the call throws instead of returning
      // an empty instance.
      throw new IllegalArgumentException("Required argument \"eventFragmentArg\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static DeviceEventInfoFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    DeviceEventInfoFragmentArgs __result = new DeviceEventInfoFragmentArgs();
    if (savedStateHandle.contains("eventFragmentArg")) {
      // SavedStateHandle.get is generic, so the cast to DeviceEventInfoArgs happens at this
      // assignment.
      DeviceEventInfoArgs eventFragmentArg = savedStateHandle.get("eventFragmentArg");
      if (eventFragmentArg == null) {
        throw new IllegalArgumentException("Argument \"eventFragmentArg\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("eventFragmentArg", eventFragmentArg);
    } else {
      throw new IllegalArgumentException("Required argument \"eventFragmentArg\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  public DeviceEventInfoArgs getEventFragmentArg() {
    // Returns whatever the map holds; for instances built by the factories or the Builder this is
    // never null.
    return (DeviceEventInfoArgs) arguments.get("eventFragmentArg");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("eventFragmentArg")) {
      DeviceEventInfoArgs eventFragmentArg = (DeviceEventInfoArgs) arguments.get("eventFragmentArg");
      // Parcelable is chosen first when the type supports both. A null value also takes this
      // branch, because Parcelable.class.cast(null) returns null and putParcelable then stores a
      // null entry.
      if (Parcelable.class.isAssignableFrom(DeviceEventInfoArgs.class) || eventFragmentArg == null) {
        __result.putParcelable("eventFragmentArg", (Parcelable) Parcelable.class.cast(eventFragmentArg));
      } else if (Serializable.class.isAssignableFrom(DeviceEventInfoArgs.class)) {
        __result.putSerializable("eventFragmentArg", (Serializable) Serializable.class.cast(eventFragmentArg));
      } else {
        throw new UnsupportedOperationException(DeviceEventInfoArgs.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    // Mirrors toBundle branch for branch, so a value written here reads back through
    // fromSavedStateHandle under the same key.
    if (arguments.containsKey("eventFragmentArg")) {
      DeviceEventInfoArgs eventFragmentArg = (DeviceEventInfoArgs) arguments.get("eventFragmentArg");
      if (Parcelable.class.isAssignableFrom(DeviceEventInfoArgs.class) || eventFragmentArg == null) {
        __result.set("eventFragmentArg", (Parcelable) Parcelable.class.cast(eventFragmentArg));
      } else if (Serializable.class.isAssignableFrom(DeviceEventInfoArgs.class)) {
        __result.set("eventFragmentArg", (Serializable) Serializable.class.cast(eventFragmentArg));
      } else {
        throw new UnsupportedOperationException(DeviceEventInfoArgs.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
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
    DeviceEventInfoFragmentArgs that = (DeviceEventInfoFragmentArgs) object;
    // Key presence is compared first, so an instance with no entry never equals one that holds an
    // entry, even though getEventFragmentArg returns null for both.
    if (arguments.containsKey("eventFragmentArg") != that.arguments.containsKey("eventFragmentArg")) {
      return false;
    }
    // Null-aware comparison that defers to DeviceEventInfoArgs.equals for the actual value.
    if (getEventFragmentArg() != null ? !getEventFragmentArg().equals(that.getEventFragmentArg()) : that.getEventFragmentArg() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Starts from 1 and mixes in the argument's hash; a missing or null argument adds 0, giving 31
    // * 1 + 0 = 31, which matches equals treating both cases as null.
    result = 31 * result + (getEventFragmentArg() != null ? getEventFragmentArg().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "DeviceEventInfoFragmentArgs{"
        + "eventFragmentArg=" + getEventFragmentArg()
        + "}";
  }

  /**
   * Keeps its own map, which build() copies, so one Builder can produce several independent
   * argument sets.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull DeviceEventInfoArgs eventFragmentArg) {
      if (eventFragmentArg == null) {
        throw new IllegalArgumentException("Argument \"eventFragmentArg\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("eventFragmentArg", eventFragmentArg);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull DeviceEventInfoFragmentArgs original) {
      // Copies the entries, so later edits to this Builder leave the original instance unchanged.
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public DeviceEventInfoFragmentArgs build() {
      DeviceEventInfoFragmentArgs result = new DeviceEventInfoFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setEventFragmentArg(@NonNull DeviceEventInfoArgs eventFragmentArg) {
      if (eventFragmentArg == null) {
        throw new IllegalArgumentException("Argument \"eventFragmentArg\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("eventFragmentArg", eventFragmentArg);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public DeviceEventInfoArgs getEventFragmentArg() {
      // Returns the value currently staged in this Builder, not the value of any instance already
      // built from it.
      return (DeviceEventInfoArgs) arguments.get("eventFragmentArg");
    }
  }
}
