/*
 * Builds the navigation actions for the manual input screen of the telemetry device flow. The move
 * to address selection is a typed action that stores a MeterData under the key meter_data and
 * writes it into a Bundle when the NavController asks for arguments. That key must match the one
 * SelectAddressFragmentArgs reads, or the destination throws on a missing argument. The other two
 * methods forward to the graph-wide actions.
 */
package ru.sybetra.smarthome.access.addNewDevice.presentation.telemetry.presentation;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import ru.sybetra.smarthome.NavGraphAddingTelemetryDeviceDirections;
import ru.sybetra.smarthome.R;
import ru.sybetra.telemetrymodule.newtelemetry.models.ble.network.MeterData;

public class InputManuallyFragmentDirections {
  private InputManuallyFragmentDirections() {
  }

  @NonNull
  public static ActionInputManuallyFragmentToSelectAddressFragment actionInputManuallyFragmentToSelectAddressFragment(
      @NonNull MeterData meterData) {
    // The private constructor forces callers through this factory, so every instance starts with
    // meter_data set.
    return new ActionInputManuallyFragmentToSelectAddressFragment(meterData);
  }

  @NonNull
  public static NavDirections actionGlobalToSearchAddressFragment() {
    return NavGraphAddingTelemetryDeviceDirections.actionGlobalToSearchAddressFragment();
  }

  @NonNull
  public static NavDirections actionGlobalToSuccessFragment() {
    return NavGraphAddingTelemetryDeviceDirections.actionGlobalToSuccessFragment();
  }

  public static class ActionInputManuallyFragmentToSelectAddressFragment implements NavDirections {
    /**
     * Raw HashMap keyed by argument name; values are cast back to their types on read.
     */
    private final HashMap arguments = new HashMap();

    private ActionInputManuallyFragmentToSelectAddressFragment(@NonNull MeterData meterData) {
      this.arguments.put("meter_data", meterData);
    }

    @NonNull
    public ActionInputManuallyFragmentToSelectAddressFragment setMeterData(@NonNull MeterData meterData) {
      this.arguments.put("meter_data", meterData);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("meter_data")) {
        MeterData meterData = (MeterData) arguments.get("meter_data");
        // The check is on the declared class, not the object, so every non-null value takes the
        // same branch; a null value is written with putParcelable, which still leaves the key
        // present for the receiver.
        if (Parcelable.class.isAssignableFrom(MeterData.class) || meterData == null) {
          __result.putParcelable("meter_data", Parcelable.class.cast(meterData));
        } else if (Serializable.class.isAssignableFrom(MeterData.class)) {
          __result.putSerializable("meter_data", Serializable.class.cast(meterData));
        } else {
          // Reached only when MeterData is neither Parcelable nor Serializable, in which case
          // getArguments fails for every non-null stored value.
          throw new UnsupportedOperationException(MeterData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public MeterData getMeterData() {
      return (MeterData) arguments.get("meter_data");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionInputManuallyFragmentToSelectAddressFragment that = (ActionInputManuallyFragmentToSelectAddressFragment) object;
      // Two actions are equal only when both hold meter_data, the values are equal by
      // MeterData.equals, and the action ids match.
      if (arguments.containsKey("meter_data") != that.arguments.containsKey("meter_data")) {
        return false;
      }
      if (getMeterData() != null ? !getMeterData().equals(that.getMeterData()) : that.getMeterData() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getMeterData() != null ? getMeterData().hashCode() : 0);
      // Example: with a meter hash of 2 the result goes 1, then 31 + 2 = 33, then 33 * 31 +
      // actionId = 1023 + actionId.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionInputManuallyFragmentToSelectAddressFragment(actionId=" + getActionId() + "){"
          + "meterData=" + getMeterData()
          + "}";
    }

    @Override
    public int getActionId() {
      return R.id.action_inputManuallyFragment_to_selectAddressFragment;
    }
  }
}
