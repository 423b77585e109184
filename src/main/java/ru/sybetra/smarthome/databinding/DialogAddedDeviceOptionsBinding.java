/*
 * Holds typed references to the views of the options dialog for an added device, rooted in a
 * LinearLayout: four option rows, two dividers and two text views for a camera name and connection
 * type. inflate builds the tree and hands its root to bind, which can also be used on an existing
 * tree. bind finds all eight children before the private constructor runs, so every public field
 * is non-null on a built instance.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.divider.MaterialDivider;

import ru.sybetra.smarthome.R;

public final class DialogAddedDeviceOptionsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llChangeTariff;

    @NonNull
    public final LinearLayout llChangeTimezone;

    @NonNull
    public final LinearLayout llChangeWifiNetwork;

    @NonNull
    public final LinearLayout llDeleteCamera;

    /**
     * Dividers are bound as required children, so removing either from the layout makes bind
     * throw.
     */
    @NonNull
    public final MaterialDivider mdDivider1;

    @NonNull
    public final MaterialDivider mdDivider2;

    @NonNull
    public final TextView tvCameraName;

    @NonNull
    public final TextView tvConnectionType;

    /**
     * Private, so instances come only from bind after every child was found.
     */
    private DialogAddedDeviceOptionsBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout llChangeTariff, @NonNull LinearLayout llChangeTimezone,
            @NonNull LinearLayout llChangeWifiNetwork, @NonNull LinearLayout llDeleteCamera,
            @NonNull MaterialDivider mdDivider1, @NonNull MaterialDivider mdDivider2,
            @NonNull TextView tvCameraName, @NonNull TextView tvConnectionType) {
        this.rootView = rootView;
        this.llChangeTariff = llChangeTariff;
        this.llChangeTimezone = llChangeTimezone;
        this.llChangeWifiNetwork = llChangeWifiNetwork;
        this.llDeleteCamera = llDeleteCamera;
        this.mdDivider1 = mdDivider1;
        this.mdDivider2 = mdDivider2;
        this.tvCameraName = tvCameraName;
        this.tvConnectionType = tvConnectionType;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAddedDeviceOptionsBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root gets no layout params from a container and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAddedDeviceOptionsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated detached; parent only supplies layout params, and attaching happens
        // below, which needs a non-null parent when attachToParent is true or addView throws a
        // NullPointerException.
        View root = inflater.inflate(R.layout.dialog_added_device_options, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAddedDeviceOptionsBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one breaks out to report its ID.
        int id;
        missingId: {
            // Lookups run in this order, so when several children are missing only the first in
            // this sequence is named.
            id = R.id.ll_change_tariff;
            LinearLayout llChangeTariff = ViewBindings.findChildViewById(rootView, id);
            if (llChangeTariff == null) {
                break missingId;
            }

            id = R.id.ll_change_timezone;
            LinearLayout llChangeTimezone = ViewBindings.findChildViewById(rootView, id);
            if (llChangeTimezone == null) {
                break missingId;
            }

            id = R.id.ll_change_wifi_network;
            LinearLayout llChangeWifiNetwork = ViewBindings.findChildViewById(rootView, id);
            if (llChangeWifiNetwork == null) {
                break missingId;
            }

            id = R.id.ll_delete_camera;
            LinearLayout llDeleteCamera = ViewBindings.findChildViewById(rootView, id);
            if (llDeleteCamera == null) {
                break missingId;
            }

            // IDs ending in _1 and _2 map to fields mdDivider1 and mdDivider2; the reference here
            // must match the layout ID, not the field name.
            id = R.id.md_divider_1;
            MaterialDivider mdDivider1 = ViewBindings.findChildViewById(rootView, id);
            if (mdDivider1 == null) {
                break missingId;
            }

            id = R.id.md_divider_2;
            MaterialDivider mdDivider2 = ViewBindings.findChildViewById(rootView, id);
            if (mdDivider2 == null) {
                break missingId;
            }

            id = R.id.tv_camera_name;
            TextView tvCameraName = ViewBindings.findChildViewById(rootView, id);
            if (tvCameraName == null) {
                break missingId;
            }

            id = R.id.tv_connection_type;
            TextView tvConnectionType = ViewBindings.findChildViewById(rootView, id);
            if (tvConnectionType == null) {
                break missingId;
            }

            // Reached only when all eight lookups returned a view; the cast needs a LinearLayout
            // root and throws ClassCastException otherwise.
            return new DialogAddedDeviceOptionsBinding((LinearLayout) rootView, llChangeTariff,
                    llChangeTimezone, llChangeWifiNetwork, llDeleteCamera, mdDivider1, mdDivider2,
                    tvCameraName, tvConnectionType);
        }
        // id still holds the failed lookup's ID, e.g. a missing tv_connection_type is reported by
        // its resource name in package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
