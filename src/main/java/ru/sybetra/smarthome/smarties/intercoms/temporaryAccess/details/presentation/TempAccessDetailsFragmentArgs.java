/*
 * Carries the one required argument of the temporary-access details screen, a TemporaryAccess, in
 * a private map under the key "temporaryAccess". Instances come only from fromBundle,
 * fromSavedStateHandle or the Builder. Each of these either stores a non-null value or throws, so
 * getTemporaryAccess never returns null on a built object. toBundle and toSavedStateHandle write
 * the value back under the same key that fromBundle and fromSavedStateHandle read, so the two
 * directions round-trip.
 */
package ru.sybetra.smarthome.smarties.intercoms.temporaryAccess.details.presentation;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import ru.sybetra.smarthome.smarties.intercoms.temporaryAccess.main.domain.TemporaryAccess;

public class TempAccessDetailsFragmentArgs implements NavArgs {

    /**
     * Raw map keyed by argument name. It holds at most the single "temporaryAccess" entry, and
     * every read casts the value back to TemporaryAccess.
     */
    private final HashMap arguments = new HashMap();

    private TempAccessDetailsFragmentArgs() {
    }

    /**
     * Copies the builder's entries into this object's own map, so later setter calls on the same
     * Builder do not change an instance already built.
     */
    private TempAccessDetailsFragmentArgs(HashMap map) {
        arguments.putAll(map);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static TempAccessDetailsFragmentArgs fromBundle(@NonNull Bundle bundle) {
        TempAccessDetailsFragmentArgs result = new TempAccessDetailsFragmentArgs();
        // Setting this class loader lets the Bundle unmarshal a parcelled TemporaryAccess, whose
        // class belongs to the app rather than the framework.
        bundle.setClassLoader(TempAccessDetailsFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("temporaryAccess")) {
            // The value is read with a plain get and cast, which works for both Parcelable and
            // Serializable types. Any other type fails with UnsupportedOperationException.
            if (Parcelable.class.isAssignableFrom(TemporaryAccess.class) || Serializable.class.isAssignableFrom(TemporaryAccess.class)) {
                TemporaryAccess temporaryAccess = (TemporaryAccess) bundle.get("temporaryAccess");
                // A key that is present but holds null is rejected just like a missing key.
                if (temporaryAccess == null) {
                    throw new IllegalArgumentException("Argument \"temporaryAccess\" is marked as non-null but was passed a null value.");
                }
                result.arguments.put("temporaryAccess", temporaryAccess);
            } else {
                throw new UnsupportedOperationException(TemporaryAccess.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"temporaryAccess\" is missing and does not have an android:defaultValue");
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static TempAccessDetailsFragmentArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
        TempAccessDetailsFragmentArgs result = new TempAccessDetailsFragmentArgs();
        if (savedStateHandle.contains("temporaryAccess")) {
            // Unlike fromBundle, this needs no class loader or type check: the handle returns the
            // stored object, which is cast on assignment.
            TemporaryAccess temporaryAccess = savedStateHandle.get("temporaryAccess");
            if (temporaryAccess == null) {
                throw new IllegalArgumentException("Argument \"temporaryAccess\" is marked as non-null but was passed a null value.");
            }
            result.arguments.put("temporaryAccess", temporaryAccess);
        } else {
            throw new IllegalArgumentException("Required argument \"temporaryAccess\" is missing and does not have an android:defaultValue");
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public TemporaryAccess getTemporaryAccess() {
        return (TemporaryAccess) arguments.get("temporaryAccess");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        if (arguments.containsKey("temporaryAccess")) {
            TemporaryAccess temporaryAccess = (TemporaryAccess) arguments.get("temporaryAccess");
            // Parcelable is tried first. A null value also takes this branch, since
            // Parcelable.class.cast(null) returns null, but built instances never hold null, so in
            // practice only the type decides.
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
    public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle __result = new SavedStateHandle();
        if (arguments.containsKey("temporaryAccess")) {
            TemporaryAccess temporaryAccess = (TemporaryAccess) arguments.get("temporaryAccess");
            if (Parcelable.class.isAssignableFrom(TemporaryAccess.class) || temporaryAccess == null) {
                // Uses the same branch choice as toBundle, but stores the value through set, which
                // accepts either kind.
                __result.set("temporaryAccess", Parcelable.class.cast(temporaryAccess));
            } else if (Serializable.class.isAssignableFrom(TemporaryAccess.class)) {
                __result.set("temporaryAccess", Serializable.class.cast(temporaryAccess));
            } else {
                throw new UnsupportedOperationException(TemporaryAccess.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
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
        TempAccessDetailsFragmentArgs that = (TempAccessDetailsFragmentArgs) object;
        // Key presence is compared first, then the values through TemporaryAccess.equals, so
        // equality depends on how TemporaryAccess defines it.
        if (arguments.containsKey("temporaryAccess") != that.arguments.containsKey("temporaryAccess")) {
            return false;
        }
        if (getTemporaryAccess() != null ? !getTemporaryAccess().equals(that.getTemporaryAccess()) : that.getTemporaryAccess() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // A value hashing to 5 gives 31*1+5 = 36. This agrees with equals because both use only
        // the temporaryAccess value.
        result = 31 * result + (getTemporaryAccess() != null ? getTemporaryAccess().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "TempAccessDetailsFragmentArgs{" +
                "temporaryAccess=" + getTemporaryAccess() +
                "}";
    }

    @SuppressWarnings("unused")
    public static final class Builder {

        private final HashMap arguments = new HashMap();

        /**
         * Copies the entries of an existing args object. Its TemporaryAccess reference is shared,
         * not cloned, and can then be replaced through setTemporaryAccess.
         */
        public Builder(TempAccessDetailsFragmentArgs original) {
            this.arguments.putAll(original.arguments);
        }

        public Builder(@NonNull TemporaryAccess temporaryAccess) {
            // The @NonNull annotation is not enforced at runtime, so null is checked here
            // explicitly; setTemporaryAccess repeats the same check.
            if (temporaryAccess == null) {
                throw new IllegalArgumentException("Argument \"temporaryAccess\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("temporaryAccess", temporaryAccess);
        }


        @NonNull
        public TempAccessDetailsFragmentArgs build() {
            TempAccessDetailsFragmentArgs result = new TempAccessDetailsFragmentArgs(arguments);
            return result;
        }

        @NonNull
        public Builder setTemporaryAccess(@NonNull TemporaryAccess temporaryAccess) {
            if (temporaryAccess == null) {
                throw new IllegalArgumentException("Argument \"temporaryAccess\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("temporaryAccess", temporaryAccess);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public TemporaryAccess getTemporaryAccess() {
            return (TemporaryAccess) arguments.get("temporaryAccess");
        }
    }
}
