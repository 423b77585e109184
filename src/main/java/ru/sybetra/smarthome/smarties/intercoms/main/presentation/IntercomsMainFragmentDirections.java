/*
 * Supplies the navigation requests from the intercoms main screen to its six destinations. Five of
 * them carry no data and are returned as ActionOnlyNavDirections built from a single action id.
 * The personal intercoms route needs a PersonalIntercomsNavArgs, so it gets its own NavDirections
 * class. That class keeps the value in a map under "personal_intercoms_args", rejects null, and
 * turns it into a Bundle only when the navigation controller calls getArguments. Callers pick the
 * destination by choosing the factory method, and the resource id inside decides the target
 * screen.
 */
package ru.sybetra.smarthome.smarties.intercoms.main.presentation;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import ru.sybetra.smarthome.R;
import ru.sybetra.smarthome.smarties.intercoms.personal.main.domain.PersonalIntercomsNavArgs;

public class IntercomsMainFragmentDirections {
  private IntercomsMainFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionIntercomsMainFragmentToShareAccessFragment() {
    // An action-only direction has just an id, so the share access screen gets no arguments from
    // here.
    return new ActionOnlyNavDirections(R.id.action_intercomsMainFragment_to_shareAccessFragment);
  }

  @NonNull
  public static ActionIntercomsMainFragmentToPersonalIntercomsFragment actionIntercomsMainFragmentToPersonalIntercomsFragment(
      @NonNull PersonalIntercomsNavArgs personalIntercomsArgs) {
    // This is the only factory that takes data; the value is checked for null in the constructor
    // it calls.
    return new ActionIntercomsMainFragmentToPersonalIntercomsFragment(personalIntercomsArgs);
  }

  @NonNull
  public static NavDirections actionIntercomsMainFragmentToTemporaryAccessFragment() {
    return new ActionOnlyNavDirections(R.id.action_intercomsMainFragment_to_temporaryAccessFragment);
  }

  @NonNull
  public static NavDirections actionIntercomsMainFragmentToIntercomKeysMainFragment() {
    return new ActionOnlyNavDirections(R.id.action_intercomsMainFragment_to_intercomKeysMainFragment);
  }

  @NonNull
  public static NavDirections actionIntercomsMainFragmentToEntryByFaceMainFragment() {
    return new ActionOnlyNavDirections(R.id.action_intercomsMainFragment_to_entryByFaceMainFragment);
  }

  @NonNull
  public static NavDirections actionIntercomsMainFragmentToChooseBleIntercomFragment() {
    return new ActionOnlyNavDirections(R.id.action_intercomsMainFragment_to_chooseBleIntercomFragment);
  }

  /**
   * Carries the single required PersonalIntercomsNavArgs value for the personal intercoms route,
   * alongside its fixed action id.
   */
  public static class ActionIntercomsMainFragmentToPersonalIntercomsFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionIntercomsMainFragmentToPersonalIntercomsFragment(
        @NonNull PersonalIntercomsNavArgs personalIntercomsArgs) {
      // The null check means getPersonalIntercomsArgs never returns null on an action built
      // through the factory.
      if (personalIntercomsArgs == null) {
        throw new IllegalArgumentException("Argument \"personal_intercoms_args\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("personal_intercoms_args", personalIntercomsArgs);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionIntercomsMainFragmentToPersonalIntercomsFragment setPersonalIntercomsArgs(
        @NonNull PersonalIntercomsNavArgs personalIntercomsArgs) {
      if (personalIntercomsArgs == null) {
        throw new IllegalArgumentException("Argument \"personal_intercoms_args\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("personal_intercoms_args", personalIntercomsArgs);
      // Returning this lets callers chain the setter onto the factory call before handing the
      // action to the navigation controller.
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("personal_intercoms_args")) {
        PersonalIntercomsNavArgs personalIntercomsArgs = (PersonalIntercomsNavArgs) arguments.get("personal_intercoms_args");
        // The declared class of PersonalIntercomsNavArgs picks the storage. A Parcelable class
        // goes in with putParcelable and a Serializable-only class with putSerializable. Any other
        // class throws UnsupportedOperationException as soon as navigation asks for the arguments.
        if (Parcelable.class.isAssignableFrom(PersonalIntercomsNavArgs.class) || personalIntercomsArgs == null) {
          __result.putParcelable("personal_intercoms_args", (Parcelable) Parcelable.class.cast(personalIntercomsArgs));
        } else if (Serializable.class.isAssignableFrom(PersonalIntercomsNavArgs.class)) {
          __result.putSerializable("personal_intercoms_args", (Serializable) Serializable.class.cast(personalIntercomsArgs));
        } else {
          throw new UnsupportedOperationException(PersonalIntercomsNavArgs.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public PersonalIntercomsNavArgs getPersonalIntercomsArgs() {
      return (PersonalIntercomsNavArgs) arguments.get("personal_intercoms_args");
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionIntercomsMainFragmentToPersonalIntercomsFragment that = (ActionIntercomsMainFragmentToPersonalIntercomsFragment) object;
      if (arguments.containsKey("personal_intercoms_args") != that.arguments.containsKey("personal_intercoms_args")) {
        return false;
      }
      // Argument equality is delegated to PersonalIntercomsNavArgs.equals, and a null on both
      // sides counts as equal.
      if (getPersonalIntercomsArgs() != null ? !getPersonalIntercomsArgs().equals(that.getPersonalIntercomsArgs()) : that.getPersonalIntercomsArgs() != null) {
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
      // Starts from 1 and folds in the args hash, then the action id, each step multiplied by 31,
      // so equal actions hash alike.
      result = 31 * result + (getPersonalIntercomsArgs() != null ? getPersonalIntercomsArgs().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionIntercomsMainFragmentToPersonalIntercomsFragment(actionId=" + getActionId() + "){"
          + "personalIntercomsArgs=" + getPersonalIntercomsArgs()
          + "}";
    }

    @Override
    public int getActionId() {
      // The fixed resource id that the navigation graph maps to the personal intercoms
      // destination.
      return R.id.action_intercomsMainFragment_to_personalIntercomsFragment;
    }
  }
}
