/*
 * Carries the single required navigation argument of the change-address screen, an int stored
 * under the key meter_id. Instances are created from a Bundle, from a SavedStateHandle or through
 * the Builder, and toBundle and toSavedStateHandle write the value back out under the same key.
 * Values live in a raw HashMap, so getters unbox them with an Integer cast. Equality, hashing and
 * the text form all depend on the meter id alone.
 */
package ru.sybetra.smarthome.services.telemetryNew.addresses;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class ChangeAddressFragmentArgs implements NavArgs {
    /**
     * Raw map from argument key to value; meter_id is the only key read or written.
     */
    private final HashMap arguments = new HashMap();

    private ChangeAddressFragmentArgs() {
    }

    private ChangeAddressFragmentArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    @NonNull
    public static ChangeAddressFragmentArgs fromBundle(@NonNull Bundle bundle) {
        ChangeAddressFragmentArgs args = new ChangeAddressFragmentArgs();
        // Sets the class loader before reading, so the Bundle can load any classes it needs from
        // this app.
        bundle.setClassLoader(ChangeAddressFragmentArgs.class.getClassLoader());
        // meter_id has no default value, so a Bundle without it throws IllegalArgumentException
        // instead of returning empty arguments.
        if (bundle.containsKey("meter_id")) {
            int meterId = bundle.getInt("meter_id");
            args.arguments.put("meter_id", meterId);
            return args;
        } else {
            throw new IllegalArgumentException("Required argument \"meter_id\" is missing and does not have an android:defaultValue");
        }
    }

    @NonNull
    public static ChangeAddressFragmentArgs fromSavedStateHandle(
            @NonNull SavedStateHandle savedStateHandle) {
        ChangeAddressFragmentArgs args = new ChangeAddressFragmentArgs();
        if (savedStateHandle.contains("meter_id")) {
            // The stored value is unboxed to int; it must have been saved as an Integer under
            // meter_id.
            int meterId = (Integer) savedStateHandle.get("meter_id");
            args.arguments.put("meter_id", meterId);
            return args;
        } else {
            throw new IllegalArgumentException("Required argument \"meter_id\" is missing and does not have an android:defaultValue");
        }
    }

    public int getMeterId() {
        // Each public way of creating an instance puts meter_id into the map, so this cast finds a
        // value there.
        return (Integer) this.arguments.get("meter_id");
    }

    @NonNull
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        // The key check keeps a missing value out of the Bundle instead of writing a default.
        if (this.arguments.containsKey("meter_id")) {
            int meterId = (Integer) this.arguments.get("meter_id");
            bundle.putInt("meter_id", meterId);
        }
        return bundle;
    }

    @NonNull
    public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle savedStateHandle = new SavedStateHandle();
        if (this.arguments.containsKey("meter_id")) {
            int meterId = (Integer) this.arguments.get("meter_id");
            savedStateHandle.set("meter_id", meterId);
        }
        return savedStateHandle;
    }

    /**
     * Two instances are equal when they are the same class and hold the same meter id; for example
     * meter ids 7 and 7 are equal, 7 and 8 are not.
     */
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object != null && this.getClass() == object.getClass()) {
            ChangeAddressFragmentArgs that = (ChangeAddressFragmentArgs) object;
            if (this.arguments.containsKey("meter_id") != that.arguments.containsKey("meter_id")) {
                return false;
            } else {
                return this.getMeterId() == that.getMeterId();
            }
        } else {
            return false;
        }
    }

    public int hashCode() {
        // Depends on the meter id alone, matching equals; meter id 5 gives 31 + 5 = 36.
        return 31 + this.getMeterId();
    }

    public String toString() {
        return "ChangeAddressFragmentArgs{meterId=" + this.getMeterId() + "}";
    }

    /**
     * Builds arguments in code instead of reading them from a Bundle; the int constructor makes
     * meter_id present from the start.
     */
    public static final class Builder {
        private final HashMap arguments;

        public Builder(int meterId) {
            this.arguments = new HashMap();
            this.arguments.put("meter_id", meterId);
        }

        /**
         * Copies the map of an existing instance, so later setter calls change only the builder's
         * copy.
         */
        public Builder(@NonNull ChangeAddressFragmentArgs args) {
            this.arguments = new HashMap();
            this.arguments.putAll(args.arguments);
        }

        @NonNull
        public ChangeAddressFragmentArgs build() {
            // The private constructor copies the builder's map again, so reusing the builder
            // afterwards leaves the built instance unchanged.
            return new ChangeAddressFragmentArgs(this.arguments);
        }

        @NonNull
        public ChangeAddressFragmentArgs.Builder setMeterId(int meterId) {
            this.arguments.put("meter_id", meterId);
            return this;
        }

        public int getMeterId() {
            return (Integer) this.arguments.get("meter_id");
        }
    }
}
