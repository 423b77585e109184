/*
 * Wraps R.layout.item_tariff_intercom_option, a FrameLayout root holding a card with price,
 * summary and title texts and a switch. inflate creates the view tree and hands it to bind. bind
 * resolves each of the five children by id, in the order price, card, summary, switcher, title,
 * before building the binding. The first missing id stops the search and is reported in a
 * NullPointerException.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;

import ru.sybetra.smarthome.R;

public final class ItemTariffIntercomOptionBinding implements ViewBinding {
    private final FrameLayout rootLayout;
    public final TextView price;
    /**
     * Despite its name, this is a child card found by R.id.rootView, not the binding's root.
     * getRoot returns the FrameLayout held in rootLayout.
     */
    public final MaterialCardView rootView;
    public final TextView summary;
    public final SwitchMaterial switcher;
    public final TextView title;

    private ItemTariffIntercomOptionBinding(FrameLayout rootLayout, TextView price, MaterialCardView rootView,
                                            TextView summary, SwitchMaterial switcher, TextView title) {
        this.rootLayout = rootLayout;
        this.price = price;
        this.rootView = rootView;
        this.summary = summary;
        this.switcher = switcher;
        this.title = title;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemTariffIntercomOptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTariffIntercomOptionBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // parent, if given, only supplies layout params here. The view is attached afterwards, and
        // only when attachToParent is true, which also requires a non-null parent.
        View root = inflater.inflate(R.layout.item_tariff_intercom_option, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTariffIntercomOptionBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup first stores its id, so a break leaves id pointing at the view that was not
        // found. For example, a layout without a switcher breaks with id equal to R.id.switcher
        // after price, card and summary were found.
        missingId:
        {
            id = R.id.price;
            TextView price = ViewBindings.findChildViewById(rootView, id);
            if (price == null) {
                break missingId;
            }

            id = R.id.rootView;
            // The trailing underscore keeps the found card apart from the method parameter
            // rootView, which is the FrameLayout root.
            MaterialCardView rootView_ = ViewBindings.findChildViewById(rootView, id);
            if (rootView_ == null) {
                break missingId;
            }

            id = R.id.summary;
            TextView summary = ViewBindings.findChildViewById(rootView, id);
            if (summary == null) {
                break missingId;
            }

            id = R.id.switcher;
            SwitchMaterial switcher = ViewBindings.findChildViewById(rootView, id);
            if (switcher == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The cast assumes the inflated root is a FrameLayout; any other root type throws
            // ClassCastException at this point.
            return new ItemTariffIntercomOptionBinding((FrameLayout) rootView, price, rootView_,
                    summary, switcher, title);
        }
        // Reached only through a break, so id is always the first absent child, turned into its
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
