/*
 * Gives the navigation action from the face-entry main screen to the photo source options screen.
 * The action carries no arguments, so it holds only its action id.
 */
package ru.sybetra.smarthome.smarties.intercoms.entryByFace.main.presentation;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import ru.sybetra.smarthome.R;

public class EntryByFaceMainFragmentDirections {
  private EntryByFaceMainFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionEntryByFaceMainFragmentToPhotoSourceOptionsFragment() {
    return new ActionOnlyNavDirections(R.id.action_entryByFaceMainFragment_to_photoSourceOptionsFragment);
  }
}
