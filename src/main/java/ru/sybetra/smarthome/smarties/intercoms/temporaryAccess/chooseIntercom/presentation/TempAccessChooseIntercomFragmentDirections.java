/*
 * Builds the navigation request that moves from the intercom choice screen to the temporary access
 * creation screen, carrying the chosen Intercom. The static factory creates the action object,
 * which keeps the intercom in a map under the key "intercom". The navigation controller then reads
 * getActionId to find the destination and getArguments to get the Bundle.
 * CreateTempAccessFragmentArgs.fromBundle on the receiving screen reads that same key, so the two
 * strings must stay equal.
 */
package ru.sybetra.smarthome.smarties.intercoms.temporaryAccess.chooseIntercom.presentation;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import ru.sybetra.smarthome.R;
import ru.sybetra.smarthome.models.Intercom;

public class TempAccessChooseIntercomFragmentDirections {
  /**
   * Private so the class is never instantiated; it only serves as a holder for the static factory.
   */
  private TempAccessChooseIntercomFragmentDirections() {
  }

  @NonNull
  public static ActionTempAccessChooseIntercomFragmentToCreateTempAccessFragment actionTempAccessChooseIntercomFragmentToCreateTempAccessFragment(
      @NonNull Intercom intercom) {
    return new ActionTempAccessChooseIntercomFragmentToCreateTempAccessFragment(intercom);
  }

  @SuppressWarnings("unchecked")
  public static class ActionTempAccessChooseIntercomFragmentToCreateTempAccessFragment implements NavDirections {
    /**
     * Holds the intercom by argument name from construction until getArguments packs it. The
     * constructor and setIntercom are the only writers, and both reject null.
     */
    private final HashMap arguments = new HashMap();

    private ActionTempAccessChooseIntercomFragmentToCreateTempAccessFragment(
        @NonNull Intercom intercom) {
      if (intercom == null) {
        throw new IllegalArgumentException("Argument \"intercom\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("intercom", intercom);
    }

    /**
     * Replaces the stored intercom on this same object and returns it, so calls can be chained
     * before navigating.
     */
    @NonNull
    public ActionTempAccessChooseIntercomFragmentToCreateTempAccessFragment setIntercom(
        @NonNull Intercom intercom) {
      if (intercom == null) {
        throw new IllegalArgumentException("Argument \"intercom\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("intercom", intercom);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("intercom")) {
        Intercom intercom = (Intercom) arguments.get("intercom");
        // The storage kind is decided by the Intercom class, not by the value. It is stored as a
        // Parcelable if Intercom implements Parcelable, otherwise as a Serializable. If it is
        // neither, the exception is thrown when the arguments are requested, not when the action
        // is created.
        if (Parcelable.class.isAssignableFrom(Intercom.class) || intercom == null) {
          __result.putParcelable("intercom", Parcelable.class.cast(intercom));
        } else if (Serializable.class.isAssignableFrom(Intercom.class)) {
          __result.putSerializable("intercom", Serializable.class.cast(intercom));
        } else {
          throw new UnsupportedOperationException(Intercom.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @NonNull
    public Intercom getIntercom() {
      return (Intercom) arguments.get("intercom");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionTempAccessChooseIntercomFragmentToCreateTempAccessFragment that = (ActionTempAccessChooseIntercomFragmentToCreateTempAccessFragment) object;
      if (arguments.containsKey("intercom") != that.arguments.containsKey("intercom")) {
        return false;
      }
      // Compares the intercoms with Intercom.equals and treats two nulls as equal, then checks the
      // action id.
      if (getIntercom() != null ? !getIntercom().equals(that.getIntercom()) : that.getIntercom() != null) {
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
      // With an intercom hash of 7 this gives 31 + 7 = 38. The next line gives 38 * 31 + the
      // action id = 1178 + the action id.
      result = 31 * result + (getIntercom() != null ? getIntercom().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionTempAccessChooseIntercomFragmentToCreateTempAccessFragment(actionId=" + getActionId() + "){" +
          "intercom=" + getIntercom() +
          "}";
    }

    @Override
    public int getActionId() {
      return R.id.action_tempAccessChooseIntercomFragment_to_createTempAccessFragment;
    }
  }
}
