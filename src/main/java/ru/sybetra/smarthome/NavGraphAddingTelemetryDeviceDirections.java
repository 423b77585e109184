/*
 * Supplies two argument-free NavDirections, for the search-address and success actions. Each is an
 * ActionOnlyNavDirections around an action id from this package's R, and the private constructor
 * keeps the class static-only.
 */
package ru.sybetra.smarthome;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class NavGraphAddingTelemetryDeviceDirections {
  private NavGraphAddingTelemetryDeviceDirections() {
  }

  @NonNull
  public static NavDirections actionGlobalToSearchAddressFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_to_searchAddressFragment);
  }

  @NonNull
  public static NavDirections actionGlobalToSuccessFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_to_successFragment);
  }
}
