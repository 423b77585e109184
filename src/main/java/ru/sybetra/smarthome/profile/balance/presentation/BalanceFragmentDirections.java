/*
 * Provides the one action from the balance screen to the contract list, as an
 * ActionOnlyNavDirections that carries only a resource id and no arguments.
 */
package ru.sybetra.smarthome.profile.balance.presentation;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import ru.sybetra.smarthome.R;

public class BalanceFragmentDirections {
  private BalanceFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionBalanceFragmentToContractListFragment() {
    return new ActionOnlyNavDirections(R.id.action_balanceFragment_to_contractListFragment);
  }
}
