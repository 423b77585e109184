/*
 * Describes the one navigation action from the share-access screen to the intercom sharing keys
 * screen, carrying a required IntercomSharingKeysArgs under the key "screen_info". The static
 * factory is the only way to create the action, and it rejects null. The navigation component then
 * uses getActionId for the destination and getArguments for the packed data. Equality and hashing
 * cover both the argument and the action id.
 */
package ru.sybetra.smarthome.smarties.intercoms.shareAccess.presentation;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import ru.sybetra.smarthome.R;
import ru.sybetra.smarthome.access.intercom.intercomSharing.presenter.model.IntercomSharingKeysArgs;

public class ShareAccessFragmentDirections {
    /**
     * The private constructor keeps the outer class as a plain holder for the factory.
     */
    private ShareAccessFragmentDirections() {
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static ActionShareAccessFragmentToIntercomSharingKeysFragment actionShareAccessFragmentToIntercomSharingKeysFragment(@NonNull IntercomSharingKeysArgs screenInfo) {
        // A null screenInfo throws IllegalArgumentException from the constructor called here.
        return new ActionShareAccessFragmentToIntercomSharingKeysFragment(screenInfo);
    }

    public static class ActionShareAccessFragmentToIntercomSharingKeysFragment implements NavDirections {
        /**
         * Holds only "screen_info"; it is set at construction and can be replaced by
         * setScreenInfo.
         */
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        private ActionShareAccessFragmentToIntercomSharingKeysFragment(@NonNull IntercomSharingKeysArgs screenInfo) {
            if (screenInfo == null) {
                throw new IllegalArgumentException("Argument \"screen_info\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("screen_info", screenInfo);
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public ActionShareAccessFragmentToIntercomSharingKeysFragment setScreenInfo(@NonNull IntercomSharingKeysArgs screenInfo) {
            if (screenInfo == null) {
                throw new IllegalArgumentException("Argument \"screen_info\" is marked as non-null but was passed a null value.");
            }
            // Overwrites the previous value and returns this so calls can be chained.
            this.arguments.put("screen_info", screenInfo);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            // A fresh Bundle is created per call; if the key were absent, an empty Bundle would be
            // returned.
            Bundle result = new Bundle();
            if (arguments.containsKey("screen_info")) {
                IntercomSharingKeysArgs screenInfo = (IntercomSharingKeysArgs) arguments.get("screen_info");
                // Decided by the declared class, so a Parcelable IntercomSharingKeysArgs is always
                // written with putParcelable, and a null value also goes there.
                if (Parcelable.class.isAssignableFrom(IntercomSharingKeysArgs.class) || screenInfo == null) {
                    result.putParcelable("screen_info", (Parcelable) Parcelable.class.cast(screenInfo));
                } else if (Serializable.class.isAssignableFrom(IntercomSharingKeysArgs.class)) {
                    result.putSerializable("screen_info", (Serializable) Serializable.class.cast(screenInfo));
                } else {
                    throw new UnsupportedOperationException(IntercomSharingKeysArgs.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            return result;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public IntercomSharingKeysArgs getScreenInfo() {
            return (IntercomSharingKeysArgs) arguments.get("screen_info");
        }

        @Override
        public int getActionId() {
            // This id selects the target destination in the navigation graph.
            return R.id.action_shareAccessFragment_to_intercomSharingKeysFragment;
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
            ActionShareAccessFragmentToIntercomSharingKeysFragment that = (ActionShareAccessFragmentToIntercomSharingKeysFragment) object;
            if (arguments.containsKey("screen_info") != that.arguments.containsKey("screen_info")) {
                return false;
            }
            // Null-safe value comparison; two actions holding null screen info count as equal
            // here.
            if (getScreenInfo() != null ? !getScreenInfo().equals(that.getScreenInfo()) : that.getScreenInfo() != null) {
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
            // For a screen info hash h the result is 31 * (31 + h) + actionId, consistent with
            // equals.
            result = 31 * result + (getScreenInfo() != null ? getScreenInfo().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionShareAccessFragmentToIntercomSharingKeysFragment(actionId=" + getActionId() + "){"
                    + "screenInfo=" + getScreenInfo()
                    + "}";
        }
    }
}
