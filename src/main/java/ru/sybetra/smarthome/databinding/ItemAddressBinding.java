/*
 * Binds an address row: a ConstraintLayout root with a selection image and an address text. bind
 * looks up ivSelect, then tvAddress. It returns the binding only if both exist; otherwise it
 * throws, naming the first id it could not find.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.sybetra.smarthome.R;

/** Binding class for item_address.xml */
public final class ItemAddressBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /// Layout: R.layout.item_address
    public final AppCompatImageView ivSelect;

    /// Layout: R.layout.item_address
    public final TextView tvAddress;

    private ItemAddressBinding(
            ConstraintLayout rootView,
            AppCompatImageView ivSelect,
            TextView tvAddress
    ) {
        this.rootView = rootView;
        this.ivSelect = ivSelect;
        this.tvAddress = tvAddress;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ItemAddressBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemAddressBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // False keeps the returned view the inflated row rather than the parent; any attaching
        // happens below.
        View root = inflater.inflate(R.layout.item_address, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemAddressBinding bind(View rootView) {
        // id holds the first required view that could not be found.
        int id;
        // Breaking out leaves id at the failed lookup. A missing ivSelect is reported even when
        // tvAddress is also absent, because tvAddress is never searched.
        missingId: {
            id = R.id.ivSelect;
            AppCompatImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
            if (ivSelect == null) {
                break missingId;
            }

            id = R.id.tvAddress;
            TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
            if (tvAddress == null) {
                break missingId;
            }

            return new ItemAddressBinding((ConstraintLayout) rootView, ivSelect, tvAddress);
        }
        // Converts the numeric id into its resource name so the exception message identifies the
        // view in the layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
