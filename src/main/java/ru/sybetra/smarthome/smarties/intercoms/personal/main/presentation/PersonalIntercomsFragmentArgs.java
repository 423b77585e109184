/*
 * Carries the one required navigation argument, a PersonalIntercomsNavArgs stored under the key
 * "personal_intercoms_args", into and out of the personal intercoms screen. The static factories
 * fromBundle and fromSavedStateHandle build an instance from incoming state, and the Builder
 * builds one for outgoing navigation. toBundle and toSavedStateHandle write the value back out
 * under the same key. Every entry point throws IllegalArgumentException on a missing or null
 * value, so a constructed instance always holds a non-null argument. All methods share one raw
 * HashMap, so the key literal must stay identical everywhere.
 */
package ru.sybetra.smarthome.smarties.intercoms.personal.main.presentation;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import ru.sybetra.smarthome.smarties.intercoms.personal.main.domain.PersonalIntercomsNavArgs;

public class PersonalIntercomsFragmentArgs implements NavArgs {
    /**
     * Maps the argument key to its value; only "personal_intercoms_args" is ever put here, and it
     * is filled once during construction because this class has no setter.
     */
    private final HashMap arguments = new HashMap();

    private PersonalIntercomsFragmentArgs() {
    }

    /**
     * Copies the builder's map instead of sharing it, so later Builder setter calls cannot change
     * an instance that build() already returned.
     */
    private PersonalIntercomsFragmentArgs(HashMap argumentsMap) {
        arguments.putAll(argumentsMap);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static PersonalIntercomsFragmentArgs fromBundle(@NonNull Bundle bundle) {
        // Starts empty; the branches below either fill the map or throw, so a returned instance
        // never lacks the argument.
        PersonalIntercomsFragmentArgs result = new PersonalIntercomsFragmentArgs();
        // Giving the Bundle this class's loader lets it resolve the app's own
        // PersonalIntercomsNavArgs class when it unmarshals the stored value.
        bundle.setClassLoader(PersonalIntercomsFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("personal_intercoms_args")) {
            PersonalIntercomsNavArgs personalIntercomsArgs;
            // The check tests the declared class, not the value, so every call gives the same
            // answer; if the type implemented neither interface, any bundle carrying the key would
            // fail here.
            if (Parcelable.class.isAssignableFrom(PersonalIntercomsNavArgs.class) || Serializable.class.isAssignableFrom(PersonalIntercomsNavArgs.class)) {
                personalIntercomsArgs = (PersonalIntercomsNavArgs) bundle.get("personal_intercoms_args");
            } else {
                throw new UnsupportedOperationException(PersonalIntercomsNavArgs.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            // A key that is present but mapped to null counts as a caller error, just like a
            // missing key in the else branch below.
            if (personalIntercomsArgs == null) {
                throw new IllegalArgumentException("Argument \"personal_intercoms_args\" is marked as non-null but was passed a null value.");
            }
            result.arguments.put("personal_intercoms_args", personalIntercomsArgs);
        } else {
            throw new IllegalArgumentException("Required argument \"personal_intercoms_args\" is missing and does not have an android:defaultValue");
        }
        return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static PersonalIntercomsFragmentArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
        PersonalIntercomsFragmentArgs result = new PersonalIntercomsFragmentArgs();
        if (savedStateHandle.contains("personal_intercoms_args")) {
            PersonalIntercomsNavArgs personalIntercomsArgs;
            // The value is read by cast alone, with no interface check; a value of another type
            // under this key throws ClassCastException here.
            personalIntercomsArgs = (PersonalIntercomsNavArgs) savedStateHandle.get("personal_intercoms_args");
            if (personalIntercomsArgs == null) {
                throw new IllegalArgumentException("Argument \"personal_intercoms_args\" is marked as non-null but was passed a null value.");
            }
            result.arguments.put("personal_intercoms_args", personalIntercomsArgs);
        } else {
            throw new IllegalArgumentException("Required argument \"personal_intercoms_args\" is missing and does not have an android:defaultValue");
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public PersonalIntercomsNavArgs getPersonalIntercomsArgs() {
        // Never null on instances from the factories or the Builder, because each of them rejects
        // null before storing.
        return (PersonalIntercomsNavArgs) arguments.get("personal_intercoms_args");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        Bundle result = new Bundle();
        if (arguments.containsKey("personal_intercoms_args")) {
            PersonalIntercomsNavArgs personalIntercomsArgs = (PersonalIntercomsNavArgs) arguments.get("personal_intercoms_args");
            // Parcelable is checked first, so a type implementing both interfaces is written with
            // putParcelable; the null alternative routes a null value to putParcelable rather than
            // to the exception branch.
            if (Parcelable.class.isAssignableFrom(PersonalIntercomsNavArgs.class) || personalIntercomsArgs == null) {
                result.putParcelable("personal_intercoms_args", (Parcelable) Parcelable.class.cast(personalIntercomsArgs));
            } else if (Serializable.class.isAssignableFrom(PersonalIntercomsNavArgs.class)) {
                result.putSerializable("personal_intercoms_args", (Serializable) Serializable.class.cast(personalIntercomsArgs));
            } else {
                throw new UnsupportedOperationException(PersonalIntercomsNavArgs.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public SavedStateHandle toSavedStateHandle() {
        // Mirrors toBundle but writes into a fresh SavedStateHandle, which fromSavedStateHandle
        // can read back under the same key.
        SavedStateHandle result = new SavedStateHandle();
        if (arguments.containsKey("personal_intercoms_args")) {
            PersonalIntercomsNavArgs personalIntercomsArgs = (PersonalIntercomsNavArgs) arguments.get("personal_intercoms_args");
            if (Parcelable.class.isAssignableFrom(PersonalIntercomsNavArgs.class) || personalIntercomsArgs == null) {
                result.set("personal_intercoms_args", (Parcelable) Parcelable.class.cast(personalIntercomsArgs));
            } else if (Serializable.class.isAssignableFrom(PersonalIntercomsNavArgs.class)) {
                result.set("personal_intercoms_args", (Serializable) Serializable.class.cast(personalIntercomsArgs));
            } else {
                throw new UnsupportedOperationException(PersonalIntercomsNavArgs.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return result;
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
        PersonalIntercomsFragmentArgs that = (PersonalIntercomsFragmentArgs) object;
        // Key presence is compared first, so an instance holding the key with a null value is not
        // equal to one lacking the key, even though both getters return null.
        if (arguments.containsKey("personal_intercoms_args") != that.arguments.containsKey("personal_intercoms_args")) {
            return false;
        }
        return getPersonalIntercomsArgs() == null ? that.getPersonalIntercomsArgs() == null : getPersonalIntercomsArgs().equals(that.getPersonalIntercomsArgs());
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Depends only on the argument value, matching equals; with a null value the result is 31
        // * 1 + 0 = 31.
        result = 31 * result + (getPersonalIntercomsArgs() != null ? getPersonalIntercomsArgs().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "PersonalIntercomsFragmentArgs{"
                + "personalIntercomsArgs=" + getPersonalIntercomsArgs()
                + "}";
    }

    /**
     * Mutable counterpart of the outer class, used to assemble arguments before navigation; unlike
     * the outer class, it lets the value be replaced.
     */
    public static final class Builder {
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        public Builder(@NonNull PersonalIntercomsNavArgs personalIntercomsArgs) {
            if (personalIntercomsArgs == null) {
                throw new IllegalArgumentException("Argument \"personal_intercoms_args\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("personal_intercoms_args", personalIntercomsArgs);
        }

        public Builder(@NonNull PersonalIntercomsFragmentArgs original) {
            // Copies the original's entries, so changes made through this builder never reach
            // original.
            this.arguments.putAll(original.arguments);
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public PersonalIntercomsFragmentArgs build() {
            // Each call returns a new instance with its own copy of the map, so one builder can
            // produce several independent instances.
            PersonalIntercomsFragmentArgs result = new PersonalIntercomsFragmentArgs(arguments);
            return result;
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public Builder setPersonalIntercomsArgs(@NonNull PersonalIntercomsNavArgs personalIntercomsArgs) {
            if (personalIntercomsArgs == null) {
                throw new IllegalArgumentException("Argument \"personal_intercoms_args\" is marked as non-null but was passed a null value.");
            }
            // Overwrites any earlier value and returns this so that calls can be chained before
            // build().
            this.arguments.put("personal_intercoms_args", personalIntercomsArgs);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public PersonalIntercomsNavArgs getPersonalIntercomsArgs() {
            return (PersonalIntercomsNavArgs) arguments.get("personal_intercoms_args");
        }
    }
}
