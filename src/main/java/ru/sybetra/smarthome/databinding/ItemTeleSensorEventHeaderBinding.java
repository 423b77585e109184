/*
 * Binds R.layout.item_tele_sensor_event_header, whose entire layout is one TextView. bind
 * null-checks the view it is given, casts it and keeps it as both the root and tvTitle, so there
 * is nothing by id that could be missing.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.sybetra.smarthome.R;

public final class ItemTeleSensorEventHeaderBinding implements ViewBinding {

    private final TextView rootView;

    public final TextView tvTitle;

    private ItemTeleSensorEventHeaderBinding(
            TextView rootView,
            TextView tvTitle) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTeleSensorEventHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTeleSensorEventHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent affects only layout params during inflation. Attaching is done separately by
        // addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_tele_sensor_event_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTeleSensorEventHeaderBinding bind(@NonNull View rootView) {
        // Runtime guard despite @NonNull: a null argument throws a NullPointerException with the
        // message "rootView" before the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The header text is the root view itself, so getRoot and tvTitle are one object. A root
        // that is not a TextView throws ClassCastException here.
        TextView tvTitle = (TextView) rootView;

        return new ItemTeleSensorEventHeaderBinding(
            (TextView) rootView,
            tvTitle
        );
    }
}
