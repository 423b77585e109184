/*
 * Builds navigation requests from the meter readings screen to four destinations: address change,
 * resource change, chart period selection and meter correction. Each static factory takes the
 * required arguments and returns an action object implementing NavDirections, which keeps its
 * values in a private map. The navigator later calls getArguments to copy those values into a
 * Bundle and getActionId to pick the navigation action. Setters can replace values on the returned
 * object before it is handed over, and the map keys are also the Bundle keys the destination must
 * read. Equality and hashing cover the arguments plus the action id, so two requests with the same
 * values compare equal.
 */
package ru.sybetra.smarthome.smarties.telemetry.meters.readings.presentation;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import ru.sybetra.smarthome.R;

/**
 * The private constructor leaves the static factories below as the only entry points, so the outer
 * class is never instantiated.
 */
public class MeterReadingsFragmentDirections {
  private MeterReadingsFragmentDirections() {
  }

  /**
   * The meter id is boxed into an Integer under the "meter_id" key; any int, including zero or a
   * negative value, is accepted without checks.
   */
  @NonNull
  public static ActionMeterReadingsFragmentToChangeAddressFragment actionMeterReadingsFragmentToChangeAddressFragment(
      int meterId) {
    return new ActionMeterReadingsFragmentToChangeAddressFragment(meterId);
  }

  @NonNull
  public static ActionMeterReadingsFragmentToChangeResourceFragment actionMeterReadingsFragmentToChangeResourceFragment(
      int meterId) {
    return new ActionMeterReadingsFragmentToChangeResourceFragment(meterId);
  }

  /**
   * Throws IllegalArgumentException at call time if periodParameters is null, because the
   * constructor checks it before storing it.
   */
  @NonNull
  public static ActionMeterReadingsFragmentToSetPeriodForChartFragment actionMeterReadingsFragmentToSetPeriodForChartFragment(
      @NonNull PeriodParameters periodParameters) {
    return new ActionMeterReadingsFragmentToSetPeriodForChartFragment(periodParameters);
  }

  /**
   * Both strings are checked for null in the constructor, serial number first, so a null serial
   * number throws before the name is looked at.
   */
  @NonNull
  public static ActionMeterReadingsFragmentToMeterCorrectionFragment actionMeterReadingsFragmentToMeterCorrectionFragment(
      @NonNull String meterSerialNumber, @NonNull String meterName) {
    return new ActionMeterReadingsFragmentToMeterCorrectionFragment(meterSerialNumber, meterName);
  }

  public static class ActionMeterReadingsFragmentToChangeAddressFragment implements NavDirections {
    /**
     * Raw map from Bundle key to boxed value; the constructor always fills "meter_id", so the key
     * is present for every object built through the factory.
     */
    private final HashMap arguments = new HashMap();

    private ActionMeterReadingsFragmentToChangeAddressFragment(int meterId) {
      this.arguments.put("meter_id", meterId);
    }

