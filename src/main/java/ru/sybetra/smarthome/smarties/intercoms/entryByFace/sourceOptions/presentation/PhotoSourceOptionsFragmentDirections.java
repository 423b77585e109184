/*
 * Supplies the two navigation actions that leave the photo source options screen. The action to
 * the choose-intercom screen has no arguments and returns an ActionOnlyNavDirections. The action
 * to the recognizable-photo screen holds an optional "request_key" string in a map. Callers set it
 * fluently through setRequestKey, and getArguments turns it into a Bundle at navigation time.
 */
package ru.sybetra.smarthome.smarties.intercoms.entryByFace.sourceOptions.presentation;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.util.HashMap;

import ru.sybetra.smarthome.R;

public class PhotoSourceOptionsFragmentDirections {
  private PhotoSourceOptionsFragmentDirections() {
  }

  @NonNull
  public static ActionPhotoSourceOptionsFragmentToTakeRecognizablePhotoFragment actionPhotoSourceOptionsFragmentToTakeRecognizablePhotoFragment(
      ) {
    // Starts with an empty map. The request key is optional, so the caller may chain setRequestKey
    // before navigating.
    return new ActionPhotoSourceOptionsFragmentToTakeRecognizablePhotoFragment();
  }

  @NonNull
  public static NavDirections actionPhotoSourceOptionsFragmentToEntryByFaceChooseIntercomFragment(
      ) {
    return new ActionOnlyNavDirections(R.id.action_photoSourceOptionsFragment_to_entryByFaceChooseIntercomFragment);
  }

  public static class ActionPhotoSourceOptionsFragmentToTakeRecognizablePhotoFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionPhotoSourceOptionsFragmentToTakeRecognizablePhotoFragment() {
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionPhotoSourceOptionsFragmentToTakeRecognizablePhotoFragment setRequestKey(
        String requestKey) {
      // A null value is stored as well, which makes containsKey true. This matters to equals.
      this.arguments.put("request_key", requestKey);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int getActionId() {
      return R.id.action_photoSourceOptionsFragment_to_takeRecognizablePhotoFragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("request_key")) {
        String requestKey = (String) arguments.get("request_key");
        __result.putString("request_key", requestKey);
      } else {
        // When the key was never set, it is still written with a null value, so the destination
        // always finds "request_key" in its bundle.
        __result.putString("request_key", null);
      }
      return __result;
    }

    public String getRequestKey() {
      return (String) arguments.get("request_key");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionPhotoSourceOptionsFragmentToTakeRecognizablePhotoFragment that = (ActionPhotoSourceOptionsFragmentToTakeRecognizablePhotoFragment) object;
      // An action that never called setRequestKey and one that set it to null differ here and are
      // not equal, even though getRequestKey returns null for both.
      if (arguments.containsKey("request_key") != that.arguments.containsKey("request_key")) {
        return false;
      }
      if (getRequestKey() != null ? !getRequestKey().equals(that.getRequestKey()) : that.getRequestKey() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Hashing ignores whether the key is present, so the two cases above share a hash. This is
      // allowed for unequal objects.
      result = 31 * result + (getRequestKey() != null ? getRequestKey().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @SuppressLint("RestrictedApi")
    @Override
    public String toString() {
      return "ActionPhotoSourceOptionsFragmentToTakeRecognizablePhotoFragment("
          + "actionId=" + getActionId()
          + "){requestKey=" + getRequestKey()
          + "}";
    }
  }
}
