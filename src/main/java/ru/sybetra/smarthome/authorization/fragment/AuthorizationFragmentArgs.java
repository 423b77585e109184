/*
 * Holds the one required navigation argument for the authorization screen in a raw HashMap under
 * the key "authFragmentArg". An instance can be read from a Bundle with fromBundle, from a
 * SavedStateHandle with fromSavedStateHandle, or made with the nested Builder. It is written back
 * out with toBundle or toSavedStateHandle under the same key. Every path that creates an instance
 * either stores a non-null value or throws, so getAuthFragmentArg returns non-null on any instance
 * made here; equals, hashCode and toString all read through that getter.
 */
package ru.sybetra.smarthome.authorization.fragment;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import ru.sybetra.smarthome.authorization.model.AuthorizationFragmentArguments;

public class AuthorizationFragmentArgs implements NavArgs {

    /**
     * Raw map keyed by argument name; the unchecked casts in the getters rely on only
     * AuthorizationFragmentArguments values ever being stored under "authFragmentArg".
     */
    private final HashMap arguments = new HashMap();

    private AuthorizationFragmentArgs() {
    }

    @SuppressWarnings(
        "unchecked"
    )
    private AuthorizationFragmentArgs(HashMap argumentsMap) {
        // Copies the entries into this instance's own map, so later setter calls on the Builder
        // that supplied argumentsMap do not change an instance already built.
        arguments.putAll(argumentsMap);
    }

