/*
 * Carries the two required strings "meter_serial_number" and "meter_name" for the meter correction
 * screen and converts them between a Bundle, a SavedStateHandle and a typed object. Both static
 * readers check the serial number first and then the name, and throw IllegalArgumentException when
 * a key is absent or holds null, so an instance built by them always has two non-null strings. The
 * Builder enforces the same non-null rule in its constructor and in each setter, and build copies
 * its map into a fresh instance. toBundle and toSavedStateHandle write the same keys back, so
 * reading their output restores an equal object.
 */
package ru.sybetra.smarthome.smarties.telemetry.meters.correction.presentation;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class MeterCorrectionFragmentArgs implements NavArgs {
  @SuppressWarnings("unchecked")
  private final HashMap arguments = new HashMap();

  private MeterCorrectionFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private MeterCorrectionFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  public static MeterCorrectionFragmentArgs fromBundle(@NonNull Bundle bundle) {
    MeterCorrectionFragmentArgs __result = new MeterCorrectionFragmentArgs();
    // Sets the loader before containsKey first touches the bundle's contents, so that any custom
    // types stored in it can be unparcelled with this app's classes.
    bundle.setClassLoader(MeterCorrectionFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("meter_serial_number")) {
      String meterSerialNumber;
      // getString gives null both for an absent key and for a stored null; the containsKey test
      // above separates the two cases, so this check only catches an explicit null.
      meterSerialNumber = bundle.getString("meter_serial_number");
      if (meterSerialNumber == null) {
        throw new IllegalArgumentException("Argument \"meter_serial_number\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("meter_serial_number", meterSerialNumber);
    } else {
      throw new IllegalArgumentException("Required argument \"meter_serial_number\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("meter_name")) {
      String meterName;
      // Read after the serial number, so a bundle that lacks both keys reports the serial number
      // as the missing argument.
      meterName = bundle.getString("meter_name");
      if (meterName == null) {
        throw new IllegalArgumentException("Argument \"meter_name\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("meter_name", meterName);
    } else {
      throw new IllegalArgumentException("Required argument \"meter_name\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  public static MeterCorrectionFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    MeterCorrectionFragmentArgs __result = new MeterCorrectionFragmentArgs();
    if (savedStateHandle.contains("meter_serial_number")) {
      String meterSerialNumber;
      // get is generic, so a non-String value under this key throws ClassCastException at this
      // assignment instead of the IllegalArgumentException used for null or missing values.
      meterSerialNumber = savedStateHandle.get("meter_serial_number");
      if (meterSerialNumber == null) {
        throw new IllegalArgumentException("Argument \"meter_serial_number\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("meter_serial_number", meterSerialNumber);
    } else {
      throw new IllegalArgumentException("Required argument \"meter_serial_number\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("meter_name")) {
      String meterName;
      meterName = savedStateHandle.get("meter_name");
      if (meterName == null) {
        throw new IllegalArgumentException("Argument \"meter_name\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("meter_name", meterName);
    } else {
      throw new IllegalArgumentException("Required argument \"meter_name\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  public String getMeterSerialNumber() {
    // The cast cannot fail for instances made by the readers or the Builder, because those only
    // ever store String values under this key.
    return (String) arguments.get("meter_serial_number");
  }

  @NonNull
  public String getMeterName() {
    return (String) arguments.get("meter_name");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Each key is written only if present, so a map that holds only one key still produces a valid
    // Bundle; instances from the readers or the Builder always hold both.
    if (arguments.containsKey("meter_serial_number")) {
      String meterSerialNumber = (String) arguments.get("meter_serial_number");
      __result.putString("meter_serial_number", meterSerialNumber);
    }
    if (arguments.containsKey("meter_name")) {
      String meterName = (String) arguments.get("meter_name");
      __result.putString("meter_name", meterName);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("meter_serial_number")) {
      String meterSerialNumber = (String) arguments.get("meter_serial_number");
      __result.set("meter_serial_number", meterSerialNumber);
    }
    if (arguments.containsKey("meter_name")) {
      String meterName = (String) arguments.get("meter_name");
      __result.set("meter_name", meterName);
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
    MeterCorrectionFragmentArgs that = (MeterCorrectionFragmentArgs) object;
    // Checks presence and then null-aware value for each key in turn; for example serial "A1" with
    // name "Kitchen" against "A1" with "Hall" passes the serial checks and fails at the name.
    if (arguments.containsKey("meter_serial_number") != that.arguments.containsKey("meter_serial_number")) {
      return false;
    }
    if (getMeterSerialNumber() != null ? !getMeterSerialNumber().equals(that.getMeterSerialNumber()) : that.getMeterSerialNumber() != null) {
      return false;
    }
    if (arguments.containsKey("meter_name") != that.arguments.containsKey("meter_name")) {
      return false;
    }
    if (getMeterName() != null ? !getMeterName().equals(that.getMeterName()) : that.getMeterName() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Starting from 1 with multiplier 31, serial hash s and name hash n give 31 * (31 + s) + n =
    // 961 + 31s + n, and a null field adds 0; this uses the same fields as equals.
    result = 31 * result + (getMeterSerialNumber() != null ? getMeterSerialNumber().hashCode() : 0);
    result = 31 * result + (getMeterName() != null ? getMeterName().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "MeterCorrectionFragmentArgs{"
        + "meterSerialNumber=" + getMeterSerialNumber()
        + ", meterName=" + getMeterName()
        + "}";
  }

  /**
   * Mutable builder that keeps its own map; build hands a copy to the new instance, so later
   * setter calls leave instances already built unchanged.
   */
  public static final class Builder {
    @SuppressWarnings("unchecked")
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull MeterCorrectionFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    public Builder(@NonNull String meterSerialNumber, @NonNull String meterName) {
      // The serial number is checked and stored before the name is checked, but a null name still
      // throws from the constructor, so no partly filled Builder is ever returned.
      if (meterSerialNumber == null) {
        throw new IllegalArgumentException("Argument \"meter_serial_number\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("meter_serial_number", meterSerialNumber);
      if (meterName == null) {
        throw new IllegalArgumentException("Argument \"meter_name\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("meter_name", meterName);
    }

    @NonNull
    public MeterCorrectionFragmentArgs build() {
      MeterCorrectionFragmentArgs result = new MeterCorrectionFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setMeterSerialNumber(@NonNull String meterSerialNumber) {
      // The @NonNull annotation does not stop null at runtime, so this explicit check does; when
      // it throws, the Builder keeps its previous value.
      if (meterSerialNumber == null) {
        throw new IllegalArgumentException("Argument \"meter_serial_number\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("meter_serial_number", meterSerialNumber);
      return this;
    }

    @NonNull
    public Builder setMeterName(@NonNull String meterName) {
      if (meterName == null) {
        throw new IllegalArgumentException("Argument \"meter_name\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("meter_name", meterName);
      return this;
    }

    @NonNull
    public String getMeterSerialNumber() {
      // Both constructors always set this key and the setters only overwrite it, so the cast
      // returns a non-null String.
      return (String) arguments.get("meter_serial_number");
    }

    @NonNull
    public String getMeterName() {
      return (String) arguments.get("meter_name");
    }
  }
}
