/*
 * Builds the navigation action with id
 * R.id.action_takeRecognizablePhotoFragment_to_takenPhotoResultFragment and carries a required
 * photo path with it. The static factory creates an action object whose map holds the path. A
 * NavDirections consumer reads the id from getActionId and the arguments from getArguments, which
 * packs the path into a Bundle under "photoPath". The constructor and the setter both reject null,
 * and the setter returns the same object so calls can be chained. Equality and hashing combine the
 * path with the action id.
 */
package ru.sybetra.smarthome.smarties.intercoms.entryByFace.addPhotoFromCamera.takePhoto;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.util.HashMap;

import ru.sybetra.smarthome.R;

public class TakeRecognizablePhotoFragmentDirections {
    /**
     * The class only groups the static factory and is never instantiated.
     */
    private TakeRecognizablePhotoFragmentDirections() {
    }

    @NonNull
    public static ActionTakeRecognizablePhotoFragmentToTakenPhotoResultFragment actionTakeRecognizablePhotoFragmentToTakenPhotoResultFragment(
            @NonNull String photoPath) {
        return new ActionTakeRecognizablePhotoFragmentToTakenPhotoResultFragment(photoPath);
    }

    /**
     * The object is mutable through setPhotoPath, so changing the path also changes its equality
     * and hash.
     */
    public static class ActionTakeRecognizablePhotoFragmentToTakenPhotoResultFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        private ActionTakeRecognizablePhotoFragmentToTakenPhotoResultFragment(
                @NonNull String photoPath) {
            if (photoPath == null) {
                throw new IllegalArgumentException("Argument \"photoPath\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("photoPath", photoPath);
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public ActionTakeRecognizablePhotoFragmentToTakenPhotoResultFragment setPhotoPath(
                @NonNull String photoPath) {
            if (photoPath == null) {
                throw new IllegalArgumentException("Argument \"photoPath\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("photoPath", photoPath);
            // Returns this object rather than a copy, so chained calls modify the one action.
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (arguments.containsKey("photoPath")) {
                String photoPath = (String) arguments.get("photoPath");
                // This key matches the one TakenPhotoResultFragmentArgs.fromBundle requires, so a
                // Bundle built here passes its missing-key and null checks.
                __result.putString("photoPath", photoPath);
            }
            return __result;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getPhotoPath() {
            return (String) arguments.get("photoPath");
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
            ActionTakeRecognizablePhotoFragmentToTakenPhotoResultFragment that = (ActionTakeRecognizablePhotoFragmentToTakenPhotoResultFragment) object;
            if (arguments.containsKey("photoPath") != that.arguments.containsKey("photoPath")) {
                return false;
            }
            if (getPhotoPath() != null ? !getPhotoPath().equals(that.getPhotoPath()) : that.getPhotoPath() != null) {
                return false;
            }
            // The action id takes part in equality even though every instance of this class
            // returns the same resource id.
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getPhotoPath() != null ? getPhotoPath().hashCode() : 0);
            // With path "a" (hash 97) the first step gives 31 + 97 = 128, and this line gives 128
            // * 31 + actionId = 3968 + actionId.
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionTakeRecognizablePhotoFragmentToTakenPhotoResultFragment(actionId=" + getActionId() + "){"
                    + "photoPath=" + getPhotoPath()
                    + "}";
        }

        @Override
        public int getActionId() {
            return R.id.action_takeRecognizablePhotoFragment_to_takenPhotoResultFragment;
        }
    }
}
