/*
 * Wraps the smarthome_device_add_item layout, whose only bound view is its FrameLayout root, so
 * bind does no child lookups and only casts the root.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.sybetra.smarthome.R;

public final class SmarthomeDeviceAddItemBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    private final FrameLayout rootView0;

    private SmarthomeDeviceAddItemBinding(@NonNull FrameLayout rootView2, @NonNull FrameLayout rootView3) {
        this.rootView0 = rootView2;
        this.rootView = rootView3;
    }

    @NonNull
    public FrameLayout getRoot() {
        return this.rootView0;
    }

    @NonNull
    public static SmarthomeDeviceAddItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static SmarthomeDeviceAddItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false and attaches by hand. A null parent with
        // attachToParent set to true fails at addView.
        View root = inflater.inflate(R.layout.smarthome_device_add_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SmarthomeDeviceAddItemBinding bind(@NonNull View rootView2) {
        if (rootView2 != null) {
            FrameLayout frameLayout = (FrameLayout) rootView2;
            return new SmarthomeDeviceAddItemBinding(frameLayout, frameLayout);
        }
        throw new NullPointerException("rootView");
    }
}
