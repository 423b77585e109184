/*
 * Holds typed references to the two child views of the telemetry address list item, whose root is
 * a LinearLayoutCompat. inflate creates the item and hands it to bind, which finds the
 * RecyclerView and the address TextView by id and throws a NullPointerException naming the id when
 * either is absent.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.sybetra.smarthome.R;

public final class TelemetryAddressItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final RecyclerView rvTelemetryDevices;

    @NonNull
    public final TextView tvTelemetryAddress;

    private TelemetryAddressItemBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull RecyclerView rvTelemetryDevices, @NonNull TextView tvTelemetryAddress) {
        this.rootView = rootView;
        this.rvTelemetryDevices = rvTelemetryDevices;
        this.tvTelemetryAddress = tvTelemetryAddress;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static TelemetryAddressItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TelemetryAddressItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by hand after inflation; a true attachToParent with a null parent
        // fails in addView.
        View root = inflater.inflate(R.layout.telemetry_address_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TelemetryAddressItemBinding bind(@NonNull View rootView) {
        int id;
        // The RecyclerView is checked first, so if both views are absent the message names
        // rvTelemetryDevices.
        missingId: {
            id = R.id.rvTelemetryDevices;
            RecyclerView rvTelemetryDevices = ViewBindings.findChildViewById(rootView, id);
            if (rvTelemetryDevices == null) {
                break missingId;
            }

            id = R.id.tvTelemetryAddress;
            TextView tvTelemetryAddress = ViewBindings.findChildViewById(rootView, id);
            if (tvTelemetryAddress == null) {
                break missingId;
            }

            // The root must be a LinearLayoutCompat or this cast throws ClassCastException.
            return new TelemetryAddressItemBinding((LinearLayoutCompat) rootView,
                    rvTelemetryDevices, tvTelemetryAddress);
        }
        // Reached only after a break, with id holding the view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
