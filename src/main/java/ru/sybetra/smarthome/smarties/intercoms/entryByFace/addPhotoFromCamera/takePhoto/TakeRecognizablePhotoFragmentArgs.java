/*
 * Holds one optional string argument under "request_key" for a navigation destination and converts
 * it between a Bundle or SavedStateHandle and a typed object. A missing key is not an error here:
 * fromBundle and fromSavedStateHandle store null instead. toBundle and toSavedStateHandle always
 * write the key, null included. The Builder can start empty, and build copies its map into a new
 * instance. Equality looks at whether the key is present and at its value, while hashing looks
 * only at the value.
 */
package ru.sybetra.smarthome.smarties.intercoms.entryByFace.addPhotoFromCamera.takePhoto;

import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class TakeRecognizablePhotoFragmentArgs implements NavArgs {
    private final HashMap arguments = new HashMap();

    private TakeRecognizablePhotoFragmentArgs() {
    }

    private TakeRecognizablePhotoFragmentArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    @NonNull
    public static TakeRecognizablePhotoFragmentArgs fromBundle(@NonNull Bundle bundle) {
        TakeRecognizablePhotoFragmentArgs __result = new TakeRecognizablePhotoFragmentArgs();
        bundle.setClassLoader(TakeRecognizablePhotoFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("request_key")) {
            String requestKey;
            requestKey = bundle.getString("request_key");
            // The value is stored as read, null included, because the argument is nullable and is
            // not checked.
            __result.arguments.put("request_key", requestKey);
        } else {
            // A missing key becomes an explicit null entry, so instances read from saved state
            // always contain the key.
            __result.arguments.put("request_key", null);
        }
        return __result;
    }

    @NonNull
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public static TakeRecognizablePhotoFragmentArgs fromSavedStateHandle(
            @NonNull SavedStateHandle savedStateHandle) {
        TakeRecognizablePhotoFragmentArgs __result = new TakeRecognizablePhotoFragmentArgs();
        if (savedStateHandle.contains("request_key")) {
            String requestKey;
            requestKey = savedStateHandle.get("request_key");
            __result.arguments.put("request_key", requestKey);
        } else {
            // Same fallback as fromBundle: an absent key is stored as an explicit null.
            __result.arguments.put("request_key", null);
        }
        return __result;
    }

    @Nullable
    public String getRequestKey() {
        // Returns null both for an explicit null entry and for an absent key; the key is absent
        // only when an empty Builder was built without setRequestKey.
        return (String) arguments.get("request_key");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        if (arguments.containsKey("request_key")) {
            String requestKey = (String) arguments.get("request_key");
            __result.putString("request_key", requestKey);
        } else {
            // Writing null for an absent key means the resulting Bundle always has "request_key",
            // and fromBundle then reads back null.
            __result.putString("request_key", null);
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    @NonNull
    public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle __result = new SavedStateHandle();
        if (arguments.containsKey("request_key")) {
            String requestKey = (String) arguments.get("request_key");
            __result.set("request_key", requestKey);
        } else {
            // Mirrors toBundle, so the handle always contains the key.
            __result.set("request_key", null);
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
        TakeRecognizablePhotoFragmentArgs that = (TakeRecognizablePhotoFragmentArgs) object;
        // Because presence is compared first, an instance from an empty Builder differs from one
        // read from an empty Bundle, even though both return null from getRequestKey.
        if (arguments.containsKey("request_key") != that.arguments.containsKey("request_key")) {
            return false;
        }
        if (getRequestKey() != null ? !getRequestKey().equals(that.getRequestKey()) : that.getRequestKey() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Presence is ignored here, so both of those instances hash to 31 * 1 + 0 = 31; unequal
        // objects may share a hash.
        result = 31 * result + (getRequestKey() != null ? getRequestKey().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "TakeRecognizablePhotoFragmentArgs{"
                + "requestKey=" + getRequestKey()
                + "}";
    }

    public static final class Builder {
        private final HashMap arguments = new HashMap();

        /**
         * Leaves the key absent, so build yields an instance without the entry unless
         * setRequestKey is called.
         */
        public Builder() {
        }

        public Builder(@NonNull TakeRecognizablePhotoFragmentArgs original) {
            this.arguments.putAll(original.arguments);
        }

        @NonNull
        public TakeRecognizablePhotoFragmentArgs build() {
            TakeRecognizablePhotoFragmentArgs result = new TakeRecognizablePhotoFragmentArgs(arguments);
            return result;
        }

        @NonNull
        public Builder setRequestKey(@Nullable String requestKey) {
            // Accepts null and stores it as an explicit entry rather than removing the key.
            this.arguments.put("request_key", requestKey);
            return this;
        }

        @SuppressWarnings("unchecked")
        @Nullable
        public String getRequestKey() {
            return (String) arguments.get("request_key");
        }
    }
}
