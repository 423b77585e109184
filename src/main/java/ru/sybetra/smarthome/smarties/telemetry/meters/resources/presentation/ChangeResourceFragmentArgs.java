/*
 * Carries one required int argument, meter_id, for a navigation destination, stored in a raw
 * HashMap keyed by the argument name. Instances come from a Bundle or SavedStateHandle, where a
 * missing key throws IllegalArgumentException, or from the Builder, which always takes a meter id.
 * toBundle and toSavedStateHandle write the value back under the same key, and equals, hashCode
 * and toString all compare or show only that id.
 */
package ru.sybetra.smarthome.smarties.telemetry.meters.resources.presentation;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class ChangeResourceFragmentArgs implements NavArgs {
    /**
     * Holds the id boxed as an Integer; every construction path puts meter_id, so the unboxing in
     * getMeterId does not hit a missing key.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ChangeResourceFragmentArgs() {
    }

    @SuppressWarnings("unchecked")
    private ChangeResourceFragmentArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static ChangeResourceFragmentArgs fromBundle(@NonNull Bundle bundle) {
        ChangeResourceFragmentArgs __result = new ChangeResourceFragmentArgs();
        // Sets the class loader before any value is read from the bundle.
        bundle.setClassLoader(ChangeResourceFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("meter_id")) {
            int meterId;
            meterId = bundle.getInt("meter_id");
            __result.arguments.put("meter_id", meterId);
        } else {
            throw new IllegalArgumentException("Required argument \"meter_id\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static ChangeResourceFragmentArgs fromSavedStateHandle(
            @NonNull SavedStateHandle savedStateHandle) {
        ChangeResourceFragmentArgs __result = new ChangeResourceFragmentArgs();
        if (savedStateHandle.contains("meter_id")) {
            int meterId;
            // The stored value is unboxed to int, so a key present with a null value throws
            // NullPointerException.
            meterId = savedStateHandle.get("meter_id");
            __result.arguments.put("meter_id", meterId);
        } else {
            throw new IllegalArgumentException("Required argument \"meter_id\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public int getMeterId() {
        return (int) arguments.get("meter_id");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        // By the invariant the key is always present, so the bundle always receives meter_id.
        if (arguments.containsKey("meter_id")) {
            int meterId;
            meterId = (int) arguments.get("meter_id");
            __result.putInt("meter_id", meterId);
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle __result = new SavedStateHandle();
        if (arguments.containsKey("meter_id")) {
            int meterId;
            meterId = (int) arguments.get("meter_id");
            __result.set("meter_id", meterId);
        }
        return __result;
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
        ChangeResourceFragmentArgs that = (ChangeResourceFragmentArgs) object;
        // Both sides always hold the key, so equality comes down to comparing the ids.
        if (arguments.containsKey("meter_id") != that.arguments.containsKey("meter_id")) {
            return false;
        }
        if (getMeterId() != that.getMeterId()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Depends only on the id: meter id 5 gives 31 * 1 + 5 = 36.
        result = 31 * result + getMeterId();
        return result;
    }

    @Override
    public String toString() {
        return "ChangeResourceFragmentArgs{"
                + "meterId=" + getMeterId()
                + "}";
    }

    @SuppressWarnings("unchecked")
    public static final class Builder {
        private final HashMap arguments = new HashMap();

        /**
         * The id is required here because the argument has no default value.
         */
        public Builder(int meterId) {
            this.arguments.put("meter_id", meterId);
        }

        public Builder(@NonNull ChangeResourceFragmentArgs original) {
            // Copies the map, so later setMeterId calls leave the original untouched; build copies
            // again, so built args do not change when the builder is reused.
            this.arguments.putAll(original.arguments);
        }

        @NonNull
        public ChangeResourceFragmentArgs build() {
            ChangeResourceFragmentArgs result = new ChangeResourceFragmentArgs(arguments);
            return result;
        }

        @NonNull
        public Builder setMeterId(int meterId) {
            this.arguments.put("meter_id", meterId);
            return this;
        }

        @SuppressWarnings("unchecked")
        public int getMeterId() {
            // Unboxes the builder's current id, which was set by the constructor or the last
            // setMeterId call.
            return (int) arguments.get("meter_id");
        }
    }
}
