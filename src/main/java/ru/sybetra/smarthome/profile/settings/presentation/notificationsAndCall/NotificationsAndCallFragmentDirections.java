/*
 * Supplies the one move from the notifications-and-call screen to the intercom calls screen,
 * wrapping its action ID in ActionOnlyNavDirections, which carries no arguments.
 */
package ru.sybetra.smarthome.profile.settings.presentation.notificationsAndCall;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import ru.sybetra.smarthome.R;

public class NotificationsAndCallFragmentDirections {
  private NotificationsAndCallFragmentDirections() {
  }

  public static NavDirections actionNotificationsAndCallFragmentToCallsFromIntercomsFragment() {
    return new ActionOnlyNavDirections(R.id.action_notificationsAndCallFragment_to_callsFromIntercomsFragment);
  }
}
