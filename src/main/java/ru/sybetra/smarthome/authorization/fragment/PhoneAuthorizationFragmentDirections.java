/*
 * Offers the only action from the phone authorization screen, to contract selection. It carries
 * just an action id, so the destination receives an empty argument Bundle.
 */
package ru.sybetra.smarthome.authorization.fragment;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import ru.sybetra.smarthome.R;

public class PhoneAuthorizationFragmentDirections {
  private PhoneAuthorizationFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionPhoneAuthorizationFragmentToSelectContractFragment() {
    return new ActionOnlyNavDirections(R.id.action_phoneAuthorizationFragment_to_selectContractFragment);
  }
}
