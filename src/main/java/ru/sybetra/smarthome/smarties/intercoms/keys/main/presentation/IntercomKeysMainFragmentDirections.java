/*
 * Builds the navigation request that moves from the intercom keys main screen to the keys list,
 * carrying one required Intercom. The static factory creates the action, setIntercom can replace
 * the value afterwards, and the navigation controller then reads getActionId for the destination
 * and getArguments for the data. The Intercom is kept under the key "intercom", which is the key
 * the receiving screen has to read it back with.
 */
package ru.sybetra.smarthome.smarties.intercoms.keys.main.presentation;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import ru.sybetra.smarthome.R;
import ru.sybetra.smarthome.models.Intercom;

public class IntercomKeysMainFragmentDirections {
  /**
   * The private constructor leaves the static factory as the only entry point.
   */
  private IntercomKeysMainFragmentDirections() {
  }

  @NonNull
  public static ActionIntercomKeysMainFragmentToKeysListFragment actionIntercomKeysMainFragmentToKeysListFragment(
      @NonNull Intercom intercom) {
    return new ActionIntercomKeysMainFragmentToKeysListFragment(intercom);
  }

  public static class ActionIntercomKeysMainFragmentToKeysListFragment implements NavDirections {
    /**
     * Raw map from argument key to value; because it is untyped, the accessors cast on the way out
     * and suppress unchecked warnings.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionIntercomKeysMainFragmentToKeysListFragment(@NonNull Intercom intercom) {
      // Null is rejected when the action is created, so an action always starts with a non-null
      // intercom.
      if (intercom == null) {
        throw new IllegalArgumentException("Argument \"intercom\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("intercom", intercom);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionIntercomKeysMainFragmentToKeysListFragment setIntercom(@NonNull Intercom intercom) {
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
        // The storage form depends on the declared Intercom class, not on the object. A Parcelable
        // class uses putParcelable, a Serializable-only class uses putSerializable, and any other
        // class throws here, when the bundle is built rather than when the action is created.
        if (Parcelable.class.isAssignableFrom(Intercom.class) || intercom == null) {
          __result.putParcelable("intercom", (Parcelable) Parcelable.class.cast(intercom));
        } else if (Serializable.class.isAssignableFrom(Intercom.class)) {
          __result.putSerializable("intercom", (Serializable) Serializable.class.cast(intercom));
        } else {
          throw new UnsupportedOperationException(Intercom.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Intercom getIntercom() {
      return (Intercom) arguments.get("intercom");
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
      ActionIntercomKeysMainFragmentToKeysListFragment that = (ActionIntercomKeysMainFragmentToKeysListFragment) object;
      if (arguments.containsKey("intercom") != that.arguments.containsKey("intercom")) {
        return false;
      }
      // Two actions are equal only when their intercoms are equal under Intercom.equals and their
      // action ids match.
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
      // Hash mixes the intercom hash and the action id with the usual 31 multiplier, matching the
      // fields compared in equals.
      result = 31 * result + (getIntercom() != null ? getIntercom().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionIntercomKeysMainFragmentToKeysListFragment(actionId=" + getActionId() + "){"
          + "intercom=" + getIntercom()
          + "}";
    }

    @Override
    public int getActionId() {
      return R.id.action_intercomKeysMainFragment_to_keysListFragment;
    }
  }
}
