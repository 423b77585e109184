/*
 * Offers one navigation action, from the video monitoring main screen to the camera-sharing
 * screen, as an ActionOnlyNavDirections that carries only its R action id and no arguments.
 */
package ru.sybetra.smarthome.videoMonitoring.main.presentation.screen;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import ru.sybetra.smarthome.R;

public class VideoMonitoringMainFragmentDirections {
  private VideoMonitoringMainFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionVideoMonitoringMainFragmentToShareCamerasFragment() {
    return new ActionOnlyNavDirections(R.id.action_videoMonitoringMainFragment_to_shareCamerasFragment);
  }
}
