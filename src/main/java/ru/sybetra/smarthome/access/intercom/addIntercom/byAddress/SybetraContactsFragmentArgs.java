/*
 * Rebuilds the contacts screen's arguments from a Bundle or a SavedStateHandle and writes them
 * back to either form. Both factories fill a private HashMap, defaulting the flag to false and
 * throwing IllegalArgumentException when phone is absent; the getters read from that map. Builder
 * creates or copies an instance without a Bundle, and toBundle or toSavedStateHandle turns it back
 * into the forms the navigation component and ViewModels use.
 */
package ru.sybetra.smarthome.access.intercom.addIntercom.byAddress;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

/**
 * The contacts screen's view of its arguments. It reads the keys written by the apply-by-address
 * action: "phone" is required, and "hasSybetraOrProvider" defaults to false.
 */
public class SybetraContactsFragmentArgs implements NavArgs {
    /**
     * Holds boxed values under the same names used as Bundle keys; an instance made by either
     * factory always holds both keys.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private SybetraContactsFragmentArgs() {
    }

    /**
     * Copies the given map's entries into a new map, so a Builder that keeps changing after
     * build() leaves instances it already produced untouched.
     */
    @SuppressWarnings("unchecked")
    private SybetraContactsFragmentArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    /**
     * Key presence, not value, decides each branch: a Bundle holding phone mapped to null yields
     * getPhone() == null rather than an exception.
     */
    @NonNull
    public static SybetraContactsFragmentArgs fromBundle(@NonNull Bundle bundle) {
        SybetraContactsFragmentArgs __result = new SybetraContactsFragmentArgs();
        // Sets this class's loader on the Bundle before any read, since a Bundle needs one to
        // unparcel stored objects; the flag and phone themselves are plain types.
        bundle.setClassLoader(SybetraContactsFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("hasSybetraOrProvider")) {
            boolean hasSybetraOrProvider = bundle.getBoolean("hasSybetraOrProvider");
            __result.arguments.put("hasSybetraOrProvider", hasSybetraOrProvider);
        } else {
            // A missing flag defaults to false, the same default the apply-by-address action
            // writes.
            __result.arguments.put("hasSybetraOrProvider", false);
        }
        if (bundle.containsKey("phone")) {
            String phone;
            phone = bundle.getString("phone");
            __result.arguments.put("phone", phone);
        } else {
            throw new IllegalArgumentException("Required argument \"phone\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    /**
     * Mirrors fromBundle for a SavedStateHandle, with the same default and the same required
     * phone; the flag is read as a boxed Boolean and then unboxed.
     */
    @NonNull
    public static SybetraContactsFragmentArgs fromSavedStateHandle(
            @NonNull SavedStateHandle savedStateHandle) {
        SybetraContactsFragmentArgs __result = new SybetraContactsFragmentArgs();
        if (savedStateHandle.contains("hasSybetraOrProvider")) {
            Boolean hasSybetraOrProvider;
            hasSybetraOrProvider = savedStateHandle.get("hasSybetraOrProvider");
            // unboxing rejects a null value
            __result.arguments.put("hasSybetraOrProvider", hasSybetraOrProvider.booleanValue());
        } else {
            __result.arguments.put("hasSybetraOrProvider", false);
        }
        if (savedStateHandle.contains("phone")) {
            String phone;
            phone = savedStateHandle.get("phone");
            __result.arguments.put("phone", phone);
        } else {
            throw new IllegalArgumentException("Required argument \"phone\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    /**
     * Casts and unboxes the stored Boolean; instances from either factory always hold it.
     */
    @SuppressWarnings("unchecked")
    public boolean getHasSybetraOrProvider() {
        return (boolean) arguments.get("hasSybetraOrProvider");
    }

    @SuppressWarnings("unchecked")
    public String getPhone() {
        return (String) arguments.get("phone");
    }

    /**
     * Writes the same keys fromBundle reads, so fromBundle(args.toBundle()) gives an equal object
     * for any factory-made instance.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        if (arguments.containsKey("hasSybetraOrProvider")) {
            boolean hasSybetraOrProvider = (boolean) arguments.get("hasSybetraOrProvider");
            __result.putBoolean("hasSybetraOrProvider", hasSybetraOrProvider);
        } else {
            __result.putBoolean("hasSybetraOrProvider", false);
        }
        if (arguments.containsKey("phone")) {
            String phone = (String) arguments.get("phone");
            __result.putString("phone", phone);
        }
        return __result;
    }

    /**
     * Same layout as toBundle but stored through SavedStateHandle.set, so fromSavedStateHandle can
     * read it back.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle __result = new SavedStateHandle();
        if (arguments.containsKey("hasSybetraOrProvider")) {
            boolean hasSybetraOrProvider = (boolean) arguments.get("hasSybetraOrProvider");
            __result.set("hasSybetraOrProvider", hasSybetraOrProvider);
        } else {
            __result.set("hasSybetraOrProvider", false);
        }
        if (arguments.containsKey("phone")) {
            String phone = (String) arguments.get("phone");
            __result.set("phone", phone);
        }
        return __result;
    }

    /**
     * Unlike the action's equals there is no action ID to compare; otherwise the same
     * presence-then-value checks apply.
     */
    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        SybetraContactsFragmentArgs that = (SybetraContactsFragmentArgs) object;
        if (arguments.containsKey("hasSybetraOrProvider") != that.arguments.containsKey("hasSybetraOrProvider")) {
            return false;
        }
        if (getHasSybetraOrProvider() != that.getHasSybetraOrProvider()) {
            return false;
        }
        if (arguments.containsKey("phone") != that.arguments.containsKey("phone")) {
            return false;
        }
        if (getPhone() != null ? !getPhone().equals(that.getPhone()) : that.getPhone() != null) {
            return false;
        }
        return true;
    }

    /**
     * With the flag false and phone null: 31*1+0 = 31, then 31*31+0 = 961.
     */
    @Override
    public int hashCode() {
        int __result = 1;
        __result = 31 * __result + (getHasSybetraOrProvider() ? 1 : 0);
        __result = 31 * __result + (getPhone() != null ? getPhone().hashCode() : 0);
        return __result;
    }

    @Override
    public String toString() {
        return "SybetraContactsFragmentArgs{"
                + "hasSybetraOrProvider=" + getHasSybetraOrProvider()
                + ", phone=" + getPhone()
                + "}";
    }

    /**
     * Starts from an existing instance or from a phone; build() may be called repeatedly, each
     * time giving an independent copy of the current map.
     */
    public static final class Builder {
        private final HashMap arguments = new HashMap();

        /**
         * Copies all entries of original, so setters on the builder leave original unchanged.
         */
        public Builder(SybetraContactsFragmentArgs original) {
            this.arguments.putAll(original.arguments);
        }

        /**
         * Stores only phone; the flag enters the map only when setHasSybetraOrProvider is called.
         */
        @SuppressWarnings("unchecked")
        public Builder(String phone) {
            this.arguments.put("phone", phone);
        }

        @NonNull
        public SybetraContactsFragmentArgs build() {
            SybetraContactsFragmentArgs result = new SybetraContactsFragmentArgs(arguments);
            return result;
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public Builder setHasSybetraOrProvider(boolean hasSybetraOrProvider) {
            this.arguments.put("hasSybetraOrProvider", hasSybetraOrProvider);
            return this;
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public Builder setPhone(String phone) {
            this.arguments.put("phone", phone);
            return this;
        }

        /**
         * Reads the builder's current map, so it reflects the setter calls made so far.
         */
        @SuppressWarnings({"unchecked", "GetterOnBuilder"})
        public boolean getHasSybetraOrProvider() {
            return (boolean) arguments.get("hasSybetraOrProvider");
        }

        @SuppressWarnings({"unchecked", "GetterOnBuilder"})
        public String getPhone() {
            return (String) arguments.get("phone");
        }
    }
}
