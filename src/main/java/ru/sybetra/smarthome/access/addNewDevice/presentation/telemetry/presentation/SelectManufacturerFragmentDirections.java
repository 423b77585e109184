/*
 * Supplies the navigation actions for the manufacturer selection screen as NavDirections objects;
 * the private constructor leaves only the static methods usable.
 */
package ru.sybetra.smarthome.access.addNewDevice.presentation.telemetry.presentation;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import ru.sybetra.smarthome.NavGraphAddingTelemetryDeviceDirections;
import ru.sybetra.smarthome.R;

public class SelectManufacturerFragmentDirections {
  private SelectManufacturerFragmentDirections() {
  }

  /**
   * Carries just this action's id and no arguments, so the destination receives an empty argument
   * set.
   */
  public static NavDirections actionSelectManufacturerFragmentToAddElehantFragment() {
    return new ActionOnlyNavDirections(R.id.action_selectManufacturerFragment_to_addElehantFragment);
  }

  /**
   * Both global actions delegate to NavGraphAddingTelemetryDeviceDirections, keeping their ids
   * defined in one place.
   */
  public static NavDirections actionGlobalToSearchAddressFragment() {
    return NavGraphAddingTelemetryDeviceDirections.actionGlobalToSearchAddressFragment();
  }

  public static NavDirections actionGlobalToSuccessFragment() {
    return NavGraphAddingTelemetryDeviceDirections.actionGlobalToSuccessFragment();
  }
}
