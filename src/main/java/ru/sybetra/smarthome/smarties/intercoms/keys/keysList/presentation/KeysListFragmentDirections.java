/*
 * Builds the navigation actions that leave the keys list screen, one for the key details screen
 * and one for the connect key screen. Each action object keeps its arguments in a private map, and
 * getArguments turns that map into a Bundle. getActionId returns the resource id of the navigation
 * action. For the details action, the bundle keys and types are the ones
 * KeyDetailsFragmentArgs.fromBundle requires, so that reader's checks pass on the bundle. The
 * setters change the action in place and return it, so callers can change values before
 * navigating.
 */
package ru.sybetra.smarthome.smarties.intercoms.keys.keysList.presentation;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.util.HashMap;

import ru.sybetra.smarthome.R;

public class KeysListFragmentDirections {
  /**
   * Only the static factory methods are used, so this class is never instantiated.
   */
  private KeysListFragmentDirections() {
  }

  @NonNull
  public static ActionKeysListFragmentToConnectKeyFragment actionKeysListFragmentToConnectKeyFragment(int intercomId) {
    return new ActionKeysListFragmentToConnectKeyFragment(intercomId);
  }

  @NonNull
  public static ActionKeysListFragmentToKeyDetailsFragment actionKeysListFragmentToKeyDetailsFragment(
      int intercomId, int keyId, String keyName) {
    return new ActionKeysListFragmentToKeyDetailsFragment(intercomId, keyId, keyName);
  }

  public static class ActionKeysListFragmentToKeyDetailsFragment implements NavDirections {
    /**
     * Holds "intercom_id" and "key_id" as Integer and "key_name" as a String, which may be null.
     */
    private final HashMap arguments = new HashMap();

    private ActionKeysListFragmentToKeyDetailsFragment(int intercomId, int keyId,
        String keyName) {
      // All three keys are always put, so getArguments always emits every key that
      // KeyDetailsFragmentArgs.fromBundle requires.
      this.arguments.put("intercom_id", intercomId);
      this.arguments.put("key_id", keyId);
      this.arguments.put("key_name", keyName);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionKeysListFragmentToKeyDetailsFragment setIntercomId(int intercomId) {
      this.arguments.put("intercom_id", intercomId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionKeysListFragmentToKeyDetailsFragment setKeyId(int keyId) {
      this.arguments.put("key_id", keyId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionKeysListFragmentToKeyDetailsFragment setKeyName(String keyName) {
      this.arguments.put("key_name", keyName);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // Writes ints with putInt and the name with putString under the exact names the details
      // arguments read back.
      Bundle __result = new Bundle();
      if (arguments.containsKey("intercom_id")) {
        int intercomId = (int) arguments.get("intercom_id");
        __result.putInt("intercom_id", intercomId);
      }
      if (arguments.containsKey("key_id")) {
        int keyId = (int) arguments.get("key_id");
        __result.putInt("key_id", keyId);
      }
      if (arguments.containsKey("key_name")) {
        String keyName = (String) arguments.get("key_name");
        __result.putString("key_name", keyName);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    public int getIntercomId() {
      return (int) arguments.get("intercom_id");
    }

    @SuppressWarnings("unchecked")
    public int getKeyId() {
      return (int) arguments.get("key_id");
    }

    @SuppressWarnings("unchecked")
    public String getKeyName() {
      return (String) arguments.get("key_name");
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
      ActionKeysListFragmentToKeyDetailsFragment that = (ActionKeysListFragmentToKeyDetailsFragment) object;
      if (arguments.containsKey("intercom_id") != that.arguments.containsKey("intercom_id")) {
        return false;
      }
      if (getIntercomId() != that.getIntercomId()) {
        return false;
      }
      if (arguments.containsKey("key_id") != that.arguments.containsKey("key_id")) {
        return false;
      }
      if (getKeyId() != that.getKeyId()) {
        return false;
      }
      if (arguments.containsKey("key_name") != that.arguments.containsKey("key_name")) {
        return false;
      }
      if (getKeyName() != null ? !getKeyName().equals(that.getKeyName()) : that.getKeyName() != null) {
        return false;
      }
      // The action id is compared too, so actions of different types with equal arguments are
      // never equal.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + getIntercomId();
      result = 31 * result + getKeyId();
      result = 31 * result + (getKeyName() != null ? getKeyName().hashCode() : 0);
      // Adds the action id last. For example, intercomId 1, keyId 2 and a null name give 32, then
      // 994, then 30814, and then 30814*31 plus the action id.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Puts the action id in the prefix and lists the three argument values.
      return "ActionKeysListFragmentToKeyDetailsFragment(actionId=" + getActionId() + "){"
          + "intercomId=" + getIntercomId()
          + ", keyId=" + getKeyId()
          + ", keyName=" + getKeyName()
          + "}";
    }

    @Override
    public int getActionId() {
      // The resource id of this navigation action, compared in equals and mixed into hashCode.
      return R.id.action_keysListFragment_to_keyDetailsFragment;
    }
  }

  /**
   * Carries only the intercom id to the connect key screen, under the same "intercom_id" key as
   * the details action.
   */
  public static class ActionKeysListFragmentToConnectKeyFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionKeysListFragmentToConnectKeyFragment(int intercomId) {
      this.arguments.put("intercom_id", intercomId);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionKeysListFragmentToConnectKeyFragment setIntercomId(int intercomId) {
      this.arguments.put("intercom_id", intercomId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // The bundle holds only "intercom_id", written as an int.
      Bundle __result = new Bundle();
      if (arguments.containsKey("intercom_id")) {
        int intercomId = (int) arguments.get("intercom_id");
        __result.putInt("intercom_id", intercomId);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    public int getIntercomId() {
      return (int) arguments.get("intercom_id");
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
      ActionKeysListFragmentToConnectKeyFragment that = (ActionKeysListFragmentToConnectKeyFragment) object;
      if (arguments.containsKey("intercom_id") != that.arguments.containsKey("intercom_id")) {
        return false;
      }
      if (getIntercomId() != that.getIntercomId()) {
        return false;
      }
      // Besides the intercom id, the action id must match for two actions to be equal.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // For example, intercomId 7 gives 31+7=38, and then 38*31 plus the action id.
      result = 31 * result + getIntercomId();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionKeysListFragmentToConnectKeyFragment(actionId=" + getActionId() + "){"
          + "intercomId=" + getIntercomId()
          + "}";
    }

    @Override
    public int getActionId() {
      // The resource id of the connect key navigation action, used in equals, hashCode and
      // toString.
      return R.id.action_keysListFragment_to_connectKeyFragment;
    }
  }
}
