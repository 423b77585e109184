/*
 * Wraps the footer layout, whose root is a single TextView, so callers get typed access to it.
 * Both inflate overloads end in bind. bind rejects null, casts the root and exposes it twice: as
 * getRoot() and as tvDisclaimer.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import ru.sybetra.smarthome.R;

/** Binding class for item_access_barrier_temp_key_footer.xml */
public final class ItemAccessBarrierTempKeyFooterBinding implements ViewBinding {
    private final TextView rootView;

    /// Layout: R.layout.item_access_barrier_temp_key_footer
    public final TextView tvDisclaimer;

    private ItemAccessBarrierTempKeyFooterBinding(
            TextView rootView,
            TextView tvDisclaimer
    ) {
        this.rootView = rootView;
        this.tvDisclaimer = tvDisclaimer;
    }

    @Override
    public TextView getRoot() {
        return rootView;
    }

    public static ItemAccessBarrierTempKeyFooterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemAccessBarrierTempKeyFooterBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // Passing false means the parent only supplies layout params for the root. Attaching is
        // done below on request, and with attachToParent true a null parent makes addView throw
        // NullPointerException.
        View root = inflater.inflate(R.layout.item_access_barrier_temp_key_footer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemAccessBarrierTempKeyFooterBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The disclaimer is the root itself, so tvDisclaimer and getRoot() return the same object.
        // A root that is not a TextView throws ClassCastException here.
        TextView tvDisclaimer = (TextView) rootView;

        return new ItemAccessBarrierTempKeyFooterBinding((TextView) rootView, tvDisclaimer);
    }
}
