/*
 * Supplies the single action from the camera-sharing screen to the accounts-with-access screen, as
 * an argument-free ActionOnlyNavDirections holding just its R action id.
 */
package ru.sybetra.smarthome.videoMonitoring.shareCameras.presentation.screen;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import ru.sybetra.smarthome.R;

public class ShareCamerasFragmentDirections {
  private ShareCamerasFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionShareCamerasFragmentToAccountsWithAccessFragment2() {
    return new ActionOnlyNavDirections(R.id.action_shareCamerasFragment_to_accountsWithAccessFragment2);
  }
}
