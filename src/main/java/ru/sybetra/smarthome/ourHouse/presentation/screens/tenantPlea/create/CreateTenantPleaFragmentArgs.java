/*
 * Holds the two required arguments of the tenant plea creation screen, a CategoryUi under the key
 * "category" and a CompanyUi under the key "company", in one untyped HashMap. Instances come only
 * from fromBundle, fromSavedStateHandle or the nested Builder, and every one of those paths
 * rejects a missing or null value, so a finished instance always holds both keys. toBundle and
 * toSavedStateHandle write the same two keys back out. equals, hashCode and toString all read
 * through the typed getters, which cast the map entries back to their types.
 */
package ru.sybetra.smarthome.ourHouse.presentation.screens.tenantPlea.create;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import ru.sybetra.smarthome.ourHouse.presentation.models.CategoryUi;
import ru.sybetra.smarthome.ourHouse.presentation.models.CompanyUi;

public class CreateTenantPleaFragmentArgs implements NavArgs {
    /**
     * Keyed by argument name, with a raw type so values of different classes share one map and
     * every read needs a cast; no method of this class changes it after creation.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Used by the two factories, which fill the map themselves after their checks pass.
     */
    private CreateTenantPleaFragmentArgs() {
    }

    /**
     * Copies the entries instead of keeping the given map, so later setter calls on the Builder
     * that supplied it cannot change an instance it already built.
     */
    private CreateTenantPleaFragmentArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    /**
     * Checks category before company; the first failure throws, so a bundle missing both keys
     * reports only category.
     */
    public static CreateTenantPleaFragmentArgs fromBundle(Bundle bundle) {
        CreateTenantPleaFragmentArgs __result = new CreateTenantPleaFragmentArgs();
        // Bundle needs a class loader that can see the app's own classes to unmarshal Parcelable
        // values of those types.
        bundle.setClassLoader(CreateTenantPleaFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("category")) {
            // Runtime check that CategoryUi can live in a Bundle at all; it passes for any
            // Parcelable or Serializable type, and enums are Serializable.
            if (!Parcelable.class.isAssignableFrom(CategoryUi.class) && !Serializable.class.isAssignableFrom(CategoryUi.class)) {
                throw new UnsupportedOperationException(CategoryUi.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            // Bundle.get returns Object, so a value of another type stored under this key fails
            // here with ClassCastException.
            CategoryUi category = (CategoryUi) bundle.get("category");
            // A key that is present but maps to null is rejected separately from an absent key,
            // with its own message.
            if (category != null) {
                __result.arguments.put("category", category);
            } else {
                throw new IllegalArgumentException("Argument \"category\" is marked as non-null but was passed a null value.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"category\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("company")) {
            if (!Parcelable.class.isAssignableFrom(CompanyUi.class) && !Serializable.class.isAssignableFrom(CompanyUi.class)) {
                throw new UnsupportedOperationException(CompanyUi.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            CompanyUi company = (CompanyUi) bundle.get("company");
            if (company != null) {
                __result.arguments.put("company", company);
            } else {
                throw new IllegalArgumentException("Argument \"company\" is marked as non-null but was passed a null value.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"company\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    /**
     * Same presence, null and ordering rules as fromBundle, but without the
     * Parcelable/Serializable check or class loader setup.
     */
    public static CreateTenantPleaFragmentArgs fromSavedStateHandle(SavedStateHandle savedStateHandle) {
        CreateTenantPleaFragmentArgs __result = new CreateTenantPleaFragmentArgs();
        if (savedStateHandle.contains("category")) {
            CategoryUi category = (CategoryUi) savedStateHandle.get("category");
            if (category != null) {
                __result.arguments.put("category", category);
            } else {
                throw new IllegalArgumentException("Argument \"category\" is marked as non-null but was passed a null value.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"category\" is missing and does not have an android:defaultValue");
        }
        if (savedStateHandle.contains("company")) {
            CompanyUi company = (CompanyUi) savedStateHandle.get("company");
            if (company != null) {
                __result.arguments.put("company", company);
            } else {
                throw new IllegalArgumentException("Argument \"company\" is marked as non-null but was passed a null value.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"company\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    /**
     * Never null on an instance of this class, because every creation path rejects a null
     * category.
     */
    public CategoryUi getCategory() {
        return (CategoryUi) arguments.get("category");
    }

    public CompanyUi getCompany() {
        return (CompanyUi) arguments.get("company");
    }

    /**
     * Picks the Bundle writer from the declared class, not the runtime object: a Parcelable type
     * goes through putParcelable, otherwise a Serializable type through putSerializable. A null
     * value also takes the Parcelable path, and the containsKey guards skip absent keys, though
     * every creation path stores both.
     */
    @SuppressWarnings("unchecked")
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        if (arguments.containsKey("category")) {
            CategoryUi category = (CategoryUi) arguments.get("category");
            if (Parcelable.class.isAssignableFrom(CategoryUi.class) || category == null) {
                __result.putParcelable("category", (Parcelable) Parcelable.class.cast(category));
            } else if (Serializable.class.isAssignableFrom(CategoryUi.class)) {
                __result.putSerializable("category", (Serializable) Serializable.class.cast(category));
            } else {
                throw new UnsupportedOperationException(CategoryUi.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        if (arguments.containsKey("company")) {
            CompanyUi company = (CompanyUi) arguments.get("company");
            if (Parcelable.class.isAssignableFrom(CompanyUi.class) || company == null) {
                __result.putParcelable("company", (Parcelable) Parcelable.class.cast(company));
            } else if (Serializable.class.isAssignableFrom(CompanyUi.class)) {
                __result.putSerializable("company", (Serializable) Serializable.class.cast(company));
            } else {
                throw new UnsupportedOperationException(CompanyUi.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return __result;
    }

    /**
     * Mirrors toBundle; the casts only select which overload of set receives the value, and the
     * stored object is the same reference.
     */
    @SuppressWarnings("unchecked")
    public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle __result = new SavedStateHandle();
        if (arguments.containsKey("category")) {
            CategoryUi category = (CategoryUi) arguments.get("category");
            if (Parcelable.class.isAssignableFrom(CategoryUi.class) || category == null) {
                __result.set("category", (Parcelable) Parcelable.class.cast(category));
            } else if (Serializable.class.isAssignableFrom(CategoryUi.class)) {
                __result.set("category", (Serializable) Serializable.class.cast(category));
            } else {
                throw new UnsupportedOperationException(CategoryUi.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        if (arguments.containsKey("company")) {
            CompanyUi company = (CompanyUi) arguments.get("company");
            if (Parcelable.class.isAssignableFrom(CompanyUi.class) || company == null) {
                __result.set("company", (Parcelable) Parcelable.class.cast(company));
            } else if (Serializable.class.isAssignableFrom(CompanyUi.class)) {
                __result.set("company", (Serializable) Serializable.class.cast(company));
            } else {
                throw new UnsupportedOperationException(CompanyUi.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return __result;
    }

    /**
     * Two instances are equal when both keys have the same presence and the values are equal by
     * their own equals, with null treated as equal only to null.
     */
    @SuppressWarnings("unchecked")
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        CreateTenantPleaFragmentArgs that = (CreateTenantPleaFragmentArgs) object;
        if (arguments.containsKey("category") != that.arguments.containsKey("category")) {
            return false;
        }
        if (getCategory() != null ? !getCategory().equals(that.getCategory()) : that.getCategory() != null) {
            return false;
        }
        if (arguments.containsKey("company") != that.arguments.containsKey("company")) {
            return false;
        }
        if (getCompany() != null ? !getCompany().equals(that.getCompany()) : that.getCompany() != null) {
            return false;
        }
        return true;
    }

    /**
     * Combines the two values in a fixed order; for example, category hash 5 and company hash 7
     * give 31 * (31 * 1 + 5) + 7 = 1123, and swapping them gives a different result.
     */
    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + (getCategory() != null ? getCategory().hashCode() : 0);
        result = 31 * result + (getCompany() != null ? getCompany().hashCode() : 0);
        return result;
    }

    /**
     * Relies on the toString of CategoryUi and CompanyUi for the value text.
     */
    @Override
    public String toString() {
        return "CreateTenantPleaFragmentArgs{"
                + "category=" + getCategory()
                + ", company=" + getCompany()
                + "}";
    }

    /**
     * Mutable counterpart used to assemble arguments before navigation; it keeps its own map,
     * separate from any instance it builds.
     */
    public static final class Builder {
        private final HashMap arguments = new HashMap();

        /**
         * Checks category first, so a null category throws before company is looked at.
         */
        @SuppressWarnings("unchecked")
        public Builder(CategoryUi category, CompanyUi company) {
            if (category == null) {
                throw new IllegalArgumentException("Argument \"category\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("category", category);
            if (company == null) {
                throw new IllegalArgumentException("Argument \"company\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("company", company);
        }

        /**
         * Copies the map entries, so later setters do not touch the original; the CategoryUi and
         * CompanyUi objects themselves are shared, not copied.
         */
        public Builder(CreateTenantPleaFragmentArgs original) {
            this.arguments.putAll(original.arguments);
        }

        /**
         * Every call returns a new independent instance, so one Builder can be changed and built
         * again.
         */
        @SuppressWarnings("unchecked")
        public CreateTenantPleaFragmentArgs build() {
            CreateTenantPleaFragmentArgs result = new CreateTenantPleaFragmentArgs(arguments);
            return result;
        }

        /**
         * Replaces the stored category and returns this for chaining; the null check still runs
         * because the annotation alone does not stop a Java caller from passing null.
         */
        @NonNull
        public Builder setCategory(@NonNull CategoryUi category) {
            if (category == null) {
                throw new IllegalArgumentException("Argument \"category\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("category", category);
            return this;
        }

        @NonNull
        public Builder setCompany(@NonNull CompanyUi company) {
            if (company == null) {
                throw new IllegalArgumentException("Argument \"company\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("company", company);
            return this;
        }

        /**
         * Cannot return null, because both constructors and both setters store a non-null
         * category.
         */
        @SuppressWarnings("unchecked")
        @NonNull
        public CategoryUi getCategory() {
            return (CategoryUi) arguments.get("category");
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public CompanyUi getCompany() {
            return (CompanyUi) arguments.get("company");
        }
    }
}
