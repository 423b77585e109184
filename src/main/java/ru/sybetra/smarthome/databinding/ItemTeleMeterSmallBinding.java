/*
 * Binds R.layout.item_tele_meter_small, a MaterialCardView with a telemetry-type icon and text
 * views for the meter number, title and value. The inflate overloads create the view tree and
 * delegate to bind. bind looks up the four children in a fixed order and fails fast on the first
 * missing one. The ids and field shapes are the same as in ItemTeleMeterMediumBinding.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ru.sybetra.smarthome.R;

public final class ItemTeleMeterSmallBinding implements ViewBinding {

    private final MaterialCardView rootView;

    public final ImageView ivTelemetryType;

    public final TextView tvMeterNumber;

    public final TextView tvMeterTitle;

    public final TextView tvMeterValue;

    private ItemTeleMeterSmallBinding(
            MaterialCardView rootView,
            ImageView ivTelemetryType,
            TextView tvMeterNumber,
            TextView tvMeterTitle,
            TextView tvMeterValue) {
        this.rootView = rootView;
        this.ivTelemetryType = ivTelemetryType;
        this.tvMeterNumber = tvMeterNumber;
        this.tvMeterTitle = tvMeterTitle;
        this.tvMeterValue = tvMeterValue;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTeleMeterSmallBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTeleMeterSmallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // When given, parent affects only layout params. Attaching through addView happens only
        // for attachToParent true, which requires parent to be non-null.
        View root = inflater.inflate(R.layout.item_tele_meter_small, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTeleMeterSmallBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup records its id first, so the break tells the code below which child was
        // missing. For example, if the icon and number exist but tvMeterTitle does not, id is
        // R.id.tvMeterTitle.
        missingId: {
            id = R.id.ivTelemetryType;
            ImageView ivTelemetryType = ViewBindings.findChildViewById(rootView, id);
            // The lookups stop at the first null, so a layout missing several ids reports only the
            // earliest in this order.
            if (ivTelemetryType == null) {
                break missingId;
            }

            id = R.id.tvMeterNumber;
            TextView tvMeterNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvMeterNumber == null) {
                break missingId;
            }

            id = R.id.tvMeterTitle;
            TextView tvMeterTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvMeterTitle == null) {
                break missingId;
            }

            id = R.id.tvMeterValue;
            TextView tvMeterValue = ViewBindings.findChildViewById(rootView, id);
            if (tvMeterValue == null) {
                break missingId;
            }

            // The root must be a MaterialCardView; any other root type fails here with
            // ClassCastException.
            return new ItemTeleMeterSmallBinding(
                (MaterialCardView) rootView,
                ivTelemetryType, tvMeterNumber, tvMeterTitle, tvMeterValue
            );
        }
        // Builds the error text from the resource name of the id that failed, not from the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
