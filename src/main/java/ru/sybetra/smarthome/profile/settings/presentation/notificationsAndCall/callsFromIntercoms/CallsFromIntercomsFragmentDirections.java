/*
 * Supplies the one move from the intercom calls screen to the screen for adding intercoms to
 * exceptions. It returns an ActionOnlyNavDirections that holds only that action ID and an empty
 * argument bundle.
 */
package ru.sybetra.smarthome.profile.settings.presentation.notificationsAndCall.callsFromIntercoms;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import ru.sybetra.smarthome.R;

public class CallsFromIntercomsFragmentDirections {
  private CallsFromIntercomsFragmentDirections() {
  }

  public static NavDirections actionCallsFromIntercomsFragmentToAddIntercomsToExceptionFragment() {
    return new ActionOnlyNavDirections(R.id.action_callsFromIntercomsFragment_to_addIntercomsToExceptionFragment);
  }
}
