/*
 * Carries the single required string argument "addDevicesInFolderArgsJson" into the
 * add-devices-in-folder screen. Instances come from three places: fromBundle and
 * fromSavedStateHandle read the key and throw if it is absent, and Builder either copies another
 * instance or starts from a given string. One private map backs the getter, toBundle,
 * toSavedStateHandle, equals and hashCode. Every conversion therefore writes the value under that
 * exact key, and the sending side must use the same spelling.
 */
package ru.sybetra.smarthome.folders.presentation.adddevicesinfolder.screen;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class AddDevicesInFolderFragmentArgs implements NavArgs {
  /**
   * Raw map keyed by argument name. It holds at most this one key, and equals compares whether the
   * key is present as well as its value.
   */
  private final HashMap arguments = new HashMap();

  private AddDevicesInFolderFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private AddDevicesInFolderFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static AddDevicesInFolderFragmentArgs fromBundle(@NonNull Bundle bundle) {
    AddDevicesInFolderFragmentArgs __result = new AddDevicesInFolderFragmentArgs();
    // Sets this class's loader on the bundle before reading, so that values the bundle has to
    // unmarshal resolve against the app's classes.
    bundle.setClassLoader(AddDevicesInFolderFragmentArgs.class.getClassLoader());
    // The argument has no default, so a missing key throws instead of giving null. A key that is
    // present with a null value passes this check and is stored as null.
    if (bundle.containsKey("addDevicesInFolderArgsJson")) {
      String addDevicesInFolderArgsJson;
      addDevicesInFolderArgsJson = bundle.getString("addDevicesInFolderArgsJson");
      __result.arguments.put("addDevicesInFolderArgsJson", addDevicesInFolderArgsJson);
    } else {
      throw new IllegalArgumentException("Required argument \"addDevicesInFolderArgsJson\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static AddDevicesInFolderFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    AddDevicesInFolderFragmentArgs __result = new AddDevicesInFolderFragmentArgs();
    // Same contract as fromBundle, read from a handle instead: an absent key throws, and a stored
    // null is accepted.
    if (savedStateHandle.contains("addDevicesInFolderArgsJson")) {
      String addDevicesInFolderArgsJson;
      addDevicesInFolderArgsJson = savedStateHandle.get("addDevicesInFolderArgsJson");
      __result.arguments.put("addDevicesInFolderArgsJson", addDevicesInFolderArgsJson);
    } else {
      throw new IllegalArgumentException("Required argument \"addDevicesInFolderArgsJson\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public String getAddDevicesInFolderArgsJson() {
    return (String) arguments.get("addDevicesInFolderArgsJson");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Every shown path that creates an instance puts this key, either from a source or through the
    // Builder constructor, so in practice the bundle always carries it.
    if (arguments.containsKey("addDevicesInFolderArgsJson")) {
      String addDevicesInFolderArgsJson = (String) arguments.get("addDevicesInFolderArgsJson");
      __result.putString("addDevicesInFolderArgsJson", addDevicesInFolderArgsJson);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("addDevicesInFolderArgsJson")) {
      String addDevicesInFolderArgsJson = (String) arguments.get("addDevicesInFolderArgsJson");
      __result.set("addDevicesInFolderArgsJson", addDevicesInFolderArgsJson);
    }
    return __result;
  }

  @Override
  @SuppressWarnings("unchecked")
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    AddDevicesInFolderFragmentArgs that = (AddDevicesInFolderFragmentArgs) object;
    // Two instances are unequal if only one of them holds the key. When both hold it, their values
    // must be equal, and null matches only null.
    if (arguments.containsKey("addDevicesInFolderArgsJson") != that.arguments.containsKey("addDevicesInFolderArgsJson")) {
      return false;
    }
    if (getAddDevicesInFolderArgsJson() != null ? !getAddDevicesInFolderArgsJson().equals(that.getAddDevicesInFolderArgsJson()) : that.getAddDevicesInFolderArgsJson() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // With one field the hash is 31 plus the string's hash, or exactly 31 when the value is null.
    // This agrees with equals, which treats two nulls as equal.
    result = 31 * result + (getAddDevicesInFolderArgsJson() != null ? getAddDevicesInFolderArgsJson().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "AddDevicesInFolderFragmentArgs{"
        + "addDevicesInFolderArgsJson=" + getAddDevicesInFolderArgsJson()
        + "}";
  }

  /**
   * Collects the argument in its own map. build() hands that map to the private constructor, which
   * copies it with putAll, so later setter calls on the builder do not reach instances already
   * built.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Copies the source's entries, so editing this builder leaves the original instance unchanged.
     */
    public Builder(@NonNull AddDevicesInFolderFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull String addDevicesInFolderArgsJson) {
      this.arguments.put("addDevicesInFolderArgsJson", addDevicesInFolderArgsJson);
    }

    @NonNull
    public AddDevicesInFolderFragmentArgs build() {
      AddDevicesInFolderFragmentArgs result = new AddDevicesInFolderFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setAddDevicesInFolderArgsJson(@NonNull String addDevicesInFolderArgsJson) {
      this.arguments.put("addDevicesInFolderArgsJson", addDevicesInFolderArgsJson);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getAddDevicesInFolderArgsJson() {
      return (String) arguments.get("addDevicesInFolderArgsJson");
    }
  }
}
