/*
 * Carries the single required argument of the address selection screen, a MeterData under the key
 * meter_data, and converts it to and from the two forms the navigation and lifecycle libraries
 * use. fromBundle and fromSavedStateHandle read the value and throw if the key is absent. toBundle
 * and toSavedStateHandle write it back under the same key, so a value round-trips between them.
 * Builder copies an existing instance or starts from a MeterData and produces a new instance,
 * since the class itself offers no setters.
 */
package ru.sybetra.smarthome.access.addNewDevice.presentation.telemetry.presentation;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import ru.sybetra.telemetrymodule.newtelemetry.models.ble.network.MeterData;

public class SelectAddressFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  /**
   * Used by the static readers, which fill the map after construction.
   */
  private SelectAddressFragmentArgs() {
  }

  /**
   * Copies the given map, so a Builder that keeps changing its own map does not alter an instance
   * already built.
   */
  private SelectAddressFragmentArgs(@NonNull HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static SelectAddressFragmentArgs fromBundle(@NonNull Bundle bundle) {
    SelectAddressFragmentArgs __result = new SelectAddressFragmentArgs();
    // Sets the class loader so the bundle can rebuild MeterData from this app's classes when it
    // unparcels; without it the read can fail on a class the default loader does not see.
    bundle.setClassLoader(SelectAddressFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("meter_data")) {
      MeterData meterData;
      // The check is on the class; the cast then fails with ClassCastException if a value of
      // another type sits under the key.
      if (Parcelable.class.isAssignableFrom(MeterData.class) || Serializable.class.isAssignableFrom(MeterData.class)) {
        meterData = (MeterData) bundle.get("meter_data");
      } else {
        throw new UnsupportedOperationException(MeterData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      __result.arguments.put("meter_data", meterData);
    } else {
      // A missing key is an error, but a key present with a null value passes and is stored as
      // null.
      throw new IllegalArgumentException("Required argument \"meter_data\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static SelectAddressFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    SelectAddressFragmentArgs __result = new SelectAddressFragmentArgs();
    if (savedStateHandle.contains("meter_data")) {
      MeterData meterData;
      // SavedStateHandle stores objects as they are, so no class loader or type check is needed
      // before the cast.
      meterData = (MeterData) savedStateHandle.get("meter_data");
      __result.arguments.put("meter_data", meterData);
    } else {
      throw new IllegalArgumentException("Required argument \"meter_data\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public MeterData getMeterData() {
    return (MeterData) arguments.get("meter_data");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("meter_data")) {
      MeterData meterData = (MeterData) arguments.get("meter_data");
      // Chosen by the declared type, not the value; null goes through putParcelable, so fromBundle
      // still finds the key.
      if (Parcelable.class.isAssignableFrom(MeterData.class) || meterData == null) {
        __result.putParcelable("meter_data", Parcelable.class.cast(meterData));
      } else if (Serializable.class.isAssignableFrom(MeterData.class)) {
        __result.putSerializable("meter_data", Serializable.class.cast(meterData));
      } else {
        throw new UnsupportedOperationException(MeterData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    // Mirrors toBundle but writes into a new SavedStateHandle, which fromSavedStateHandle reads
    // back.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("meter_data")) {
      MeterData meterData = (MeterData) arguments.get("meter_data");
      if (Parcelable.class.isAssignableFrom(MeterData.class) || meterData == null) {
        __result.set("meter_data", Parcelable.class.cast(meterData));
      } else if (Serializable.class.isAssignableFrom(MeterData.class)) {
        __result.set("meter_data", Serializable.class.cast(meterData));
      } else {
        throw new UnsupportedOperationException(MeterData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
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
    SelectAddressFragmentArgs that = (SelectAddressFragmentArgs) object;
    // Equality needs the same presence of meter_data and equal values by MeterData.equals; no
    // action id takes part here.
    if (arguments.containsKey("meter_data") != that.arguments.containsKey("meter_data")) {
      return false;
    }
    if (getMeterData() != null ? !getMeterData().equals(that.getMeterData()) : that.getMeterData() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Example: a meter hash of 7 gives 31 * 1 + 7 = 38.
    result = 31 * result + (getMeterData() != null ? getMeterData().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "SelectAddressFragmentArgs{"
        + "meterData=" + getMeterData()
        + "}";
  }

  /**
   * Produces new args objects, since an instance is never changed after creation.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(@NonNull SelectAddressFragmentArgs original) {
      // Copies the map entries, so setMeterData on the builder leaves the original untouched; the
      // MeterData object itself is shared, not copied.
      this.arguments.putAll(original.arguments);
    }

    public Builder(@NonNull MeterData meterData) {
      this.arguments.put("meter_data", meterData);
    }

    @NonNull
    public SelectAddressFragmentArgs build() {
      // The constructor copies the map again, so later setMeterData calls on this builder do not
      // reach objects already built.
      SelectAddressFragmentArgs result = new SelectAddressFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setMeterData(@NonNull MeterData meterData) {
      this.arguments.put("meter_data", meterData);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public MeterData getMeterData() {
      return (MeterData) arguments.get("meter_data");
    }
  }
}
