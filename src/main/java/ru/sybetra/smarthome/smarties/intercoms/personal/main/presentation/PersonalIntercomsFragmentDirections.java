/*
 * Describes the one navigation action leaving the personal intercoms screen, which opens the
 * intercom details screen with a required PersonalIntercomDetails argument. Callers get an action
 * object only through the static factory, which rejects null. The navigation component then reads
 * the destination from getActionId and the data from getArguments. The argument sits in a HashMap
 * under "intercom_details", and the same literal is used to store, pack and compare it.
 */
package ru.sybetra.smarthome.smarties.intercoms.personal.main.presentation;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import ru.sybetra.smarthome.R;
import ru.sybetra.smarthome.smarties.intercoms.personal.details.domain.PersonalIntercomDetails;

public class PersonalIntercomsFragmentDirections {
    /**
     * The private constructor leaves the outer class as a holder for the static factory only.
     */
    private PersonalIntercomsFragmentDirections() {
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static ActionPersonalIntercomsFragmentToPersonalIntercomDetailsFragment actionPersonalIntercomsFragmentToPersonalIntercomDetailsFragment(@NonNull PersonalIntercomDetails intercomDetails) {
        // The constructor it calls does the null check, so a null details object throws
        // IllegalArgumentException at this call.
        return new ActionPersonalIntercomsFragmentToPersonalIntercomDetailsFragment(intercomDetails);
    }

    public static class ActionPersonalIntercomsFragmentToPersonalIntercomDetailsFragment implements NavDirections {
        /**
         * Holds only "intercom_details"; the constructor sets it and setIntercomDetails can
         * replace it, so the action can change after it is created.
         */
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        private ActionPersonalIntercomsFragmentToPersonalIntercomDetailsFragment(@NonNull PersonalIntercomDetails intercomDetails) {
            if (intercomDetails == null) {
                throw new IllegalArgumentException("Argument \"intercom_details\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("intercom_details", intercomDetails);
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public ActionPersonalIntercomsFragmentToPersonalIntercomDetailsFragment setIntercomDetails(@NonNull PersonalIntercomDetails intercomDetails) {
            if (intercomDetails == null) {
                throw new IllegalArgumentException("Argument \"intercom_details\" is marked as non-null but was passed a null value.");
            }
            // Replaces the value in place and returns the same object, so calls can be chained
            // before the action is passed to navigation.
            this.arguments.put("intercom_details", intercomDetails);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            // Builds a new Bundle on every call, so later edits to that Bundle do not affect this
            // action.
            Bundle result = new Bundle();
            if (arguments.containsKey("intercom_details")) {
                PersonalIntercomDetails intercomDetails = (PersonalIntercomDetails) arguments.get("intercom_details");
                // Tested on the declared class, so Parcelable always takes priority over
                // Serializable when the type implements both.
                if (Parcelable.class.isAssignableFrom(PersonalIntercomDetails.class) || intercomDetails == null) {
                    result.putParcelable("intercom_details", (Parcelable) Parcelable.class.cast(intercomDetails));
                } else if (Serializable.class.isAssignableFrom(PersonalIntercomDetails.class)) {
                    result.putSerializable("intercom_details", (Serializable) Serializable.class.cast(intercomDetails));
                } else {
                    throw new UnsupportedOperationException(PersonalIntercomDetails.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            return result;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public PersonalIntercomDetails getIntercomDetails() {
            return (PersonalIntercomDetails) arguments.get("intercom_details");
        }

        @Override
        public int getActionId() {
            // The navigation graph action id picks the destination, while the Bundle carries only
            // data.
            return R.id.action_personalIntercomsFragment_to_personalIntercomDetailsFragment;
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
            ActionPersonalIntercomsFragmentToPersonalIntercomDetailsFragment that = (ActionPersonalIntercomsFragmentToPersonalIntercomDetailsFragment) object;
            if (arguments.containsKey("intercom_details") != that.arguments.containsKey("intercom_details")) {
                return false;
            }
            // Null-safe comparison of the details values; the action id check that follows
            // compares one constant for this class.
            if (getIntercomDetails() != null ? !getIntercomDetails().equals(that.getIntercomDetails()) : that.getIntercomDetails() != null) {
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
            // Mixes the details hash h with the action id: 1 becomes 31 + h, then 31 * (31 + h) +
            // actionId, so equal actions give equal hashes.
            result = 31 * result + (getIntercomDetails() != null ? getIntercomDetails().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionPersonalIntercomsFragmentToPersonalIntercomDetailsFragment(actionId=" + getActionId() + "){"
                    + "intercomDetails=" + getIntercomDetails()
                    + "}";
        }
    }
}
