/*
 * From the success screen, offers the same two global actions, search-address and success,
 * returning whatever NavGraphAddingTelemetryDeviceDirections builds without adding ids or
 * arguments.
 */
package ru.sybetra.smarthome.access.addNewDevice.presentation.telemetry.presentation;

import androidx.navigation.NavDirections;

import ru.sybetra.smarthome.NavGraphAddingTelemetryDeviceDirections;

public class SuccessFragmentDirections {
  private SuccessFragmentDirections() {
  }

  public static NavDirections actionGlobalToSearchAddressFragment() {
    return NavGraphAddingTelemetryDeviceDirections.actionGlobalToSearchAddressFragment();
  }

  public static NavDirections actionGlobalToSuccessFragment() {
    return NavGraphAddingTelemetryDeviceDirections.actionGlobalToSuccessFragment();
  }
}
