/*
 * Carries the required integer argument "meter_id" for the meter readings screen and converts it
 * between a Bundle, a SavedStateHandle and a typed object. The only state is a private raw HashMap
 * under that key. Both static readers throw IllegalArgumentException when the key is absent, and
 * both Builder constructors set it, so getMeterId can always unbox it. toBundle and
 * toSavedStateHandle write the key back, so reading their output gives an equal instance.
 */
package ru.sybetra.smarthome.smarties.telemetry.meters.readings.presentation;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class MeterReadingsFragmentArgs implements NavArgs {
  @SuppressWarnings("unchecked")
  private final HashMap arguments = new HashMap();

  private MeterReadingsFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private MeterReadingsFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  public static MeterReadingsFragmentArgs fromBundle(@NonNull Bundle bundle) {
    MeterReadingsFragmentArgs __result = new MeterReadingsFragmentArgs();
    // Sets the loader before containsKey first touches the bundle's contents, so that any custom
    // types stored in it can be unparcelled with this app's classes.
    bundle.setClassLoader(MeterReadingsFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("meter_id")) {
      int meterId;
      // The presence test above matters because getInt returns 0 for an absent key, which would
      // look like a real meter id.
      meterId = bundle.getInt("meter_id");
      __result.arguments.put("meter_id", meterId);
    } else {
      throw new IllegalArgumentException("Required argument \"meter_id\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  public static MeterReadingsFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    MeterReadingsFragmentArgs __result = new MeterReadingsFragmentArgs();
    if (savedStateHandle.contains("meter_id")) {
      int meterId;
      // Auto-unboxing: a stored null throws NullPointerException, and a value of another type
      // throws ClassCastException.
      meterId = savedStateHandle.get("meter_id");
      __result.arguments.put("meter_id", meterId);
    } else {
      throw new IllegalArgumentException("Required argument \"meter_id\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  public int getMeterId() {
    // Unboxes the entry without a default; this relies on every construction path having put
    // "meter_id".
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
    MeterReadingsFragmentArgs that = (MeterReadingsFragmentArgs) object;
    // Presence is compared first and then the value, so two instances both holding 12 are equal
    // and 12 against 13 are not.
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
    // From seed 1, meterId 4 gives 31 + 4 = 35; int arithmetic wraps, so Integer.MAX_VALUE gives
    // Integer.MIN_VALUE + 30.
    result = 31 * result + getMeterId();
    return result;
  }

  @Override
  public String toString() {
    return "MeterReadingsFragmentArgs{"
        + "meterId=" + getMeterId()
        + "}";
  }

  /**
   * Mutable builder with its own map; build copies that map, so changing the builder afterwards
   * does not touch earlier results.
   */
  public static final class Builder {
    @SuppressWarnings("unchecked")
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull MeterReadingsFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    public Builder(int meterId) {
      this.arguments.put("meter_id", meterId);
    }

    @NonNull
    public MeterReadingsFragmentArgs build() {
      MeterReadingsFragmentArgs result = new MeterReadingsFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setMeterId(int meterId) {
      // Overwrites any earlier value under the same key and returns this, so calls can be chained
      // before build.
      this.arguments.put("meter_id", meterId);
      return this;
    }

    public int getMeterId() {
      return (int) arguments.get("meter_id");
    }
  }
}
