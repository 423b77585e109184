/*
 * Carries one required SmartBarrierUi argument, stored under the key "smart_barrier", between
 * navigation Bundles, SavedStateHandle instances and typed Java code. fromBundle and
 * fromSavedStateHandle read the key into a private HashMap and throw IllegalArgumentException when
 * it is missing or null; toBundle and toSavedStateHandle write it back under the same key. The
 * Builder fills its own map, and build copies it into a new instance, so every instance holds a
 * non-null barrier that equals, hashCode and toString all read through getSmartBarrier.
 */
package ru.sybetra.smarthome.smarties.barriers.temporaryAccess.presentation.screens.create;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import ru.sybetra.smarthome.smarties.barriers.main.presentation.models.SmartBarrierUi;

public class BarrierCreateTemporaryAccessFragmentArgs implements NavArgs {

    /**
     * Raw map keyed by argument name and the only state; it is filled once, by a factory method or
     * from a Builder's map, and nothing changes it afterwards.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Used only by the two from* factories, which either store the key or throw before returning,
     * so an empty instance never leaves this class.
     */
    private BarrierCreateTemporaryAccessFragmentArgs() {
    }

    private BarrierCreateTemporaryAccessFragmentArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    @SuppressWarnings("unchecked")
    public static BarrierCreateTemporaryAccessFragmentArgs fromBundle(Bundle bundle) {
        BarrierCreateTemporaryAccessFragmentArgs __result = new BarrierCreateTemporaryAccessFragmentArgs();
        // The bundle needs this class loader to rebuild a SmartBarrierUi from parceled data;
        // without it, reading the value can fail because the class cannot be found.
        bundle.setClassLoader(BarrierCreateTemporaryAccessFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("smart_barrier")) {
            SmartBarrierUi smartBarrier;
            // This tests the class rather than the stored value, so the branch taken is the same
            // on every call; a SmartBarrierUi that was neither Parcelable nor Serializable would
            // make every bundle fail here.
            if (Parcelable.class.isAssignableFrom(SmartBarrierUi.class) || Serializable.class.isAssignableFrom(SmartBarrierUi.class)) {
                smartBarrier = (SmartBarrierUi) bundle.get("smart_barrier");
            } else {
                throw new UnsupportedOperationException(SmartBarrierUi.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            // A key that is present but holds null is rejected just like a missing key, only with
            // a different message.
            if (smartBarrier == null) {
                throw new IllegalArgumentException("Argument \"smart_barrier\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("smart_barrier", smartBarrier);
        } else {
            throw new IllegalArgumentException("Required argument \"smart_barrier\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public static BarrierCreateTemporaryAccessFragmentArgs fromSavedStateHandle(
            SavedStateHandle savedStateHandle) {
        BarrierCreateTemporaryAccessFragmentArgs __result = new BarrierCreateTemporaryAccessFragmentArgs();
        // SavedStateHandle keeps values as objects, so unlike fromBundle no class loader or type
        // check is needed before reading; the generic get supplies the cast.
        if (savedStateHandle.contains("smart_barrier")) {
            SmartBarrierUi smartBarrier;
            smartBarrier = savedStateHandle.get("smart_barrier");
            if (smartBarrier == null) {
                throw new IllegalArgumentException("Argument \"smart_barrier\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("smart_barrier", smartBarrier);
        } else {
            throw new IllegalArgumentException("Required argument \"smart_barrier\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public SmartBarrierUi getSmartBarrier() {
        // Never null on instances made here, because every creation path stores a non-null barrier
        // or throws first.
        return (SmartBarrierUi) arguments.get("smart_barrier");
    }

    @SuppressWarnings("unchecked")
    @SuppressLint("RestrictedApi")
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        // Since the key is always present on real instances, the resulting bundle always holds
        // exactly one entry.
        if (arguments.containsKey("smart_barrier")) {
            SmartBarrierUi smartBarrier = (SmartBarrierUi) arguments.get("smart_barrier");
            // Parcelable is preferred when SmartBarrierUi implements both interfaces, and
            // Serializable is tried only when Parcelable is not implemented.
            if (Parcelable.class.isAssignableFrom(SmartBarrierUi.class) || smartBarrier == null) {
                __result.putParcelable("smart_barrier", Parcelable.class.cast(smartBarrier));
            } else if (Serializable.class.isAssignableFrom(SmartBarrierUi.class)) {
                __result.putSerializable("smart_barrier", Serializable.class.cast(smartBarrier));
            } else {
                throw new UnsupportedOperationException(SmartBarrierUi.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @SuppressLint("RestrictedApi")
    public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle __result = new SavedStateHandle();
        if (arguments.containsKey("smart_barrier")) {
            SmartBarrierUi smartBarrier = (SmartBarrierUi) arguments.get("smart_barrier");
            // Chooses the type the same way as toBundle, so a value written here is found by
            // fromSavedStateHandle under the same key.
            if (Parcelable.class.isAssignableFrom(SmartBarrierUi.class) || smartBarrier == null) {
                __result.set("smart_barrier", Parcelable.class.cast(smartBarrier));
            } else if (Serializable.class.isAssignableFrom(SmartBarrierUi.class)) {
                __result.set("smart_barrier", Serializable.class.cast(smartBarrier));
            } else {
                throw new UnsupportedOperationException(SmartBarrierUi.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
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

        BarrierCreateTemporaryAccessFragmentArgs that = (BarrierCreateTemporaryAccessFragmentArgs) object;
        // Presence is compared before values because getSmartBarrier returns null for a missing
        // key, which alone could not tell an absent argument from a stored null.
        if (arguments.containsKey("smart_barrier") != that.arguments.containsKey("smart_barrier")) {
            return false;
        }
        return getSmartBarrier() == null ? that.getSmartBarrier() == null : getSmartBarrier().equals(that.getSmartBarrier());
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Starts at 1 and folds in the barrier with factor 31: a barrier hashing to 5 gives 31 * 1
        // + 5 = 36. Equal instances always hash alike, since both methods defer to the barrier's
        // own equals and hashCode.
        result = 31 * result + (getSmartBarrier() != null ? getSmartBarrier().hashCode() : 0);
        return result;
    }

    @SuppressWarnings("unchecked")
    @Override
    public String toString() {
        return "BarrierCreateTemporaryAccessFragmentArgs{"
                + "smartBarrier=" + getSmartBarrier()
                + "}";
    }

    /**
     * Builds an instance for navigating to the target screen; both constructors start from a
     * barrier or an existing args object, so a built instance always holds the key.
     */
    public static final class Builder {

        private final HashMap arguments = new HashMap();

        public Builder(@NonNull SmartBarrierUi smartBarrier) {
            if (smartBarrier == null) {
                throw new IllegalArgumentException("Argument \"smart_barrier\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("smart_barrier", smartBarrier);
        }

        /**
         * Copies the map entries, so the new builder shares the same SmartBarrierUi object with
         * original, but later setSmartBarrier calls never alter original.
         */
        public Builder(@NonNull BarrierCreateTemporaryAccessFragmentArgs original) {
            this.arguments.putAll(original.arguments);
        }

        public BarrierCreateTemporaryAccessFragmentArgs build() {
            // The private constructor copies the map, so changing this builder after build leaves
            // the returned instance as it was, and one builder can produce several instances.
            BarrierCreateTemporaryAccessFragmentArgs result = new BarrierCreateTemporaryAccessFragmentArgs(arguments);
            return result;
        }

        @NonNull
        public Builder setSmartBarrier(@NonNull SmartBarrierUi smartBarrier) {
            // Rejects null just as the constructor does, keeping the non-null rule when a builder
            // replaces the barrier.
            if (smartBarrier == null) {
                throw new IllegalArgumentException("Argument \"smart_barrier\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("smart_barrier", smartBarrier);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public SmartBarrierUi getSmartBarrier() {
            // Returns the builder's current value, which reflects the most recent setSmartBarrier
            // call or the value the builder started with.
            return (SmartBarrierUi) arguments.get("smart_barrier");
        }
    }
}
