/*
 * Builds the navigation action with id
 * R.id.action_entryByFaceChooseIntercomFragment_to_takePhotoFromIntercomFragment and carries a
 * required string argument "cameraNumber" with it. The static factory creates an action object
 * whose private map holds the value. A NavDirections consumer gets the id from getActionId and a
 * Bundle from getArguments with the value under the same key. The constructor and the chained
 * setter both reject null, so an action from the factory always carries a non-null value. Equality
 * and hashing combine that value with the action id.
 */
package ru.sybetra.smarthome.smarties.intercoms.entryByFace.addPhotoFromIntercom.chooseIntercom.presentation;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.util.HashMap;

import ru.sybetra.smarthome.R;

public class EntryByFaceChooseIntercomFragmentDirections {
    /**
     * Never instantiated; the class only exposes the factory method.
     */
    private EntryByFaceChooseIntercomFragmentDirections() {
    }

    @NonNull
    public static ActionEntryByFaceChooseIntercomFragmentToTakePhotoFromIntercomFragment actionEntryByFaceChooseIntercomFragmentToTakePhotoFromIntercomFragment(
            @NonNull String cameraNumber) {
        // A null argument throws IllegalArgumentException from the constructor, so no action
        // object is returned for it.
        return new ActionEntryByFaceChooseIntercomFragmentToTakePhotoFromIntercomFragment(cameraNumber);
    }

    public static class ActionEntryByFaceChooseIntercomFragmentToTakePhotoFromIntercomFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        private ActionEntryByFaceChooseIntercomFragmentToTakePhotoFromIntercomFragment(
                @NonNull String cameraNumber) {
            if (cameraNumber == null) {
                throw new IllegalArgumentException("Argument \"cameraNumber\" is marked as non-null but was passed a null value.");
            }
            // Map keys match the Bundle keys, so getArguments can copy the value without renaming
            // it.
            this.arguments.put("cameraNumber", cameraNumber);
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public ActionEntryByFaceChooseIntercomFragmentToTakePhotoFromIntercomFragment setCameraNumber(
                @NonNull String cameraNumber) {
            if (cameraNumber == null) {
                throw new IllegalArgumentException("Argument \"cameraNumber\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("cameraNumber", cameraNumber);
            // Returns this same object, so the setter changes the action in place and can be
            // chained.
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            // The presence check would skip a missing entry, but the constructor always puts the
            // key, so the Bundle always has it.
            if (arguments.containsKey("cameraNumber")) {
                String cameraNumber = (String) arguments.get("cameraNumber");
                __result.putString("cameraNumber", cameraNumber);
            }
            return __result;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getCameraNumber() {
            return (String) arguments.get("cameraNumber");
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
            ActionEntryByFaceChooseIntercomFragmentToTakePhotoFromIntercomFragment that = (ActionEntryByFaceChooseIntercomFragmentToTakePhotoFromIntercomFragment) object;
            // Key presence is compared before the value, so two actions differ if only one of them
            // holds the entry.
            if (arguments.containsKey("cameraNumber") != that.arguments.containsKey("cameraNumber")) {
                return false;
            }
            if (getCameraNumber() != null ? !getCameraNumber().equals(that.getCameraNumber()) : that.getCameraNumber() != null) {
                return false;
            }
            // The action id is also compared, though it is the same resource id for every instance
            // of this class.
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getCameraNumber() != null ? getCameraNumber().hashCode() : 0);
            // With cameraNumber "7" (hash 55) the first step gives 31 + 55 = 86, and this line
            // gives 86 * 31 + actionId = 2666 + actionId.
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionEntryByFaceChooseIntercomFragmentToTakePhotoFromIntercomFragment(actionId=" + getActionId() + "){"
                    + "cameraNumber=" + getCameraNumber()
                    + "}";
        }

        @Override
        public int getActionId() {
            // Navigation uses this id to pick the destination, while getArguments supplies the
            // Bundle that goes with it.
            return R.id.action_entryByFaceChooseIntercomFragment_to_takePhotoFromIntercomFragment;
        }
    }
}
