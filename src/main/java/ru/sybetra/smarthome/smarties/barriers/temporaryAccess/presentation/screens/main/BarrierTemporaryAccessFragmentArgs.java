/*
 * Carries one required SmartBarrierUi, stored under the key smart_barrier, and converts it to and
 * from a Bundle or a SavedStateHandle. The two from methods reject a missing key or a null value.
 * The two to methods write the value back, as Parcelable when SmartBarrierUi implements it and as
 * Serializable otherwise. The Builder copies a map into each new instance, and equals, hashCode
 * and toString all read the value through getSmartBarrier.
 */
package ru.sybetra.smarthome.smarties.barriers.temporaryAccess.presentation.screens.main;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import ru.sybetra.smarthome.smarties.barriers.main.presentation.models.SmartBarrierUi;

public class BarrierTemporaryAccessFragmentArgs implements NavArgs {
    /**
     * Holds at most one entry. Every path that fills it throws before storing null, so built
     * instances always have a non-null barrier here.
     */
    private final HashMap arguments = new HashMap();

    private BarrierTemporaryAccessFragmentArgs() {
    }

    /**
     * The Builder's map is copied with putAll, so later setSmartBarrier calls on that Builder
     * leave an already-built instance unchanged.
     */
    private BarrierTemporaryAccessFragmentArgs(HashMap hashMap) {
        this.arguments.putAll(hashMap);
    }

