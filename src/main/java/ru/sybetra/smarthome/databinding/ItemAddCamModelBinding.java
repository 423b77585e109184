/*
 * Binds the camera-model item: a ConstraintLayout root with an image and two text views. inflate
 * produces the view tree, and bind resolves img, modelTitle and title by id in that order. bind
 * returns a binding only when all three exist; otherwise it throws, naming the first missing id by
 * its resource name.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.sybetra.smarthome.R;

/** Binding class for item_add_cam_model.xml */
public final class ItemAddCamModelBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /// Layout: R.layout.item_add_cam_model
    public final ImageView img;

    /// Layout: R.layout.item_add_cam_model
    public final TextView modelTitle;

    /// Layout: R.layout.item_add_cam_model
    public final TextView title;

    private ItemAddCamModelBinding(
            ConstraintLayout rootView,
            ImageView img,
            TextView modelTitle,
            TextView title
    ) {
        this.rootView = rootView;
        this.img = img;
        this.modelTitle = modelTitle;
        this.title = title;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ItemAddCamModelBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemAddCamModelBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // Attaching is left to the explicit addView below, so the inflater returns the inflated
        // root and not the parent.
        View root = inflater.inflate(R.layout.item_add_cam_model, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemAddCamModelBinding bind(View rootView) {
        // id holds the first required view that could not be found.
        int id;
        // id is reassigned before each lookup, so after a break it names the missing view. For
        // example, a layout lacking modelTitle leaves id as R.id.modelTitle, and title is never
        // looked up.
        missingId: {
            id = R.id.img;
            ImageView img = ViewBindings.findChildViewById(rootView, id);
            if (img == null) {
                break missingId;
            }

            id = R.id.modelTitle;
            TextView modelTitle = ViewBindings.findChildViewById(rootView, id);
            if (modelTitle == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // All three children were found. The root is cast to ConstraintLayout, which throws
            // ClassCastException if the layout root has another type.
            return new ItemAddCamModelBinding((ConstraintLayout) rootView, img, modelTitle, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message joins a fixed prefix with the resource name of the failed lookup.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
