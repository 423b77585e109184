/*
 * Provides the single argument-free navigation action from the all-folders screen into the nested
 * folder editing graph, identified only by its resource id.
 */
package ru.sybetra.smarthome.folders.presentation.allfolders.screen;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import ru.sybetra.smarthome.R;

public class AllFoldersFragmentDirections {
  private AllFoldersFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionAllFoldersFragmentToNavGraphEditFolder() {
    return new ActionOnlyNavDirections(R.id.action_allFoldersFragment_to_nav_graph_edit_folder);
  }
}
