/*
 * Binds the large barrier item: a LinearLayout root holding a camera block, an embedded
 * camera-error sub-layout, an open button, a camera tab strip, a title and a camera pager. bind
 * looks up each child by id in declaration order. For itemCameraError it finds the included view
 * and wraps it in its own ItemCameraErrorBinding. If every lookup succeeds, the binding is
 * returned; otherwise the first missing id is reported in a NullPointerException.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

import ru.sybetra.smarthome.R;

/** Binding class for item_barrier_big.xml */
public final class ItemBarrierBigBinding implements ViewBinding {
    private final LinearLayout rootView;

    /// Layout: R.layout.item_barrier_big
    public final FrameLayout flCameraBlock;

    /// Layout: R.layout.item_barrier_big
    public final ItemCameraErrorBinding itemCameraError;

    /// Layout: R.layout.item_barrier_big
    public final MaterialButton mbOpen;

    /// Layout: R.layout.item_barrier_big
    public final TabLayout tlBarrierCameras;

    /// Layout: R.layout.item_barrier_big
    public final TextView tvTitle;

    /// Layout: R.layout.item_barrier_big
    public final ViewPager2 vpCameras;

    private ItemBarrierBigBinding(
            LinearLayout rootView,
            FrameLayout flCameraBlock,
            ItemCameraErrorBinding itemCameraError,
            MaterialButton mbOpen,
            TabLayout tlBarrierCameras,
            TextView tvTitle,
            ViewPager2 vpCameras
    ) {
        this.rootView = rootView;
        this.flCameraBlock = flCameraBlock;
        this.itemCameraError = itemCameraError;
        this.mbOpen = mbOpen;
        this.tlBarrierCameras = tlBarrierCameras;
        this.tvTitle = tvTitle;
        this.vpCameras = vpCameras;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemBarrierBigBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemBarrierBigBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflation never attaches, so the value handed to bind is the inflated LinearLayout;
        // attaching happens only on request below.
        View root = inflater.inflate(R.layout.item_barrier_big, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemBarrierBigBinding bind(View rootView) {
        // id holds the first required view that could not be found.
        int id;
        // id tracks the lookup in progress so a break can report it. For example, if only
        // vpCameras is missing, every earlier child resolves, id ends as R.id.vpCameras and the
        // message names it.
        missingId: {
            id = R.id.flCameraBlock;
            FrameLayout flCameraBlock = ViewBindings.findChildViewById(rootView, id);
            if (flCameraBlock == null) {
                break missingId;
            }

            id = R.id.itemCameraError;
            // Found as a plain View because the field stores a nested binding built from it, not
            // the view itself.
            View itemCameraError = ViewBindings.findChildViewById(rootView, id);
            if (itemCameraError == null) {
                break missingId;
            }
            // Built only after the null check, so the nested bind never receives null. Any
            // exception it throws propagates as is rather than through the missing-id path below.
            ItemCameraErrorBinding binditemCameraError = ItemCameraErrorBinding.bind(itemCameraError);

            id = R.id.mbOpen;
            MaterialButton mbOpen = ViewBindings.findChildViewById(rootView, id);
            if (mbOpen == null) {
                break missingId;
            }

            id = R.id.tlBarrierCameras;
            TabLayout tlBarrierCameras = ViewBindings.findChildViewById(rootView, id);
            if (tlBarrierCameras == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.vpCameras;
            ViewPager2 vpCameras = ViewBindings.findChildViewById(rootView, id);
            if (vpCameras == null) {
                break missingId;
            }

            // The nested binding, not the raw included view, is stored in itemCameraError. The
            // root cast throws ClassCastException for a non-LinearLayout root.
            return new ItemBarrierBigBinding((LinearLayout) rootView, flCameraBlock,
                    binditemCameraError, mbOpen, tlBarrierCameras, tvTitle, vpCameras);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
