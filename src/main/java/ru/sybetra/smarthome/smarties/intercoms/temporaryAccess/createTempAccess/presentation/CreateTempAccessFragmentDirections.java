/*
 * Builds the navigation request from the temporary access creation screen to the details screen,
 * carrying a TemporaryAccess. The static factory creates the action object, which stores the value
 * under "temporaryAccess" and rejects null. The navigation controller uses getActionId for the
 * destination and getArguments for the Bundle. It follows the same pattern as the intercom choice
 * action, with TemporaryAccess in place of Intercom.
 */
package ru.sybetra.smarthome.smarties.intercoms.temporaryAccess.createTempAccess.presentation;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import ru.sybetra.smarthome.R;
import ru.sybetra.smarthome.smarties.intercoms.temporaryAccess.main.domain.TemporaryAccess;

public class CreateTempAccessFragmentDirections {
  /**
   * Private because only the static factory is meant to be used.
   */
  private CreateTempAccessFragmentDirections() {
  }

  @NonNull
  public static ActionCreateTempAccessFragmentToTempAccessDetailsFragment actionCreateTempAccessFragmentToTempAccessDetailsFragment(
      @NonNull TemporaryAccess temporaryAccess) {
    return new ActionCreateTempAccessFragmentToTempAccessDetailsFragment(temporaryAccess);
  }

  @SuppressWarnings("unchecked")
  public static class ActionCreateTempAccessFragmentToTempAccessDetailsFragment implements NavDirections {
    /**
     * Maps the argument name to its value. The constructor and setTemporaryAccess are the only
     * writers, and both throw on null.
     */
    private final HashMap arguments = new HashMap();

    private ActionCreateTempAccessFragmentToTempAccessDetailsFragment(
        @NonNull TemporaryAccess temporaryAccess) {
      if (temporaryAccess == null) {
        throw new IllegalArgumentException("Argument \"temporaryAccess\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("temporaryAccess", temporaryAccess);
    }

    /**
     * Replaces the stored value on this same object and returns it, so calls can be chained before
     * navigating.
     */
    @NonNull
    public ActionCreateTempAccessFragmentToTempAccessDetailsFragment setTemporaryAccess(
        @NonNull TemporaryAccess temporaryAccess) {
      if (temporaryAccess == null) {
        throw new IllegalArgumentException("Argument \"temporaryAccess\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("temporaryAccess", temporaryAccess);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("temporaryAccess")) {
        TemporaryAccess temporaryAccess = (TemporaryAccess) arguments.get("temporaryAccess");
        // The storage kind is decided by the TemporaryAccess class: Parcelable first, then
        // Serializable. If it is neither, the exception is thrown when the arguments are
        // requested, not when the action is created.
        if (Parcelable.class.isAssignableFrom(TemporaryAccess.class) || temporaryAccess == null) {
          __result.putParcelable("temporaryAccess", Parcelable.class.cast(temporaryAccess));
        } else if (Serializable.class.isAssignableFrom(TemporaryAccess.class)) {
          __result.putSerializable("temporaryAccess", Serializable.class.cast(temporaryAccess));
        } else {
          throw new UnsupportedOperationException(TemporaryAccess.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @NonNull
    public TemporaryAccess getTemporaryAccess() {
      return (TemporaryAccess) arguments.get("temporaryAccess");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionCreateTempAccessFragmentToTempAccessDetailsFragment that = (ActionCreateTempAccessFragmentToTempAccessDetailsFragment) object;
      // Both sides must agree on having the key before their values are compared with
      // TemporaryAccess.equals.
      if (arguments.containsKey("temporaryAccess") != that.arguments.containsKey("temporaryAccess")) {
        return false;
      }
      if (getTemporaryAccess() != null ? !getTemporaryAccess().equals(that.getTemporaryAccess()) : that.getTemporaryAccess() != null) {
        return false;
      }
      // Two actions of this class always return the same id, so this check only matters if
      // getActionId is changed.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getTemporaryAccess() != null ? getTemporaryAccess().hashCode() : 0);
      // Mixes in the fixed action id: with a value hash of 7 the result is (31 + 7) * 31 + the id
      // = 1178 + the id.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Shows the action id followed by the value's own toString, which helps when logging
      // navigation calls.
      return "ActionCreateTempAccessFragmentToTempAccessDetailsFragment(actionId=" + getActionId() + "){" +
          "temporaryAccess=" + getTemporaryAccess() +
          "}";
    }

    @Override
    public int getActionId() {
      return R.id.action_createTempAccessFragment_to_tempAccessDetailsFragment;
    }
  }
}
