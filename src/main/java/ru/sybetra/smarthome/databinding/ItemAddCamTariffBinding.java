/*
 * Binds the add-camera tariff card: a MaterialCardView root holding three LinearLayout groups, a
 * connect button, and price and title texts. Both inflate overloads end in bind, which searches
 * the tree for each of the six ids in declaration order. A complete set yields the binding. The
 * first absent id stops the search and is reported by resource name in a NullPointerException.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import ru.sybetra.smarthome.R;

/** Binding class for item_add_cam_tariff.xml */
public final class ItemAddCamTariffBinding implements ViewBinding {
    /**
     * Held privately and returned by getRoot, whose return type is narrowed to MaterialCardView so
     * callers need no cast.
     */
    private final MaterialCardView rootView;

    /// Layout: R.layout.item_add_cam_tariff
    public final LinearLayout container;

    /// Layout: R.layout.item_add_cam_tariff
    public final LinearLayout imgContainer;

    /// Layout: R.layout.item_add_cam_tariff
    public final LinearLayout intercomOptions;

    /// Layout: R.layout.item_add_cam_tariff
    public final MaterialButton mbConnect;

    /// Layout: R.layout.item_add_cam_tariff
    public final TextView price;

    /// Layout: R.layout.item_add_cam_tariff
    public final TextView title;

    private ItemAddCamTariffBinding(
            MaterialCardView rootView,
            LinearLayout container,
            LinearLayout imgContainer,
            LinearLayout intercomOptions,
            MaterialButton mbConnect,
            TextView price,
            TextView title
    ) {
        this.rootView = rootView;
        this.container = container;
        this.imgContainer = imgContainer;
        this.intercomOptions = intercomOptions;
        this.mbConnect = mbConnect;
        this.price = price;
        this.title = title;
    }

    @Override
    public MaterialCardView getRoot() {
        return rootView;
    }

    public static ItemAddCamTariffBinding inflate(LayoutInflater inflater) {
        // Shortcut for a detached view: it passes a null parent and no attachment.
        return inflate(inflater, null, false);
    }

    public static ItemAddCamTariffBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        View root = inflater.inflate(R.layout.item_add_cam_tariff, parent, false);
        // When attachToParent is true the root is appended as the parent's last child, so parent
        // must then be non-null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemAddCamTariffBinding bind(View rootView) {
        // id holds the first required view that could not be found.
        int id;
        // On a break, control jumps past the block to the error path, with id holding the failed
        // lookup. For example, if container, img_container and intercomOptions resolve but
        // mb_connect does not, the message names mb_connect, and price and title are never
        // checked.
        missingId: {
            id = R.id.container;
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.img_container;
            LinearLayout imgContainer = ViewBindings.findChildViewById(rootView, id);
            if (imgContainer == null) {
                break missingId;
            }

            id = R.id.intercomOptions;
            LinearLayout intercomOptions = ViewBindings.findChildViewById(rootView, id);
            if (intercomOptions == null) {
                break missingId;
            }

            id = R.id.mb_connect;
            MaterialButton mbConnect = ViewBindings.findChildViewById(rootView, id);
            if (mbConnect == null) {
                break missingId;
            }

            id = R.id.price;
            TextView price = ViewBindings.findChildViewById(rootView, id);
            if (price == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Every required child is non-null here, so all public fields of the binding are set.
            // The root cast throws ClassCastException if the root is not a MaterialCardView.
            return new ItemAddCamTariffBinding((MaterialCardView) rootView, container, imgContainer,
                    intercomOptions, mbConnect, price, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
