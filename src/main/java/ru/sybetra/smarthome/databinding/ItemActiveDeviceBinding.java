/*
 * Wraps the active-device item layout, whose root is a LinearButtonBig custom view with no bound
 * children. inflate creates the view and passes it to bind, which only null-checks and casts the
 * root.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import ru.sybetra.smarthome.R;
import ru.sybetra.smarthome.views.customView.linearButton.ui.LinearButtonBig;

/** Binding class for item_active_device.xml */
public final class ItemActiveDeviceBinding implements ViewBinding {
    private final LinearButtonBig rootView;

    private ItemActiveDeviceBinding(LinearButtonBig rootView) {
        this.rootView = rootView;
    }

    @Override
    public LinearButtonBig getRoot() {
        return rootView;
    }

    public static ItemActiveDeviceBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemActiveDeviceBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // False keeps the return value the inflated button rather than the parent; any attaching
        // is done below.
        View root = inflater.inflate(R.layout.item_active_device, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemActiveDeviceBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // No child lookups are needed. A root of any other type fails here with
        // ClassCastException.
        return new ItemActiveDeviceBinding((LinearButtonBig) rootView);
    }
}
