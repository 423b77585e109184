/*
 * Binds R.layout.item_tele_sensor_event_footer, a layout made of one TextView. bind rejects null,
 * casts the root to TextView and stores that same view as both the root and tvTitle, so no child
 * lookup takes place.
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

public final class ItemTeleSensorEventFooterBinding implements ViewBinding {

    private final TextView rootView;

    public final TextView tvTitle;

    private ItemTeleSensorEventFooterBinding(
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
    public static ItemTeleSensorEventFooterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTeleSensorEventFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here. When attachToParent is true, parent must be
        // non-null because addView is called on it.
        View root = inflater.inflate(R.layout.item_tele_sensor_event_footer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTeleSensorEventFooterBinding bind(@NonNull View rootView) {
        // Checked at runtime despite @NonNull, so a null argument fails here with the message
        // "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // tvTitle is the root itself. Text set through it changes the same view that getRoot
        // returns, and a non-TextView root throws ClassCastException.
        TextView tvTitle = (TextView) rootView;

        return new ItemTeleSensorEventFooterBinding(
            (TextView) rootView,
            tvTitle
        );
    }
}
