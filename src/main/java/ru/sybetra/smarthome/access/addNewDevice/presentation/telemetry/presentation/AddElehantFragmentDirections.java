/*
 * Gives this telemetry screen its navigation actions. Two local moves, to QR reading and to manual
 * input, carry no arguments. Two shared actions of the telemetry device graph come from
 * NavGraphAddingTelemetryDeviceDirections.
 */
package ru.sybetra.smarthome.access.addNewDevice.presentation.telemetry.presentation;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import ru.sybetra.smarthome.NavGraphAddingTelemetryDeviceDirections;
import ru.sybetra.smarthome.R;

public class AddElehantFragmentDirections {
  private AddElehantFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionAddElehantFragmentToQrReaderFragment() {
    // No data travels with this move; the QR reader screen starts with an empty argument bundle.
    return new ActionOnlyNavDirections(R.id.action_addElehantFragment_to_qrReaderFragment);
  }

  @NonNull
  public static NavDirections actionAddElehantFragmentToInputManuallyFragment() {
    return new ActionOnlyNavDirections(R.id.action_addElehantFragment_to_inputManuallyFragment);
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
