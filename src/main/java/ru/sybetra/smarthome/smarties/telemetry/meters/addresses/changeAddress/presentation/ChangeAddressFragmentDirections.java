/*
 * Supplies the navigation action from the change-address screen to the add-new-address screen as
 * NavDirections that carry only the action id and no arguments.
 */
package ru.sybetra.smarthome.smarties.telemetry.meters.addresses.changeAddress.presentation;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import ru.sybetra.smarthome.R;

public class ChangeAddressFragmentDirections {
  private ChangeAddressFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionChangeAddressFragmentToAddNewAddressFragment() {
    return new ActionOnlyNavDirections(R.id.action_changeAddressFragment_to_addNewAddressFragment);
  }
}
