/*
 * Builds the navigation from the folder editing screen to the add-devices screen, carrying the
 * JSON string that AddDevicesInFolderFragmentArgs reads back. The factory method requires the
 * string up front, and the setter can replace it later. getArguments writes the string to a bundle
 * under the same key the receiving side checks. The action id is fixed in getActionId and also
 * takes part in equality and hashing.
 */
package ru.sybetra.smarthome.folders.presentation.editfolder.screen;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.util.HashMap;

import ru.sybetra.smarthome.R;

public class EditFolderFragmentDirections {
  private EditFolderFragmentDirections() {
  }

  @NonNull
  public static ActionEditFolderFragmentToAddDevicesInFolderFragment actionEditFolderFragmentToAddDevicesInFolderFragment(
      @NonNull String addDevicesInFolderArgsJson) {
    return new ActionEditFolderFragmentToAddDevicesInFolderFragment(addDevicesInFolderArgsJson);
  }

  public static class ActionEditFolderFragmentToAddDevicesInFolderFragment implements NavDirections {
    /**
     * Holds the single argument by name, with the same key used by the receiving args class.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionEditFolderFragmentToAddDevicesInFolderFragment(
        @NonNull String addDevicesInFolderArgsJson) {
      // Seeding the key here means the argument is always present, so the receiver's missing-key
      // exception cannot come from directions built through this class.
      this.arguments.put("addDevicesInFolderArgsJson", addDevicesInFolderArgsJson);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionEditFolderFragmentToAddDevicesInFolderFragment setAddDevicesInFolderArgsJson(
        @NonNull String addDevicesInFolderArgsJson) {
      this.arguments.put("addDevicesInFolderArgsJson", addDevicesInFolderArgsJson);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // The constructor always puts the key, so this branch always runs and the bundle always
      // carries the string.
      if (arguments.containsKey("addDevicesInFolderArgsJson")) {
        String addDevicesInFolderArgsJson = (String) arguments.get("addDevicesInFolderArgsJson");
        __result.putString("addDevicesInFolderArgsJson", addDevicesInFolderArgsJson);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getAddDevicesInFolderArgsJson() {
      return (String) arguments.get("addDevicesInFolderArgsJson");
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionEditFolderFragmentToAddDevicesInFolderFragment that = (ActionEditFolderFragmentToAddDevicesInFolderFragment) object;
      if (arguments.containsKey("addDevicesInFolderArgsJson") != that.arguments.containsKey("addDevicesInFolderArgsJson")) {
        return false;
      }
      if (getAddDevicesInFolderArgsJson() != null ? !getAddDevicesInFolderArgsJson().equals(that.getAddDevicesInFolderArgsJson()) : that.getAddDevicesInFolderArgsJson() != null) {
        return false;
      }
      // The id is a constant for this class, so this check never fails between two of its
      // instances, and equality rests on the argument alone.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getAddDevicesInFolderArgsJson() != null ? getAddDevicesInFolderArgsJson().hashCode() : 0);
      // The hash is (31 + argument hash) * 31 + action id. For example, a null argument gives 31 *
      // 31 + id, which is 961 + id.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionEditFolderFragmentToAddDevicesInFolderFragment(actionId=" + getActionId() + "){"
          + "addDevicesInFolderArgsJson=" + getAddDevicesInFolderArgsJson()
          + "}";
    }

    @Override
    public int getActionId() {
      // Constant id from the navigation resources. The graph binds it to the add-devices
      // destination, and equals and hashCode above read it too.
      return R.id.action_editFolderFragment_to_addDevicesInFolderFragment;
    }
  }
}