    @NonNull
    public static AuthorizationFragmentArgs fromBundle(@NonNull Bundle bundle) {
        AuthorizationFragmentArgs __result = new AuthorizationFragmentArgs();
        // The class loader is set before bundle.get so that unparcelling the app's own
        // AuthorizationFragmentArguments type can find its class.
        bundle.setClassLoader(AuthorizationFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("authFragmentArg")) {
            // The check is made on the class, not the value: if AuthorizationFragmentArguments is
            // neither Parcelable nor Serializable, the call throws UnsupportedOperationException
            // even when the key is present.
            if (Parcelable.class.isAssignableFrom(AuthorizationFragmentArguments.class) || Serializable.class.isAssignableFrom(AuthorizationFragmentArguments.class)) {
                AuthorizationFragmentArguments authFragmentArg;
                authFragmentArg = (AuthorizationFragmentArguments) bundle.get("authFragmentArg");
                // A present key holding null is rejected the same as a missing key, which keeps
                // the non-null rule.
                if (authFragmentArg == null) {
                    throw new IllegalArgumentException("Argument \"authFragmentArg\" is marked as non-null but was passed a null value.");
                }
                __result.arguments.put("authFragmentArg", authFragmentArg);
            } else {
                throw new UnsupportedOperationException(AuthorizationFragmentArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"authFragmentArg\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings(
        "unchecked"
    )
    @NonNull
    public static AuthorizationFragmentArgs fromSavedStateHandle(
            @NonNull SavedStateHandle savedStateHandle) {
        AuthorizationFragmentArgs __result = new AuthorizationFragmentArgs();
        // Unlike fromBundle there is no Parcelable/Serializable check; the value is taken as is,
        // and a value of another type fails with ClassCastException at the assignment below
        // because Java inserts a cast there.
        if (savedStateHandle.contains("authFragmentArg")) {
            AuthorizationFragmentArguments authFragmentArg;
            authFragmentArg = savedStateHandle.get("authFragmentArg");
            if (authFragmentArg == null) {
                throw new IllegalArgumentException("Argument \"authFragmentArg\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("authFragmentArg", authFragmentArg);
        } else {
            throw new IllegalArgumentException("Required argument \"authFragmentArg\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings(
        "unchecked"
    )
    @NonNull
    public AuthorizationFragmentArguments getAuthFragmentArg() {
        // Returns null only if the key is absent, which none of the creating paths allow.
        return (AuthorizationFragmentArguments) arguments.get("authFragmentArg");
    }

    @SuppressWarnings(
        "unchecked"
    )
    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        if (arguments.containsKey("authFragmentArg")) {
            AuthorizationFragmentArguments authFragmentArg = (AuthorizationFragmentArguments) arguments.get("authFragmentArg");
            // The null test lets a missing value be written as a null Parcelable, since
            // Parcelable.class.cast(null) returns null without throwing; when the type is both
            // Parcelable and Serializable, Parcelable wins.
            if (Parcelable.class.isAssignableFrom(AuthorizationFragmentArguments.class) || authFragmentArg == null) {
                __result.putParcelable("authFragmentArg", (Parcelable) Parcelable.class.cast(authFragmentArg));
            } else if (Serializable.class.isAssignableFrom(AuthorizationFragmentArguments.class)) {
                __result.putSerializable("authFragmentArg", (Serializable) Serializable.class.cast(authFragmentArg));
            } else {
                throw new UnsupportedOperationException(AuthorizationFragmentArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return __result;
    }

    @SuppressWarnings(
        "unchecked"
    )
    @NonNull
    public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle __result = new SavedStateHandle();
        if (arguments.containsKey("authFragmentArg")) {
            AuthorizationFragmentArguments authFragmentArg = (AuthorizationFragmentArguments) arguments.get("authFragmentArg");
            if (Parcelable.class.isAssignableFrom(AuthorizationFragmentArguments.class) || authFragmentArg == null) {
                // Uses the same key and the same type choice as toBundle, so fromSavedStateHandle
                // can read back a handle built here.
                __result.set("authFragmentArg", (Parcelable) Parcelable.class.cast(authFragmentArg));
            } else if (Serializable.class.isAssignableFrom(AuthorizationFragmentArguments.class)) {
                __result.set("authFragmentArg", (Serializable) Serializable.class.cast(authFragmentArg));
            } else {
                throw new UnsupportedOperationException(AuthorizationFragmentArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return __result;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        AuthorizationFragmentArgs that = (AuthorizationFragmentArgs) object;
        // Key presence is compared first, so a map holding the key with a null value differs from
        // a map without the key, even though the getter returns null for both.
        if (arguments.containsKey("authFragmentArg") != that.arguments.containsKey("authFragmentArg")) {
            return false;
        }
        if (getAuthFragmentArg() != null ? !getAuthFragmentArg().equals(that.getAuthFragmentArg()) : that.getAuthFragmentArg() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // For an argument with hash h the result is 31 * 1 + h; for example h = 5 gives 36, and a
        // null argument gives 31.
        result = 31 * result + (getAuthFragmentArg() != null ? getAuthFragmentArg().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "AuthorizationFragmentArgs{"
            + "authFragmentArg=" + getAuthFragmentArg()
            + "}";
    }

    public static final class Builder {

        private final HashMap arguments = new HashMap();

        @SuppressWarnings(
            "unchecked"
        )
        public Builder(AuthorizationFragmentArgs original) {
            // Starts from a copy of another instance's map, so the original stays unchanged when
            // setters are called.
            arguments.putAll(original.arguments);
        }

        @SuppressWarnings(
            "unchecked"
        )
        public Builder(@NonNull AuthorizationFragmentArguments authFragmentArg) {
            // Null is also rejected at runtime, because @NonNull is only an annotation and does
            // not stop Java callers passing null.
            if (authFragmentArg == null) {
                throw new IllegalArgumentException("Argument \"authFragmentArg\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("authFragmentArg", authFragmentArg);
        }

        @NonNull
        public AuthorizationFragmentArgs build() {
            // build can be called more than once; each call gives an independent instance through
            // the copying constructor.
            AuthorizationFragmentArgs result = new AuthorizationFragmentArgs(arguments);
            return result;
        }

        @SuppressWarnings(
            "unchecked"
        )
        @NonNull
        public Builder setAuthFragmentArg(@NonNull AuthorizationFragmentArguments authFragmentArg) {
            if (authFragmentArg == null) {
                throw new IllegalArgumentException("Argument \"authFragmentArg\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("authFragmentArg", authFragmentArg);
            return this;
        }

        @SuppressWarnings(
            "unchecked"
        )
        @NonNull
        public AuthorizationFragmentArguments getAuthFragmentArg() {
            return (AuthorizationFragmentArguments) arguments.get("authFragmentArg");
        }
    }
}
