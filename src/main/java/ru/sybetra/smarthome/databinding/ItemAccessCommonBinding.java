/*
 * Binds the common access card: a MaterialCardView root holding a container, a divider, an icon, a
 * text block, a description and a title. inflate creates the view tree and hands it to bind. bind
 * looks up each child by id in a fixed order. It builds the binding only when all six are found;
 * otherwise it throws a NullPointerException naming the first id it could not find. The
 * constructor is private and called only from bind after every null check, so the public fields of
 * a binding it returns are all non-null.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ru.sybetra.smarthome.R;

/** Binding class for item_access_common.xml */
public final class ItemAccessCommonBinding implements ViewBinding {
    private final MaterialCardView rootView;

    /// Layout: R.layout.item_access_common
    public final ConstraintLayout clContainer;

    /// Layout: R.layout.item_access_common
    public final View divider;

    /// Layout: R.layout.item_access_common
    public final ImageView ivIcon;

    /// Layout: R.layout.item_access_common
    public final LinearLayout linearLayout4;

    /// Layout: R.layout.item_access_common
    public final TextView tvDescription;

    /// Layout: R.layout.item_access_common
    public final TextView tvTitle;

    private ItemAccessCommonBinding(
            MaterialCardView rootView,
            ConstraintLayout clContainer,
            View divider,
            ImageView ivIcon,
            LinearLayout linearLayout4,
            TextView tvDescription,
            TextView tvTitle
    ) {
        this.rootView = rootView;
        this.clContainer = clContainer;
        this.divider = divider;
        this.ivIcon = ivIcon;
        this.linearLayout4 = linearLayout4;
        this.tvDescription = tvDescription;
        this.tvTitle = tvTitle;
    }

    @Override
    public MaterialCardView getRoot() {
        return rootView;
    }

    public static ItemAccessCommonBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemAccessCommonBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // The parent is passed only so the inflater can build layout params for the root.
        // Attaching is done below on request, and with attachToParent true a null parent throws
        // NullPointerException from addView.
        View root = inflater.inflate(R.layout.item_access_common, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemAccessCommonBinding bind(View rootView) {
        // id holds the first required view that could not be found.
        int id;
        // Each lookup sets id before searching, so a break leaves id at the missing view. For
        // example, if cl_container and divider exist but ivIcon does not, id ends as R.id.ivIcon
        // and the later three lookups are skipped.
        missingId: {
            id = R.id.cl_container;
            ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
            if (clContainer == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.ivIcon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.linearLayout4;
            LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout4 == null) {
                break missingId;
            }

            id = R.id.tvDescription;
            TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when all six lookups succeed. The cast throws ClassCastException if the
            // layout root is not a MaterialCardView.
            return new ItemAccessCommonBinding((MaterialCardView) rootView, clContainer, divider,
                    ivIcon, linearLayout4, tvDescription, tvTitle);
        }
        // getResourceName turns the int id into its package:type/entry name, so the message gives
        // the readable name of the view that was missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