    @NonNull
    public ActionMeterReadingsFragmentToChangeAddressFragment setMeterId(int meterId) {
      this.arguments.put("meter_id", meterId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // A fresh Bundle is built on every call, so a change made through setMeterId after an
      // earlier call shows up in the next one.
      Bundle __result = new Bundle();
      if (arguments.containsKey("meter_id")) {
        // The cast unboxes the stored Integer; it cannot meet null because the key is only ever
        // stored with a value taken from an int.
        int meterId = (int) arguments.get("meter_id");
        __result.putInt("meter_id", meterId);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_meterReadingsFragment_to_changeAddressFragment;
    }

    @SuppressWarnings("unchecked")
    public int getMeterId() {
      // Unboxes without a containsKey check, relying on the constructor having stored "meter_id".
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
      ActionMeterReadingsFragmentToChangeAddressFragment that = (ActionMeterReadingsFragmentToChangeAddressFragment) object;
      // Key presence is compared first, then the value, then the action id; the other action
      // classes below follow the same order.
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
      // Example: meterId 5 gives 31 * 1 + 5 = 36, then 31 * 36 = 1116 plus the action id; large
      // values wrap around on int overflow, which is harmless for a hash.
      result = 31 * result + getMeterId();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionMeterReadingsFragmentToChangeAddressFragment(actionId=" + getActionId() + "){"
          + "meterId=" + getMeterId()
          + "}";
    }
  }

  /**
   * Same shape as the address action, differing only in the action id it returns, so the same
   * meter id reaches a different destination.
   */
  public static class ActionMeterReadingsFragmentToChangeResourceFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionMeterReadingsFragmentToChangeResourceFragment(int meterId) {
      this.arguments.put("meter_id", meterId);
    }

    @NonNull
    public ActionMeterReadingsFragmentToChangeResourceFragment setMeterId(int meterId) {
      this.arguments.put("meter_id", meterId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("meter_id")) {
        int meterId = (int) arguments.get("meter_id");
        __result.putInt("meter_id", meterId);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_meterReadingsFragment_to_changeResourceFragment;
    }

    @SuppressWarnings("unchecked")
    public int getMeterId() {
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
      ActionMeterReadingsFragmentToChangeResourceFragment that = (ActionMeterReadingsFragmentToChangeResourceFragment) object;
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
      result = 31 * result + getMeterId();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionMeterReadingsFragmentToChangeResourceFragment(actionId=" + getActionId() + "){"
          + "meterId=" + getMeterId()
          + "}";
    }
  }

  /**
   * Carries a PeriodParameters object, the only argument here that is neither a primitive nor a
   * String, so it needs a Parcelable or Serializable type to go into a Bundle.
   */
  public static class ActionMeterReadingsFragmentToSetPeriodForChartFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionMeterReadingsFragmentToSetPeriodForChartFragment(
        @NonNull PeriodParameters periodParameters) {
      if (periodParameters == null) {
        throw new IllegalArgumentException("Argument \"period_parameters\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("period_parameters", periodParameters);
    }

    @NonNull
    public ActionMeterReadingsFragmentToSetPeriodForChartFragment setPeriodParameters(
        @NonNull PeriodParameters periodParameters) {
      if (periodParameters == null) {
        throw new IllegalArgumentException("Argument \"period_parameters\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("period_parameters", periodParameters);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("period_parameters")) {
        PeriodParameters periodParameters = (PeriodParameters) arguments.get("period_parameters");
        // The check is on the declared class, not the instance, so the branch taken is the same on
        // every call. Parcelable wins if PeriodParameters implements both interfaces. A class
        // implementing neither makes getArguments throw UnsupportedOperationException whenever
        // navigation reads the arguments.
        if (Parcelable.class.isAssignableFrom(PeriodParameters.class) || periodParameters == null) {
          // Class.cast checks the type at runtime and passes null through unchanged.
          __result.putParcelable("period_parameters", (Parcelable) Parcelable.class.cast(periodParameters));
        } else if (Serializable.class.isAssignableFrom(PeriodParameters.class)) {
          __result.putSerializable("period_parameters", (Serializable) Serializable.class.cast(periodParameters));
        } else {
          throw new UnsupportedOperationException(PeriodParameters.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_meterReadingsFragment_to_setPeriodForChartFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public PeriodParameters getPeriodParameters() {
      // Returns the stored instance itself, so changes made to that object after this action is
      // built are visible when getArguments runs.
      return (PeriodParameters) arguments.get("period_parameters");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionMeterReadingsFragmentToSetPeriodForChartFragment that = (ActionMeterReadingsFragmentToSetPeriodForChartFragment) object;
      if (arguments.containsKey("period_parameters") != that.arguments.containsKey("period_parameters")) {
        return false;
      }
      // PeriodParameters is compared with its own equals, so whether two period requests match
      // depends on how that class defines equality.
      if (getPeriodParameters() != null ? !getPeriodParameters().equals(that.getPeriodParameters()) : that.getPeriodParameters() != null) {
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
      // A null value would contribute 0, though the constructor and setter checks keep the stored
      // value non-null.
      result = 31 * result + (getPeriodParameters() != null ? getPeriodParameters().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionMeterReadingsFragmentToSetPeriodForChartFragment(actionId=" + getActionId() + "){"
          + "periodParameters=" + getPeriodParameters()
          + "}";
    }
  }

  /**
   * Carries two string arguments, and the constructor and both setters reject null for each.
   */
  public static class ActionMeterReadingsFragmentToMeterCorrectionFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionMeterReadingsFragmentToMeterCorrectionFragment(
        @NonNull String meterSerialNumber, @NonNull String meterName) {
      if (meterSerialNumber == null) {
        throw new IllegalArgumentException("Argument \"meter_serial_number\" is marked as non-null but was passed a null value.");
      }
      // The serial number is stored before meterName is checked, but a throw on a null name still
      // discards the whole object because the constructor never returns.
      this.arguments.put("meter_serial_number", meterSerialNumber);
      if (meterName == null) {
        throw new IllegalArgumentException("Argument \"meter_name\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("meter_name", meterName);
    }

    @NonNull
    public ActionMeterReadingsFragmentToMeterCorrectionFragment setMeterSerialNumber(
        @NonNull String meterSerialNumber) {
      if (meterSerialNumber == null) {
        throw new IllegalArgumentException("Argument \"meter_serial_number\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("meter_serial_number", meterSerialNumber);
      return this;
    }

    @NonNull
    public ActionMeterReadingsFragmentToMeterCorrectionFragment setMeterName(
        @NonNull String meterName) {
      if (meterName == null) {
        throw new IllegalArgumentException("Argument \"meter_name\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("meter_name", meterName);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // Each key present in the map is copied with putString; since the constructor stores both,
      // the Bundle always carries both strings.
      Bundle __result = new Bundle();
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

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_meterReadingsFragment_to_meterCorrectionFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getMeterSerialNumber() {
      return (String) arguments.get("meter_serial_number");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getMeterName() {
      return (String) arguments.get("meter_name");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionMeterReadingsFragmentToMeterCorrectionFragment that = (ActionMeterReadingsFragmentToMeterCorrectionFragment) object;
      if (arguments.containsKey("meter_serial_number") != that.arguments.containsKey("meter_serial_number")) {
        return false;
      }
      // Strings are compared by content, so equal serial numbers held in different String
      // instances still match.
      if (getMeterSerialNumber() != null ? !getMeterSerialNumber().equals(that.getMeterSerialNumber()) : that.getMeterSerialNumber() != null) {
        return false;
      }
      if (arguments.containsKey("meter_name") != that.arguments.containsKey("meter_name")) {
        return false;
      }
      if (getMeterName() != null ? !getMeterName().equals(that.getMeterName()) : that.getMeterName() != null) {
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
      // The serial number is mixed in before the name, so swapping the two values usually changes
      // the result.
      result = 31 * result + (getMeterSerialNumber() != null ? getMeterSerialNumber().hashCode() : 0);
      result = 31 * result + (getMeterName() != null ? getMeterName().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionMeterReadingsFragmentToMeterCorrectionFragment(actionId=" + getActionId() + "){"
          + "meterSerialNumber=" + getMeterSerialNumber()
          + ", meterName=" + getMeterName()
          + "}";
    }
  }
}
