/*
 * Builds navigation actions from the telemetry main screen to the meter readings and sensor
 * details screens. Each factory method returns an action object that stores its single int id in a
 * map. The action hands that id to the navigation component as a Bundle through getArguments and
 * names its destination through getActionId. equals and hashCode compare the id and the action, so
 * two actions with the same target and id are interchangeable.
 */
package ru.sybetra.smarthome.smarties.telemetry.main.presentation;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import java.util.HashMap;

import ru.sybetra.smarthome.R;

public class TelemetryMainFragmentDirections {
  private TelemetryMainFragmentDirections() {
  }

  /**
   * The returned action always holds meter_id, because its constructor stores it.
   */
  public static ActionTelemetryMainFragmentToMeterReadingsFragment actionTelemetryMainFragmentToMeterReadingsFragment(
      int meterId) {
    return new ActionTelemetryMainFragmentToMeterReadingsFragment(meterId);
  }

  public static ActionTelemetryMainFragmentToSensorDetailsFragment actionTelemetryMainFragmentToSensorDetailsFragment(
      int sensorId) {
    return new ActionTelemetryMainFragmentToSensorDetailsFragment(sensorId);
  }

  public static class ActionTelemetryMainFragmentToMeterReadingsFragment implements NavDirections {
    /**
     * Raw map from argument key to boxed value; meter_id is the only key this class uses.
     */
    private final HashMap arguments = new HashMap();

    private ActionTelemetryMainFragmentToMeterReadingsFragment(int meterId) {
        this.arguments.put("meter_id", meterId);
    }

    /**
     * Replaces the stored id and returns the same object, so calls can be chained.
     */
    public ActionTelemetryMainFragmentToMeterReadingsFragment setMeterId(int meterId) {
        this.arguments.put("meter_id", meterId);
      return this;
    }

    @Override
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      // The key check guards the unboxing cast, which would throw on a missing entry; the
      // constructor always sets the key.
      if (arguments.containsKey("meter_id")) {
        int meterId = (int) arguments.get("meter_id");
        __outBundle.putInt("meter_id", meterId);
      }
      return __outBundle;
    }

    @Override
    public int getActionId() {
      return R.id.action_telemetryMainFragment_to_meterReadingsFragment;
    }

    public int getMeterId() {
      // Unboxes the stored Integer, which is present because the constructor sets it.
      return (int) arguments.get("meter_id");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionTelemetryMainFragmentToMeterReadingsFragment that = (ActionTelemetryMainFragmentToMeterReadingsFragment) object;
      // Both sides always hold the key, so this check passes and the id comparison decides the
      // result.
      if (arguments.containsKey("meter_id") != that.arguments.containsKey("meter_id")) {
        return false;
      }
      if (getMeterId() != that.getMeterId()) {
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
      // Combines the values with a multiplier of 31, e.g. meterId 5 gives (31 + 5) * 31 + action
      // id = 1116 + action id.
      result = 31 * result + getMeterId();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Produces text such as
      // ActionTelemetryMainFragmentToMeterReadingsFragment(actionId=...){meterId=5}.
      return "ActionTelemetryMainFragmentToMeterReadingsFragment(actionId=" + getActionId() + "){"
          + "meterId=" + getMeterId()
          + "}";
    }
  }

  /**
   * Has the same shape as the meter action, keyed by sensor_id and pointing to the sensor details
   * destination.
   */
  public static class ActionTelemetryMainFragmentToSensorDetailsFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionTelemetryMainFragmentToSensorDetailsFragment(int sensorId) {
        this.arguments.put("sensor_id", sensorId);
    }

    /**
     * Overwrites sensor_id and returns this for chaining.
     */
    public ActionTelemetryMainFragmentToSensorDetailsFragment setSensorId(int sensorId) {
        this.arguments.put("sensor_id", sensorId);
      return this;
    }

    @Override
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      // Builds a fresh Bundle on every call, so an id changed through setSensorId after one call
      // shows up in the next.
      if (arguments.containsKey("sensor_id")) {
        int sensorId = (int) arguments.get("sensor_id");
        __outBundle.putInt("sensor_id", sensorId);
      }
      return __outBundle;
    }

    @Override
    public int getActionId() {
      return R.id.action_telemetryMainFragment_to_sensorDetailsFragment;
    }

    public int getSensorId() {
      return (int) arguments.get("sensor_id");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionTelemetryMainFragmentToSensorDetailsFragment that = (ActionTelemetryMainFragmentToSensorDetailsFragment) object;
      // Both actions always carry sensor_id, so only the id and action comparisons can differ.
      if (arguments.containsKey("sensor_id") != that.arguments.containsKey("sensor_id")) {
        return false;
      }
      if (getSensorId() != that.getSensorId()) {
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
      // Combines the values the same way, e.g. sensorId 7 gives (31 + 7) * 31 + action id = 1178 +
      // action id.
      result = 31 * result + getSensorId();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Produces text such as
      // ActionTelemetryMainFragmentToSensorDetailsFragment(actionId=...){sensorId=7}.
      return "ActionTelemetryMainFragmentToSensorDetailsFragment(actionId=" + getActionId() + "){"
          + "sensorId=" + getSensorId()
          + "}";
    }
  }
}
