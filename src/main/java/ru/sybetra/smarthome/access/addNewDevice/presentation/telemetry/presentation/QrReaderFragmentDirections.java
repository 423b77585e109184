/*
 * Holds the navigation actions for the QR reading screen of the telemetry device flow. The move to
 * address selection is a typed action carrying a MeterData under meter_data, the key
 * SelectAddressFragmentArgs reads on arrival. The move to manual input and the two graph-wide
 * actions carry no arguments. Each call creates a fresh action, and nothing is shared between
 * instances.
 */
package ru.sybetra.smarthome.access.addNewDevice.presentation.telemetry.presentation;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import ru.sybetra.smarthome.NavGraphAddingTelemetryDeviceDirections;
import ru.sybetra.smarthome.R;
import ru.sybetra.telemetrymodule.newtelemetry.models.ble.network.MeterData;

public class QrReaderFragmentDirections {
  private QrReaderFragmentDirections() {
  }

  @NonNull
  public static ActionQrReaderFragmentToSelectAddressFragment actionQrReaderFragmentToSelectAddressFragment(
      @NonNull MeterData meterData) {
    // Callers can obtain the typed action only here, so meter_data is always set from the start.
    return new ActionQrReaderFragmentToSelectAddressFragment(meterData);
  }

  @NonNull
  public static NavDirections actionQrReaderFragmentToInputManuallyFragment() {
    // Switches to manual entry without passing anything; the manual input screen gets an empty
    // bundle.
    return new ActionOnlyNavDirections(R.id.action_qrReaderFragment_to_inputManuallyFragment);
  }

  @NonNull
  public static NavDirections actionGlobalToSearchAddressFragment() {
    return NavGraphAddingTelemetryDeviceDirections.actionGlobalToSearchAddressFragment();
  }

  @NonNull
  public static NavDirections actionGlobalToSuccessFragment() {
    return NavGraphAddingTelemetryDeviceDirections.actionGlobalToSuccessFragment();
  }

  public static class ActionQrReaderFragmentToSelectAddressFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionQrReaderFragmentToSelectAddressFragment(@NonNull MeterData meterData) {
      this.arguments.put("meter_data", meterData);
    }

    @NonNull
    public ActionQrReaderFragmentToSelectAddressFragment setMeterData(@NonNull MeterData meterData) {
      // Replaces the stored value and returns this, so calls can be chained before navigating.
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
        // The branch depends only on the MeterData type, so all non-null values go the same way;
        // null is written through putParcelable and stays readable as a present key.
        if (Parcelable.class.isAssignableFrom(MeterData.class) || meterData == null) {
          __result.putParcelable("meter_data", Parcelable.class.cast(meterData));
        } else if (Serializable.class.isAssignableFrom(MeterData.class)) {
          __result.putSerializable("meter_data", Serializable.class.cast(meterData));
        } else {
          // Thrown on each call when MeterData implements neither interface and a non-null value
          // is stored.
          throw new UnsupportedOperationException(MeterData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public MeterData getMeterData() {
      // Casts the stored value back; the result is whatever the constructor or setMeterData last
      // put.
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
      ActionQrReaderFragmentToSelectAddressFragment that = (ActionQrReaderFragmentToSelectAddressFragment) object;
      // Presence of meter_data is compared first, then the values through MeterData.equals with
      // null equal only to null, then the action id.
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
      // Example: a null meterData contributes 0, giving 31 * 1 + 0 = 31, then 31 * 31 + actionId =
      // 961 + actionId.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionQrReaderFragmentToSelectAddressFragment(actionId=" + getActionId() + "){"
          + "meterData=" + getMeterData()
          + "}";
    }

    @Override
    public int getActionId() {
      return R.id.action_qrReaderFragment_to_selectAddressFragment;
    }
  }
}
