/*
 * Provides the one outgoing navigation from the add-devices-in-folder screen, to the camera search
 * on a map, as an action identified only by its id that carries no arguments.
 */
package ru.sybetra.smarthome.folders.presentation.adddevicesinfolder.screen;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import ru.sybetra.smarthome.R;

public class AddDevicesInFolderFragmentDirections {
  private AddDevicesInFolderFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionAddDevicesInFolderFragmentToSearchCamerasOnMapFragment() {
    return new ActionOnlyNavDirections(R.id.action_addDevicesInFolderFragment_to_searchCamerasOnMapFragment);
  }
}