    @NonNull
    public static BarrierTemporaryAccessFragmentArgs fromBundle(@NonNull Bundle bundle) {
        BarrierTemporaryAccessFragmentArgs barrierTemporaryAccessFragmentArgs = new BarrierTemporaryAccessFragmentArgs();
        // The class loader is set before get so the Bundle can unparcel SmartBarrierUi, a class of
        // this app.
        bundle.setClassLoader(BarrierTemporaryAccessFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("smart_barrier")) {
            // Runtime guard: a type that is neither Parcelable nor Serializable cannot have come
            // from a Bundle, so this throws before any read.
            if (!Parcelable.class.isAssignableFrom(SmartBarrierUi.class) && !Serializable.class.isAssignableFrom(SmartBarrierUi.class)) {
                throw new UnsupportedOperationException(SmartBarrierUi.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            SmartBarrierUi smartBarrierUi = (SmartBarrierUi)bundle.get("smart_barrier");
            // A key that is present but holds null is an error, not a missing argument, because
            // the argument is declared non-null.
            if (smartBarrierUi == null) {
                throw new IllegalArgumentException("Argument \"smart_barrier\" is marked as non-null but was passed a null value.");
            } else {
                barrierTemporaryAccessFragmentArgs.arguments.put("smart_barrier", smartBarrierUi);
                return barrierTemporaryAccessFragmentArgs;
            }
        } else {
            // There is no default value, so an empty Bundle always ends here.
            throw new IllegalArgumentException("Required argument \"smart_barrier\" is missing and does not have an android:defaultValue");
        }
    }

    @NonNull
    public static BarrierTemporaryAccessFragmentArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
        BarrierTemporaryAccessFragmentArgs barrierTemporaryAccessFragmentArgs = new BarrierTemporaryAccessFragmentArgs();
        // Same rules as fromBundle, but with no class-loader setup and no type check. The generic
        // get casts to SmartBarrierUi on assignment.
        if (savedStateHandle.contains("smart_barrier")) {
            SmartBarrierUi smartBarrierUi = savedStateHandle.get("smart_barrier");
            if (smartBarrierUi == null) {
                throw new IllegalArgumentException("Argument \"smart_barrier\" is marked as non-null but was passed a null value.");
            } else {
                barrierTemporaryAccessFragmentArgs.arguments.put("smart_barrier", smartBarrierUi);
                return barrierTemporaryAccessFragmentArgs;
            }
        } else {
            throw new IllegalArgumentException("Required argument \"smart_barrier\" is missing and does not have an android:defaultValue");
        }
    }

    @NonNull
    public SmartBarrierUi getSmartBarrier() {
        return (SmartBarrierUi)this.arguments.get("smart_barrier");
    }

    @NonNull
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        // If the key is absent, an empty Bundle is returned instead of throwing.
        if (this.arguments.containsKey("smart_barrier")) {
            SmartBarrierUi smartBarrierUi = (SmartBarrierUi)this.arguments.get("smart_barrier");
            // The Parcelable branch is taken when SmartBarrierUi implements Parcelable, and also
            // when the value is null, since null fits either put. Only a non-null value of a
            // non-Parcelable type reaches the Serializable test.
            if (!Parcelable.class.isAssignableFrom(SmartBarrierUi.class) && smartBarrierUi != null) {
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
    public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle savedStateHandle = new SavedStateHandle();
        if (this.arguments.containsKey("smart_barrier")) {
            SmartBarrierUi smartBarrierUi = (SmartBarrierUi)this.arguments.get("smart_barrier");
            // Same type choice as toBundle, except that the unsupported case throws from the else
            // arm.
            if (!Parcelable.class.isAssignableFrom(SmartBarrierUi.class) && smartBarrierUi != null) {
                if (Serializable.class.isAssignableFrom(SmartBarrierUi.class)) {
                    savedStateHandle.set("smart_barrier", (Serializable)Serializable.class.cast(smartBarrierUi));
                } else {
                    throw new UnsupportedOperationException(SmartBarrierUi.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            } else {
                savedStateHandle.set("smart_barrier", (Parcelable)Parcelable.class.cast(smartBarrierUi));
            }
        }

        return savedStateHandle;
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object != null && this.getClass() == object.getClass()) {
            BarrierTemporaryAccessFragmentArgs barrierTemporaryAccessFragmentArgs = (BarrierTemporaryAccessFragmentArgs)object;
            // If only one side holds the key, the two are unequal, even when both getters return
            // null.
            if (this.arguments.containsKey("smart_barrier") != barrierTemporaryAccessFragmentArgs.arguments.containsKey("smart_barrier")) {
                return false;
            } else {
                // Otherwise the result comes from SmartBarrierUi.equals, and two null barriers
                // count as equal.
                return this.getSmartBarrier() != null ? this.getSmartBarrier().equals(barrierTemporaryAccessFragmentArgs.getSmartBarrier()) : barrierTemporaryAccessFragmentArgs.getSmartBarrier() == null;
            }
        } else {
            return false;
        }
    }

    public int hashCode() {
        int result = 1;
        // With a null barrier the result is 31*1+0 = 31. Equal instances hash alike because both
        // read the same value.
        result = 31 * result + (this.getSmartBarrier() != null ? this.getSmartBarrier().hashCode() : 0);
        return result;
    }

    @NonNull
    public String toString() {
        return "BarrierTemporaryAccessFragmentArgs{smartBarrier=" + this.getSmartBarrier() + "}";
    }

    public static final class Builder {
        private final HashMap arguments = new HashMap();

        public Builder(@NonNull SmartBarrierUi smartBarrierUi) {
            if (smartBarrierUi == null) {
                throw new IllegalArgumentException("Argument \"smart_barrier\" is marked as non-null but was passed a null value.");
            } else {
                this.arguments.put("smart_barrier", smartBarrierUi);
            }
        }

        public Builder(@NonNull BarrierTemporaryAccessFragmentArgs barrierTemporaryAccessFragmentArgs) {
            // Starts from a copy of an existing instance's map, so the barrier can be replaced
            // without touching that instance.
            this.arguments.putAll(barrierTemporaryAccessFragmentArgs.arguments);
        }

        @NonNull
        public BarrierTemporaryAccessFragmentArgs build() {
            return new BarrierTemporaryAccessFragmentArgs(this.arguments);
        }

        @NonNull
        public BarrierTemporaryAccessFragmentArgs.Builder setSmartBarrier(@NonNull SmartBarrierUi smartBarrierUi) {
            if (smartBarrierUi == null) {
                throw new IllegalArgumentException("Argument \"smart_barrier\" is marked as non-null but was passed a null value.");
            } else {
                this.arguments.put("smart_barrier", smartBarrierUi);
                return this;
            }
        }

        @NonNull
        public SmartBarrierUi getSmartBarrier() {
            return (SmartBarrierUi)this.arguments.get("smart_barrier");
        }
    }
}
