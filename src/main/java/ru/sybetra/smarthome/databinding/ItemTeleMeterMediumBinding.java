/*
 * Binds R.layout.item_tele_meter_medium, a MaterialCardView holding a telemetry-type icon and
 * three text views for the meter number, title and value. inflate builds the tree and passes it to
 * bind. bind resolves the children one at a time by id and constructs the binding only after all
 * four are found. A missing child ends the search with a NullPointerException naming its id.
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

/**
 * The fields and ids match ItemTeleMeterSmallBinding; only the inflated layout differs, so code
 * can fill either one the same way.
 */
public final class ItemTeleMeterMediumBinding implements ViewBinding {

    private final MaterialCardView rootView;

    public final ImageView ivTelemetryType;

    public final TextView tvMeterNumber;

    public final TextView tvMeterTitle;

    public final TextView tvMeterValue;

    private ItemTeleMeterMediumBinding(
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
    public static ItemTeleMeterMediumBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTeleMeterMediumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. The returned root is attached by addView only when
        // attachToParent is true, and that path needs a non-null parent.
        View root = inflater.inflate(R.layout.item_tele_meter_medium, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTeleMeterMediumBinding bind(@NonNull View rootView) {
        int id;
        // The id variable is updated before each lookup, so breaking out carries the id that
        // failed. For example, when tvMeterTitle is absent, id is R.id.tvMeterTitle and
        // tvMeterValue is not searched.
        missingId: {
            id = R.id.ivTelemetryType;
            ImageView ivTelemetryType = ViewBindings.findChildViewById(rootView, id);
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

            // The cast to MaterialCardView throws ClassCastException if the root is some other
            // view type, even after every child was found.
            return new ItemTeleMeterMediumBinding(
                (MaterialCardView) rootView,
                ivTelemetryType, tvMeterNumber, tvMeterTitle, tvMeterValue
            );
        }
        // Runs only after a break and converts the remembered id into its resource name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
