/*
 * Holds the single required string argument "photoPath" for a navigation destination and converts
 * it between a Bundle or SavedStateHandle and a typed object. Values come in through fromBundle,
 * fromSavedStateHandle or the Builder and are kept in a private map under the same key the Bundle
 * uses. They go back out through toBundle or toSavedStateHandle. Every entry point rejects a
 * missing or null path with IllegalArgumentException, so any instance made by the shown methods
 * holds a non-null path. Equality and hashing depend only on that path.
 */
package ru.sybetra.smarthome.smarties.intercoms.entryByFace.addPhotoFromCamera.analyzePhoto.presentation;

import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class TakenPhotoResultFragmentArgs implements NavArgs {
    /**
     * The key matches the Bundle key, so the conversions copy the value across without renaming
     * it.
     */
    private final HashMap arguments = new HashMap();

    private TakenPhotoResultFragmentArgs() {
    }

    /**
     * The builder's entries are copied rather than shared, so later Builder setters leave an
     * already built instance unchanged.
     */
    private TakenPhotoResultFragmentArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    @NonNull
    public static TakenPhotoResultFragmentArgs fromBundle(@NonNull Bundle bundle) {
        TakenPhotoResultFragmentArgs __result = new TakenPhotoResultFragmentArgs();
        // The class loader is set before any read so the Bundle can unparcel its contents with
        // this app's classes.
        bundle.setClassLoader(TakenPhotoResultFragmentArgs.class.getClassLoader());
        // A missing key and a present key with a null value are both rejected, each with its own
        // message; there is no default to fall back on.
        if (bundle.containsKey("photoPath")) {
            String photoPath;
            photoPath = bundle.getString("photoPath");
            if (photoPath == null) {
                throw new IllegalArgumentException("Argument \"photoPath\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("photoPath", photoPath);
        } else {
            throw new IllegalArgumentException("Required argument \"photoPath\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @NonNull
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public static TakenPhotoResultFragmentArgs fromSavedStateHandle(
            @NonNull SavedStateHandle savedStateHandle) {
        TakenPhotoResultFragmentArgs __result = new TakenPhotoResultFragmentArgs();
        // Runs the same two checks as fromBundle, reading from the handle instead of a Bundle.
        if (savedStateHandle.contains("photoPath")) {
            String photoPath;
            photoPath = savedStateHandle.get("photoPath");
            if (photoPath == null) {
                throw new IllegalArgumentException("Argument \"photoPath\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("photoPath", photoPath);
        } else {
            throw new IllegalArgumentException("Required argument \"photoPath\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @NonNull
    public String getPhotoPath() {
        // Never null for instances made by the shown methods, because each of them stored a
        // non-null String first.
        return (String) arguments.get("photoPath");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        // The presence check means a map without the key would give an empty Bundle, but every
        // construction path here puts the key.
        if (arguments.containsKey("photoPath")) {
            String photoPath = (String) arguments.get("photoPath");
            __result.putString("photoPath", photoPath);
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    @NonNull
    public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle __result = new SavedStateHandle();
        if (arguments.containsKey("photoPath")) {
            String photoPath = (String) arguments.get("photoPath");
            __result.set("photoPath", photoPath);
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
        TakenPhotoResultFragmentArgs that = (TakenPhotoResultFragmentArgs) object;
        // Key presence is compared before the value, so an absent entry and an explicit null entry
        // count as different even though getPhotoPath returns null for both.
        if (arguments.containsKey("photoPath") != that.arguments.containsKey("photoPath")) {
            return false;
        }
        if (getPhotoPath() != null ? !getPhotoPath().equals(that.getPhotoPath()) : that.getPhotoPath() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // For a path of "a" (hash 97) the result is 31 * 1 + 97 = 128; a null path gives 31.
        result = 31 * result + (getPhotoPath() != null ? getPhotoPath().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "TakenPhotoResultFragmentArgs{"
                + "photoPath=" + getPhotoPath()
                + "}";
    }

    public static final class Builder {
        /**
         * Starts with the required path, and build copies it, so one builder can produce several
         * independent instances.
         */
        private final HashMap arguments = new HashMap();

        public Builder(@NonNull String photoPath) {
            if (photoPath == null) {
                throw new IllegalArgumentException("Argument \"photoPath\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("photoPath", photoPath);
        }

        /**
         * Copies the original's entries, so a caller can change the path for a new instance
         * without touching the original.
         */
        public Builder(@NonNull TakenPhotoResultFragmentArgs original) {
            this.arguments.putAll(original.arguments);
        }

        @NonNull
        public TakenPhotoResultFragmentArgs build() {
            TakenPhotoResultFragmentArgs result = new TakenPhotoResultFragmentArgs(arguments);
            return result;
        }

        @NonNull
        public Builder setPhotoPath(@NonNull String photoPath) {
            // The setter enforces the same non-null rule as the constructor, so built instances
            // keep a non-null path.
            if (photoPath == null) {
                throw new IllegalArgumentException("Argument \"photoPath\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("photoPath", photoPath);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getPhotoPath() {
            return (String) arguments.get("photoPath");
        }
    }
}
