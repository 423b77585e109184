/*
 * Provides the navigation actions of the address selection screen in the telemetry device flow.
 * The move to the resource selection screen is a typed action holding a MeterData and an address
 * id, and it turns them into a Bundle when navigation asks for arguments. The move to address
 * adding and the two graph-wide actions pass no data. The typed action rejects a null MeterData on
 * every write, so after construction both meter_data and address_id are always present and
 * non-null.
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

public class SelectAddressFragmentDirections {
  private SelectAddressFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionSelectAddressFragmentToAddingAddressFragment() {
    // Moves to the address adding screen with an empty argument bundle.
    return new ActionOnlyNavDirections(R.id.action_selectAddressFragment_to_addingAddressFragment);
  }

  @NonNull
  public static ActionSelectAddressFragmentToSelectResourceFragment actionSelectAddressFragmentToSelectResourceFragment(
      @NonNull MeterData meterData, int addressId) {
    // The only way to build the typed action; both values are required up front.
    return new ActionSelectAddressFragmentToSelectResourceFragment(meterData, addressId);
  }

  @NonNull
  public static NavDirections actionGlobalToSearchAddressFragment() {
    return NavGraphAddingTelemetryDeviceDirections.actionGlobalToSearchAddressFragment();
  }

  @NonNull
  public static NavDirections actionGlobalToSuccessFragment() {
    return NavGraphAddingTelemetryDeviceDirections.actionGlobalToSuccessFragment();
  }

  public static class ActionSelectAddressFragmentToSelectResourceFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionSelectAddressFragmentToSelectResourceFragment(@NonNull MeterData meterData,
        int addressId) {
      // Null is rejected with IllegalArgumentException before anything is stored, so the map never
      // holds a null meter_data.
      if (meterData == null) {
        throw new IllegalArgumentException("Argument \"meter_data\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("meter_data", meterData);
      // The int is boxed to Integer in the raw map and unboxed again on read.
      this.arguments.put("address_id", addressId);
    }

    @NonNull
    public ActionSelectAddressFragmentToSelectResourceFragment setMeterData(
        @NonNull MeterData meterData) {
      // Same null check as the constructor, keeping meter_data non-null after any sequence of
      // calls.
      if (meterData == null) {
        throw new IllegalArgumentException("Argument \"meter_data\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("meter_data", meterData);
      return this;
    }

    @NonNull
    public ActionSelectAddressFragmentToSelectResourceFragment setAddressId(int addressId) {
      // Any int is accepted, including zero and negatives; no range is checked.
      this.arguments.put("address_id", addressId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("meter_data")) {
        MeterData meterData = (MeterData) arguments.get("meter_data");
        // The branch follows the MeterData type, not the value; the null case cannot arise here
        // because both writers reject null.
        if (Parcelable.class.isAssignableFrom(MeterData.class) || meterData == null) {
          __result.putParcelable("meter_data", Parcelable.class.cast(meterData));
        } else if (Serializable.class.isAssignableFrom(MeterData.class)) {
          __result.putSerializable("meter_data", Serializable.class.cast(meterData));
        } else {
          throw new UnsupportedOperationException(MeterData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("address_id")) {
        // Unboxing cannot fail since the constructor always stores address_id and no method
        // removes it.
        int addressId = (int) arguments.get("address_id");
        __result.putInt("address_id", addressId);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public MeterData getMeterData() {
      return (MeterData) arguments.get("meter_data");
    }

    @SuppressWarnings("unchecked")
    public int getAddressId() {
      // Never null after construction, so the unboxing cast cannot throw.
      return (int) arguments.get("address_id");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionSelectAddressFragmentToSelectResourceFragment that = (ActionSelectAddressFragmentToSelectResourceFragment) object;
      if (arguments.containsKey("meter_data") != that.arguments.containsKey("meter_data")) {
        return false;
      }
      if (getMeterData() != null ? !getMeterData().equals(that.getMeterData()) : that.getMeterData() != null) {
        return false;
      }
      // Both actions always hold address_id, so this presence test only precedes the unboxed
      // comparison below.
      if (arguments.containsKey("address_id") != that.arguments.containsKey("address_id")) {
        return false;
      }
      if (getAddressId() != that.getAddressId()) {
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
      // Example: meter hash 2 and addressId 5 give 1, then 31 + 2 = 33, then 33 * 31 + 5 = 1028,
      // then 1028 * 31 + actionId = 31868 + actionId.
      result = 31 * result + getAddressId();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionSelectAddressFragmentToSelectResourceFragment(actionId=" + getActionId() + "){"
          + "meterData=" + getMeterData()
          + ", addressId=" + getAddressId()
          + "}";
    }

    @Override
    public int getActionId() {
      return R.id.action_selectAddressFragment_to_selectResourceFragment;
    }
  }
}
