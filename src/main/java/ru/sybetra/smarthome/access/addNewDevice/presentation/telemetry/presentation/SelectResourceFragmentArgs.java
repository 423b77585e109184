/*
 * Holds the two required arguments of the resource selection screen in one untyped map: a
 * MeterData under "meter_data" and an int under "address_id". Instances come from a Bundle or a
 * SavedStateHandle, each throwing IllegalArgumentException when a key is absent or the meter is
 * null, or from the Builder, whose value constructor demands both. Each of these paths fills both
 * keys, so the typed getters can cast and unbox without checks. toBundle and toSavedStateHandle
 * write the map back under the same keys, so passing their output to the matching from method
 * yields an equal object.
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

public class SelectResourceFragmentArgs implements NavArgs {
  /**
   * Keys are the argument names used in the Bundle and SavedStateHandle; values are stored boxed,
   * so every getter has to cast.
   */
  private final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  private SelectResourceFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private SelectResourceFragmentArgs(HashMap argumentsMap) {
    // Copies the builder's entries into this map, so later builder changes don't reach this
    // instance; the MeterData object itself is shared.
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static SelectResourceFragmentArgs fromBundle(Bundle bundle) {
    SelectResourceFragmentArgs __result = new SelectResourceFragmentArgs();
    // Sets the class loader before reading, so the Bundle can rebuild a stored MeterData using
    // this app's classes.
    bundle.setClassLoader(SelectResourceFragmentArgs.class.getClassLoader());
    // meter_data is checked first, so a bundle missing both keys reports meter_data.
    if (bundle.containsKey("meter_data")) {
      // Tests the declared class rather than the stored value; if MeterData were neither
      // Parcelable nor Serializable it could not have been put in a Bundle.
      if (Parcelable.class.isAssignableFrom(MeterData.class)
          || Serializable.class.isAssignableFrom(MeterData.class)) {
        MeterData meterData = (MeterData) bundle.get("meter_data");
        if (meterData == null) {
          throw new IllegalArgumentException("Argument \"meter_data\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("meter_data", meterData);
      } else {
        throw new UnsupportedOperationException(MeterData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"meter_data\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("address_id")) {
      // getInt is reached only after containsKey, so the 0 that getInt returns for a missing key
      // is never stored.
      int addressId = bundle.getInt("address_id");
      __result.arguments.put("address_id", addressId);
    } else {
      throw new IllegalArgumentException("Required argument \"address_id\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public static SelectResourceFragmentArgs fromSavedStateHandle(
      SavedStateHandle savedStateHandle) {
    SelectResourceFragmentArgs __result = new SelectResourceFragmentArgs();
    // Same required-key and non-null rules as fromBundle, without the class loader step or the
    // Parcelable/Serializable test.
    if (savedStateHandle.contains("meter_data")) {
      MeterData meterData = (MeterData) savedStateHandle.get("meter_data");
      if (meterData == null) {
        throw new IllegalArgumentException("Argument \"meter_data\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("meter_data", meterData);
    } else {
      throw new IllegalArgumentException("Required argument \"meter_data\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("address_id")) {
      int addressId = savedStateHandle.get("address_id");
      __result.arguments.put("address_id", addressId);
    } else {
      throw new IllegalArgumentException("Required argument \"address_id\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public MeterData getMeterData() {
    return (MeterData) arguments.get("meter_data");
  }

  @SuppressWarnings("unchecked")
  public int getAddressId() {
    // The cast unboxes the stored Integer; each construction path puts address_id, so the entry is
    // present.
    return (int) arguments.get("address_id");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("meter_data")) {
      MeterData meterData = (MeterData) arguments.get("meter_data");
      // Parcelable is tried first; a null meter would also take this branch, since casting null
      // through Parcelable.class.cast succeeds.
      if (Parcelable.class.isAssignableFrom(MeterData.class) || meterData == null) {
        __result.putParcelable("meter_data", (Parcelable) Parcelable.class.cast(meterData));
      } else if (Serializable.class.isAssignableFrom(MeterData.class)) {
        __result.putSerializable("meter_data", (Serializable) Serializable.class.cast(meterData));
      } else {
        throw new UnsupportedOperationException(MeterData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    // A key missing from the map is left out of the bundle rather than written with a default.
    if (arguments.containsKey("address_id")) {
      int addressId = (int) arguments.get("address_id");
      __result.putInt("address_id", addressId);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("meter_data")) {
      MeterData meterData = (MeterData) arguments.get("meter_data");
      if (Parcelable.class.isAssignableFrom(MeterData.class) || meterData == null) {
        // Uses the same type choice as toBundle, so both outputs hold meter_data in the same form.
        __result.set("meter_data", (Parcelable) Parcelable.class.cast(meterData));
      } else if (Serializable.class.isAssignableFrom(MeterData.class)) {
        __result.set("meter_data", (Serializable) Serializable.class.cast(meterData));
      } else {
        throw new UnsupportedOperationException(MeterData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("address_id")) {
      int addressId = (int) arguments.get("address_id");
      __result.set("address_id", addressId);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    SelectResourceFragmentArgs that = (SelectResourceFragmentArgs) object;
    // Presence of each key is compared before its value, so args lacking a key never equal args
    // that have it.
    if (arguments.containsKey("meter_data") != that.arguments.containsKey("meter_data")) {
      return false;
    }
    // MeterData is compared with its own equals, and two nulls count as equal.
    if (getMeterData() != null ? !getMeterData().equals(that.getMeterData()) : that.getMeterData() != null) {
      return false;
    }
    if (arguments.containsKey("address_id") != that.arguments.containsKey("address_id")) {
      return false;
    }
    if (getAddressId() != that.getAddressId()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Example: a MeterData hash of 10 and addressId 5 give 31*1+10 = 41, then 41*31+5 = 1276;
    // equals compares the same two fields, so equal args hash alike.
    result = 31 * result + (getMeterData() != null ? getMeterData().hashCode() : 0);
    result = 31 * result + getAddressId();
    return result;
  }

  @Override
  public String toString() {
    // Prints through the getters, so the meter appears via MeterData's own toString.
    return "SelectResourceFragmentArgs{"
        + "meterData=" + getMeterData()
        + ", addressId=" + getAddressId()
        + "}";
  }

  /**
   * Mutable builder for making args in code; build hands its map to the private constructor, which
   * copies it, so one builder can produce several independent instances.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(SelectResourceFragmentArgs original) {
      // Copies the entries, so edits made through this builder leave the original args unchanged.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(MeterData meterData, int addressId) {
      // Rejects null up front, matching the null check fromBundle applies to the same key.
      if (meterData == null) {
        throw new IllegalArgumentException("Argument \"meter_data\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("meter_data", meterData);
      this.arguments.put("address_id", addressId);
    }

    @NonNull
    public SelectResourceFragmentArgs build() {
      SelectResourceFragmentArgs result = new SelectResourceFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setMeterData(@NonNull MeterData meterData) {
      if (meterData == null) {
        throw new IllegalArgumentException("Argument \"meter_data\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("meter_data", meterData);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setAddressId(int addressId) {
      // Any int is accepted, including zero and negatives; no range is enforced.
      this.arguments.put("address_id", addressId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public MeterData getMeterData() {
      return (MeterData) arguments.get("meter_data");
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    public int getAddressId() {
      // Unboxes like the args getter; both constructors leave address_id in the map, so the entry
      // is present.
      return (int) arguments.get("address_id");
    }
  }
}
