/*
 * Binds the affect card: a CardView root with an image, name, time and warning texts, and an
 * indicator view. bind checks each required child by id and assembles the binding, or throws
 * naming the first id not found. The root appears twice: privately as rootView_, returned by
 * getRoot, and publicly as the rootView field.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.sybetra.smarthome.R;

/** Binding class for item_affect.xml */
public final class ItemAffectBinding implements ViewBinding {
    /**
     * The trailing underscore avoids a clash with the public rootView field, which refers to the
     * same CardView.
     */
    private final CardView rootView_;

    /// Layout: R.layout.item_affect
    public final ImageView iv;

    /// Layout: R.layout.item_affect
    public final CardView rootView;

    /// Layout: R.layout.item_affect
    public final TextView tvName;

    /// Layout: R.layout.item_affect
    public final TextView tvTime;

    /// Layout: R.layout.item_affect
    public final TextView tvWarning;

    /// Layout: R.layout.item_affect
    public final View vIndicator;

    private ItemAffectBinding(
            CardView rootView_,
            ImageView iv,
            CardView rootView,
            TextView tvName,
            TextView tvTime,
            TextView tvWarning,
            View vIndicator
    ) {
        this.rootView_ = rootView_;
        this.iv = iv;
        this.rootView = rootView;
        this.tvName = tvName;
        this.tvTime = tvTime;
        this.tvWarning = tvWarning;
        this.vIndicator = vIndicator;
    }

    @Override
    public CardView getRoot() {
        // Returns the same object as the public rootView field.
        return rootView_;
    }

    public static ItemAffectBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemAffectBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        View root = inflater.inflate(R.layout.item_affect, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemAffectBinding bind(View rootView) {
        // id holds the first required view that could not be found.
        int id;
        missingId: {
            id = R.id.iv;
            ImageView iv = ViewBindings.findChildViewById(rootView, id);
            if (iv == null) {
                break missingId;
            }

            // The root itself fills the rootView field, so it needs no lookup or null check. This
            // cast runs only after iv was found, and it throws ClassCastException if the root is
            // not a CardView.
            CardView rootView_ = (CardView) rootView;

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tv_warning;
            TextView tvWarning = ViewBindings.findChildViewById(rootView, id);
            if (tvWarning == null) {
                break missingId;
            }

            id = R.id.v_indicator;
            View vIndicator = ViewBindings.findChildViewById(rootView, id);
            if (vIndicator == null) {
                break missingId;
            }

            // rootView_ is passed twice, once for the private root and once for the public
            // rootView field.
            return new ItemAffectBinding(rootView_, iv, rootView_, tvName, tvTime,
                    tvWarning, vIndicator);
        }
        // Reached only by a break, with id set to the failed lookup. For example, a missing
        // tv_time makes the message name tv_time.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
