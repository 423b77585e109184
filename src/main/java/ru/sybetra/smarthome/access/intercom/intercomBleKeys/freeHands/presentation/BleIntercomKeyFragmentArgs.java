/*
 * Holds the single required int argument skudId for the destination that receives it, and converts
 * it between a Bundle, a SavedStateHandle and a typed getter. fromBundle and fromSavedStateHandle
 * are the read paths and throw if the key is absent; toBundle and toSavedStateHandle write it back
 * out. The Builder starts from a skudId or an existing instance and produces a new one. Each
 * instance keeps the value in its own map, filled once at build or parse time.
 */
package ru.sybetra.smarthome.access.intercom.intercomBleKeys.freeHands.presentation;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class BleIntercomKeyFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private BleIntercomKeyFragmentArgs() {
  }

  private BleIntercomKeyFragmentArgs(HashMap argumentsMap) {
    // Copies the builder's entries, so later builder changes do not reach this instance.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static BleIntercomKeyFragmentArgs fromBundle(@NonNull Bundle bundle) {
    BleIntercomKeyFragmentArgs __result = new BleIntercomKeyFragmentArgs();
    // Sets the loader before reading so any parcelled values in the bundle resolve against this
    // class's loader.
    bundle.setClassLoader(BleIntercomKeyFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("skudId")) {
      int skudId;
      // Bundle.getInt returns 0 when the key holds a non-int value, so a mistyped entry reads as 0
      // rather than failing.
      skudId = bundle.getInt("skudId");
      __result.arguments.put("skudId", skudId);
    } else {
      // No default is defined, so a missing key stops parsing instead of yielding 0.
      throw new IllegalArgumentException("Required argument \"skudId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static BleIntercomKeyFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    BleIntercomKeyFragmentArgs __result = new BleIntercomKeyFragmentArgs();
    if (savedStateHandle.contains("skudId")) {
      int skudId;
      // Unboxes the stored Object to int, so the handle must hold an Integer under this key.
      skudId = savedStateHandle.get("skudId");
      __result.arguments.put("skudId", skudId);
    } else {
      throw new IllegalArgumentException("Required argument \"skudId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public int getSkudId() {
    return (int) arguments.get("skudId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("skudId")) {
      int skudId = (int) arguments.get("skudId");
      __result.putInt("skudId", skudId);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    // A new handle on each call, holding only skudId.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("skudId")) {
      int skudId = (int) arguments.get("skudId");
      __result.set("skudId", skudId);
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
    BleIntercomKeyFragmentArgs that = (BleIntercomKeyFragmentArgs) object;
    if (arguments.containsKey("skudId") != that.arguments.containsKey("skudId")) {
      return false;
    }
    if (getSkudId() != that.getSkudId()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Example: skudId 5 gives 31 * 1 + 5 = 36.
    result = 31 * result + getSkudId();
    return result;
  }

  @Override
  public String toString() {
    return "BleIntercomKeyFragmentArgs{"
        + "skudId=" + getSkudId()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(BleIntercomKeyFragmentArgs original) {
      // Copies the map, so the builder can change skudId without altering original.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(int skudId) {
      this.arguments.put("skudId", skudId);
    }

    @NonNull
    public BleIntercomKeyFragmentArgs build() {
      // Each build makes a new args object with its own copy of the map.
      BleIntercomKeyFragmentArgs result = new BleIntercomKeyFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setSkudId(int skudId) {
      this.arguments.put("skudId", skudId);
      return this;
    }

    @SuppressWarnings("unchecked")
    public int getSkudId() {
      return (int) arguments.get("skudId");
    }
  }
}
