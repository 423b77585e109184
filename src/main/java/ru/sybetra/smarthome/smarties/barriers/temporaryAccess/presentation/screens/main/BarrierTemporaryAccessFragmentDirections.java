/*
 * Builds the navigation step from the temporary-access main screen to the screen that creates
 * temporary access, and carries the chosen SmartBarrierUi along. A caller gets an action from the
 * static factory and may replace the barrier with setSmartBarrier. It then passes the action to
 * navigation, which takes the destination from getActionId and the arguments from getArguments.
 * The barrier sits in a private map under the smart_barrier key. Equality and hashing cover both
 * the barrier and the action id.
 */
package ru.sybetra.smarthome.smarties.barriers.temporaryAccess.presentation.screens.main;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import ru.sybetra.smarthome.R;
import ru.sybetra.smarthome.smarties.barriers.main.presentation.models.SmartBarrierUi;

public class BarrierTemporaryAccessFragmentDirections {
    private BarrierTemporaryAccessFragmentDirections() {
    }

    @NonNull
    public static BarrierTemporaryAccessFragmentDirections.ActionTemporaryBarrierAccessMainFragmentToCreateTemporaryBarrierFragment actionTemporaryBarrierAccessMainFragmentToCreateTemporaryBarrierFragment(@NonNull SmartBarrierUi smartBarrier) {
        // The factory adds no checks of its own; a null barrier is rejected by the constructor.
        return new BarrierTemporaryAccessFragmentDirections.ActionTemporaryBarrierAccessMainFragmentToCreateTemporaryBarrierFragment(smartBarrier);
    }

    public static class ActionTemporaryBarrierAccessMainFragmentToCreateTemporaryBarrierFragment implements NavDirections {
        /**
         * Holds exactly one non-null entry, because both the constructor and setSmartBarrier throw
         * on null.
         */
        private final HashMap arguments = new HashMap();

        private ActionTemporaryBarrierAccessMainFragmentToCreateTemporaryBarrierFragment(@NonNull SmartBarrierUi smartBarrier) {
            if (smartBarrier == null) {
                throw new IllegalArgumentException("Argument \"smart_barrier\" is marked as non-null but was passed a null value.");
            } else {
                this.arguments.put("smart_barrier", smartBarrier);
            }
        }

        @NonNull
        public BarrierTemporaryAccessFragmentDirections.ActionTemporaryBarrierAccessMainFragmentToCreateTemporaryBarrierFragment setSmartBarrier(@NonNull SmartBarrierUi smartBarrier) {
            if (smartBarrier == null) {
                throw new IllegalArgumentException("Argument \"smart_barrier\" is marked as non-null but was passed a null value.");
            } else {
                // Replaces the earlier barrier and returns the same action, so calls can be
                // chained.
                this.arguments.put("smart_barrier", smartBarrier);
                return this;
            }
        }

        @NonNull
        public Bundle getArguments() {
            // A new Bundle is built on every call, so a later setSmartBarrier does not change a
            // Bundle that was already returned.
            Bundle bundle = new Bundle();
            if (this.arguments.containsKey("smart_barrier")) {
                SmartBarrierUi smartBarrierUi = (SmartBarrierUi)this.arguments.get("smart_barrier");
                // Parcelable is tried first, and a null value also goes to putParcelable. Only a
                // non-null value of a non-Parcelable type needs Serializable.
                if (!Parcelable.class.isAssignableFrom(SmartBarrierUi.class) && smartBarrierUi != null) {
                    // A type that is neither Parcelable nor Serializable cannot be placed in a
                    // Bundle, so this throws.
                    if (!Serializable.class.isAssignableFrom(SmartBarrierUi.class)) {
                        throw new UnsupportedOperationException(SmartBarrierUi.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                    }

                    bundle.putSerializable("smart_barrier", (Serializable)Serializable.class.cast(smartBarrierUi));
                } else {
                    bundle.putParcelable("smart_barrier", (Parcelable)Parcelable.class.cast(smartBarrierUi));
                }
            }

            return bundle;
        }

        @NonNull
        public SmartBarrierUi getSmartBarrier() {
            return (SmartBarrierUi)this.arguments.get("smart_barrier");
        }

        public boolean equals(Object object) {
            if (this == object) {
                return true;
            } else if (object != null && this.getClass() == object.getClass()) {
                BarrierTemporaryAccessFragmentDirections.ActionTemporaryBarrierAccessMainFragmentToCreateTemporaryBarrierFragment that = (BarrierTemporaryAccessFragmentDirections.ActionTemporaryBarrierAccessMainFragmentToCreateTemporaryBarrierFragment)object;
                // If only one side holds the key, the two are unequal, whatever their barriers
                // compare as.
                if (this.arguments.containsKey("smart_barrier") != that.arguments.containsKey("smart_barrier")) {
                    return false;
                } else {
                    // Barriers are compared first, with two nulls counting as a match.
                    if (this.getSmartBarrier() != null) {
                        if (!this.getSmartBarrier().equals(that.getSmartBarrier())) {
                            return false;
                        }
                    } else if (that.getSmartBarrier() != null) {
                        return false;
                    }

                    // getActionId returns a constant, so two actions of this class that pass the
                    // barrier test are always equal.
                    return this.getActionId() == that.getActionId();
                }
            } else {
                return false;
            }
        }

        public int hashCode() {
            int result = 1;
            result = 31 * result + (this.getSmartBarrier() != null ? this.getSmartBarrier().hashCode() : 0);
            // Worked example: with a null barrier the result is 31*(31*1+0)+actionId, which is 961
            // plus the action id.
            result = 31 * result + this.getActionId();
            return result;
        }

        @NonNull
        public String toString() {
            return "ActionTemporaryBarrierAccessMainFragmentToCreateTemporaryBarrierFragment(actionId=" + this.getActionId() + "){smartBarrier=" + this.getSmartBarrier() + "}";
        }

        public int getActionId() {
            // A fixed resource id; the navigation graph resolves it to the destination screen.
            return R.id.action_temporaryBarrierAccessMainFragment_to_createTemporaryBarrierFragment;
        }
    }
}
