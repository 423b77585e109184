/*
 * Binds R.layout.item_tele_header, whose whole layout is a single TextView. There are no child
 * lookups: bind checks for null, casts the root and stores it twice, once as the root and once as
 * tvTitle.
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

public final class ItemTeleHeaderBinding implements ViewBinding {

    private final TextView rootView;

    public final TextView tvTitle;

    private ItemTeleHeaderBinding(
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
    public static ItemTeleHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTeleHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only contributes layout params. Attaching is done by addView and requires a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_tele_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTeleHeaderBinding bind(@NonNull View rootView) {
        // Explicit runtime check despite @NonNull, so a null argument fails here with the message
        // "rootView" rather than at the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The title is the root view itself, so getRoot and tvTitle return the same TextView. A
        // root of another type throws ClassCastException here.
        TextView tvTitle = (TextView) rootView;

        return new ItemTeleHeaderBinding(
            (TextView) rootView,
            tvTitle
        );
    }
}
