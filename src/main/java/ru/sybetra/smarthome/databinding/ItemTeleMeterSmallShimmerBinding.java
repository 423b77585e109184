/*
 * Binds R.layout.item_tele_meter_small_shimmer, which exposes nothing but its root
 * MaterialCardView. inflate creates the layout and bind wraps the root after a null check and a
 * cast, so there is no id lookup that could fail.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

import ru.sybetra.smarthome.R;

public final class ItemTeleMeterSmallShimmerBinding implements ViewBinding {

    /**
     * The only reference the binding keeps. It is returned by getRoot, and there are no public
     * child fields.
     */
    private final MaterialCardView rootView;

    private ItemTeleMeterSmallShimmerBinding(
            MaterialCardView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTeleMeterSmallShimmerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTeleMeterSmallShimmerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false. Attaching happens through addView only when attachToParent
        // is true, which requires a non-null parent.
        View root = inflater.inflate(R.layout.item_tele_meter_small_shimmer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTeleMeterSmallShimmerBinding bind(@NonNull View rootView) {
        // Runtime guard despite @NonNull: a null argument throws a NullPointerException with the
        // message "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast throws ClassCastException if the root is not a MaterialCardView.
        return new ItemTeleMeterSmallShimmerBinding(
            (MaterialCardView) rootView
        );
    }
}
