/*
 * Exposes only the two actions shared across the telemetry device graph, search address and
 * success, by forwarding to NavGraphAddingTelemetryDeviceDirections; the screen has no actions of
 * its own and nothing is stored.
 */
package ru.sybetra.smarthome.access.addNewDevice.presentation.telemetry.presentation;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import ru.sybetra.smarthome.NavGraphAddingTelemetryDeviceDirections;

public class AddingAddressFragmentDirections {
  private AddingAddressFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionGlobalToSearchAddressFragment() {
    return NavGraphAddingTelemetryDeviceDirections.actionGlobalToSearchAddressFragment();
  }

  @NonNull
  public static NavDirections actionGlobalToSuccessFragment() {
    return NavGraphAddingTelemetryDeviceDirections.actionGlobalToSuccessFragment();
  }
}
