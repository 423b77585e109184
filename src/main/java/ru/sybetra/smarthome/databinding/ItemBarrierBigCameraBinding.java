/*
 * Binds one camera page of the barrier item: a FrameLayout root that also serves as
 * flPreviewBlock, an embedded camera-error sub-layout and a preview image. bind casts the root and
 * wraps the included error view in an ItemCameraErrorBinding. It then finds ivPreview, and throws
 * naming the first missing id if a lookup fails.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.sybetra.smarthome.R;

/** Binding class for item_barrier_big_camera.xml */
public final class ItemBarrierBigCameraBinding implements ViewBinding {
    private final FrameLayout rootView;

    /// Layout: R.layout.item_barrier_big_camera
    public final FrameLayout flPreviewBlock;

    /// Layout: R.layout.item_barrier_big_camera
    public final ItemCameraErrorBinding itemCameraError;

    /// Layout: R.layout.item_barrier_big_camera
    public final ImageView ivPreview;

    private ItemBarrierBigCameraBinding(
            FrameLayout rootView,
            FrameLayout flPreviewBlock,
            ItemCameraErrorBinding itemCameraError,
            ImageView ivPreview
    ) {
        this.rootView = rootView;
        this.flPreviewBlock = flPreviewBlock;
        this.itemCameraError = itemCameraError;
        this.ivPreview = ivPreview;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ItemBarrierBigCameraBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemBarrierBigCameraBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        View root = inflater.inflate(R.layout.item_barrier_big_camera, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemBarrierBigCameraBinding bind(View rootView) {
        // id holds the first required view that could not be found.
        int id;
        missingId: {
            // flPreviewBlock is the root itself, so it needs no lookup or null check and is the
            // same object getRoot returns. A root that is not a FrameLayout throws
            // ClassCastException here, before any lookup.
            FrameLayout flPreviewBlock = (FrameLayout) rootView;

            id = R.id.itemCameraError;
            View itemCameraError = ViewBindings.findChildViewById(rootView, id);
            if (itemCameraError == null) {
                break missingId;
            }
            // Wrapped only after the included view was found, so the nested bind always gets a
            // non-null view.
            ItemCameraErrorBinding binditemCameraError = ItemCameraErrorBinding.bind(itemCameraError);

            id = R.id.ivPreview;
            ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
            if (ivPreview == null) {
                break missingId;
            }

            // The root is cast a second time for the private root field, so rootView and
            // flPreviewBlock hold one object.
            return new ItemBarrierBigCameraBinding((FrameLayout) rootView, flPreviewBlock,
                    binditemCameraError, ivPreview);
        }
        // Only itemCameraError or ivPreview can be named here, as they are the only ids looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
