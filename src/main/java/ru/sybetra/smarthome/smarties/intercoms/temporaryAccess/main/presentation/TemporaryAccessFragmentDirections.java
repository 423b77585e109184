/*
 * Builds navigation actions that leave the temporary-access list screen: one to the intercom
 * choice screen with no arguments, and one to the details screen carrying a TemporaryAccess. The
 * details action keeps the value in a private map. When the navigator asks for getArguments, it
 * writes the value into a Bundle under "temporaryAccess", the key that
 * TempAccessDetailsFragmentArgs.fromBundle reads on the receiving side. Each object pairs its
 * arguments with one fixed R.id action id.
 */
package ru.sybetra.smarthome.smarties.intercoms.temporaryAccess.main.presentation;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import ru.sybetra.smarthome.R;
import ru.sybetra.smarthome.smarties.intercoms.temporaryAccess.main.domain.TemporaryAccess;

public class TemporaryAccessFragmentDirections {

    /**
     * Private constructor, so only the static factory methods are used.
     */
    private TemporaryAccessFragmentDirections() {
    }

    @NonNull
    public static NavDirections actionTemporaryAccessFragmentToTempAccessChooseIntercomFragment() {
        // ActionOnlyNavDirections carries just the action id and an empty argument Bundle.
        return new ActionOnlyNavDirections(R.id.action_temporaryAccessFragment_to_tempAccessChooseIntercomFragment);
    }

    @NonNull
    public static ActionTemporaryAccessFragmentToTempAccessDetailsFragment actionTemporaryAccessFragmentToTempAccessDetailsFragment(@NonNull TemporaryAccess temporaryAccess) {
        return new ActionTemporaryAccessFragmentToTempAccessDetailsFragment(temporaryAccess);
    }

    public static class ActionTemporaryAccessFragmentToTempAccessDetailsFragment implements NavDirections {

        private final HashMap arguments = new HashMap();

        /**
         * Private, so the factory above is the only way in. Null is rejected here and in
         * setTemporaryAccess, so the map always holds a non-null value.
         */
        private ActionTemporaryAccessFragmentToTempAccessDetailsFragment(@NonNull TemporaryAccess temporaryAccess) {
            if (temporaryAccess == null) {
                throw new IllegalArgumentException("Argument \"temporaryAccess\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("temporaryAccess", temporaryAccess);
        }

        /**
         * Replaces the stored value and returns this for chaining; a null value throws before the
         * map is touched.
         */
        @NonNull
        public ActionTemporaryAccessFragmentToTempAccessDetailsFragment setTemporaryAccess(@NonNull TemporaryAccess temporaryAccess) {
            if (temporaryAccess == null) {
                throw new IllegalArgumentException("Argument \"temporaryAccess\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("temporaryAccess", temporaryAccess);
            return this;
        }

        @SuppressWarnings("unchecked")
        @Override
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (arguments.containsKey("temporaryAccess")) {
                TemporaryAccess temporaryAccess = (TemporaryAccess) arguments.get("temporaryAccess");
                // Follows the same serialization choice as TempAccessDetailsFragmentArgs.toBundle:
                // Parcelable first, Serializable second, otherwise UnsupportedOperationException.
                // A fresh Bundle is built on every call.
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

        @SuppressWarnings("unchecked")
        @NonNull
        public TemporaryAccess getTemporaryAccess() {
            return (TemporaryAccess) arguments.get("temporaryAccess");
        }

        @Override
        public int getActionId() {
            return R.id.action_temporaryAccessFragment_to_tempAccessDetailsFragment;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionTemporaryAccessFragmentToTempAccessDetailsFragment that = (ActionTemporaryAccessFragmentToTempAccessDetailsFragment) object;
            if (arguments.containsKey("temporaryAccess") != that.arguments.containsKey("temporaryAccess")) {
                return false;
            }
            // Two actions are equal only when their TemporaryAccess values are equal by
            // TemporaryAccess.equals and their action ids match.
            if (getTemporaryAccess() != null ? !getTemporaryAccess().equals(that.getTemporaryAccess()) : that.getTemporaryAccess() != null) {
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
            // For example, a value hash of 5 gives 31+5 = 36, and then 36*31 + actionId = 1116 +
            // actionId.
            result = 31 * result + (getTemporaryAccess() != null ? getTemporaryAccess().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionTemporaryAccessFragmentToTempAccessDetailsFragment(actionId=" + getActionId() + "){" +
                    "temporaryAccess=" + getTemporaryAccess() +
                    "}";
        }
    }
}
