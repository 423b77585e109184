/*
 * Exposes the two global actions reachable from the resource selection screen, search-address and
 * success, each returned as built by NavGraphAddingTelemetryDeviceDirections with no arguments
 * added.
 */
package ru.sybetra.smarthome.access.addNewDevice.presentation.telemetry.presentation;

import androidx.navigation.NavDirections;

import ru.sybetra.smarthome.NavGraphAddingTelemetryDeviceDirections;

public class SelectResourceFragmentDirections {
  private SelectResourceFragmentDirections() {
  }

  public static NavDirections actionGlobalToSearchAddressFragment() {
    return NavGraphAddingTelemetryDeviceDirections.actionGlobalToSearchAddressFragment();
  }

  public static NavDirections actionGlobalToSuccessFragment() {
    return NavGraphAddingTelemetryDeviceDirections.actionGlobalToSuccessFragment();
  }
}
