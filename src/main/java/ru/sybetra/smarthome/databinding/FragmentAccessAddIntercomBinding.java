/*
 * Binds the fragment_access_add_intercom layout, a LinearLayout holding four LinearButtonBig
 * entries (address, device, QR, telemetry) and an AppCompat Toolbar. The two inflate overloads
 * lead to bind, which resolves the five children by ID in a fixed order. bind then hands them to
 * the private constructor, so a binding can only be built this way. Any absent child aborts with a
 * NullPointerException whose message carries that child's resource name.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.sybetra.smarthome.R;
import ru.sybetra.smarthome.views.customView.linearButton.ui.LinearButtonBig;

public final class FragmentAccessAddIntercomBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearButtonBig lbAddress;

    @NonNull
    public final LinearButtonBig lbDevice;

    @NonNull
    public final LinearButtonBig lbQr;

    @NonNull
    public final LinearButtonBig lbTelemetry;

    /**
     * This is an androidx.appcompat Toolbar, unlike the CustomToolbar in the about-app binding.
     * The view with ID toolbar in this layout must match this type, or the cast in bind fails.
     */
    @NonNull
    public final Toolbar toolbar;

    private FragmentAccessAddIntercomBinding(@NonNull LinearLayout rootView,
            @NonNull LinearButtonBig lbAddress, @NonNull LinearButtonBig lbDevice,
            @NonNull LinearButtonBig lbQr, @NonNull LinearButtonBig lbTelemetry,
            @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.lbAddress = lbAddress;
        this.lbDevice = lbDevice;
        this.lbQr = lbQr;
        this.lbTelemetry = lbTelemetry;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAccessAddIntercomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAccessAddIntercomBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater receives parent only for layout params. Attaching separately keeps the
        // inflated root, not the parent, as the value passed to bind.
        View root = inflater.inflate(R.layout.fragment_access_add_intercom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAccessAddIntercomBinding bind(@NonNull View rootView) {
        // Required child views are looked up in order; the first missing one is reported by ID.
        int id;
        // Reaching the end of this block means every lookup succeeded. Each break skips the return
        // and falls through to the error path, with id set to the lookup that failed.
        missingId: {
            id = R.id.lbAddress;
            LinearButtonBig lbAddress = ViewBindings.findChildViewById(rootView, id);
            if (lbAddress == null) {
                break missingId;
            }

            id = R.id.lbDevice;
            LinearButtonBig lbDevice = ViewBindings.findChildViewById(rootView, id);
            if (lbDevice == null) {
                break missingId;
            }

            id = R.id.lbQr;
            LinearButtonBig lbQr = ViewBindings.findChildViewById(rootView, id);
            if (lbQr == null) {
                break missingId;
            }

            id = R.id.lbTelemetry;
            LinearButtonBig lbTelemetry = ViewBindings.findChildViewById(rootView, id);
            if (lbTelemetry == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new FragmentAccessAddIntercomBinding((LinearLayout) rootView, lbAddress,
                    lbDevice, lbQr, lbTelemetry, toolbar);
        }
        // Runs only after a break. With lbQr missing, for example, the message ends in id/lbQr.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
