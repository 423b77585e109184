/*
 * Carries the single required integer argument "meter_id" for the change-address screen and
 * converts it between a navigation Bundle, a SavedStateHandle and a typed object. The only state
 * is a private raw HashMap keyed by the same string that the Bundle and the SavedStateHandle use.
 * fromBundle and fromSavedStateHandle throw when the key is absent, and both Builder constructors
 * set it, so instances made through these paths always hold it. toBundle and toSavedStateHandle
 * write the key back, so reading their output again gives an equal object.
 */
package ru.sybetra.smarthome.smarties.telemetry.meters.addresses.changeAddress.presentation;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class ChangeAddressFragmentArgs implements NavArgs {
  @SuppressWarnings("unchecked")
  private final HashMap arguments = new HashMap();

  private ChangeAddressFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private ChangeAddressFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  public static ChangeAddressFragmentArgs fromBundle(@NonNull Bundle bundle) {
    ChangeAddressFragmentArgs __result = new ChangeAddressFragmentArgs();
    // Sets the loader before containsKey first touches the bundle's contents, so that any custom
    // types stored in it can be unparcelled with this app's classes.
    bundle.setClassLoader(ChangeAddressFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("meter_id")) {
      int meterId;
      // Presence is checked above because getInt returns 0 for a missing key, which would
      // otherwise pass silently as meter 0.
      meterId = bundle.getInt("meter_id");
      __result.arguments.put("meter_id", meterId);
    } else {
      throw new IllegalArgumentException("Required argument \"meter_id\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  public static ChangeAddressFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    ChangeAddressFragmentArgs __result = new ChangeAddressFragmentArgs();
    if (savedStateHandle.contains("meter_id")) {
      int meterId;
      // The generic get is unboxed to int here, so a stored null throws NullPointerException and a
      // non-Integer value throws ClassCastException, not IllegalArgumentException.
      meterId = savedStateHandle.get("meter_id");
      __result.arguments.put("meter_id", meterId);
    } else {
      throw new IllegalArgumentException("Required argument \"meter_id\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  public int getMeterId() {
    // Unboxes the map entry, so a missing key throws NullPointerException instead of giving a
    // default; the readers and the Builder constructors all guarantee the key.
    return (int) arguments.get("meter_id");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("meter_id")) {
      int meterId = (int) arguments.get("meter_id");
      __result.putInt("meter_id", meterId);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("meter_id")) {
      int meterId = (int) arguments.get("meter_id");
      __result.set("meter_id", meterId);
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
    ChangeAddressFragmentArgs that = (ChangeAddressFragmentArgs) object;
    // Compares presence first and then the value, so for example meterId 5 against 5 is equal and
    // 5 against 6 is not.
    if (arguments.containsKey("meter_id") != that.arguments.containsKey("meter_id")) {
      return false;
    }
    if (getMeterId() != that.getMeterId()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Uses seed 1 and multiplier 31, so meterId 7 hashes to 31 * 1 + 7 = 38; it uses the same
    // single field as equals, which keeps the two consistent.
    result = 31 * result + getMeterId();
    return result;
  }

  @Override
  public String toString() {
    return "ChangeAddressFragmentArgs{"
        + "meterId=" + getMeterId()
        + "}";
  }

  /**
   * Mutable builder with its own map; build copies that map into a new instance, so later
   * setMeterId calls do not change objects already built.
   */
  public static final class Builder {
    @SuppressWarnings("unchecked")
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull ChangeAddressFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    public Builder(int meterId) {
      this.arguments.put("meter_id", meterId);
    }

    @NonNull
    public ChangeAddressFragmentArgs build() {
      ChangeAddressFragmentArgs result = new ChangeAddressFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setMeterId(int meterId) {
      this.arguments.put("meter_id", meterId);
      return this;
    }

    public int getMeterId() {
      return (int) arguments.get("meter_id");
    }
  }
}
