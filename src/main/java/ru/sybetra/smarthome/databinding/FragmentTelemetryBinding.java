/*
 * Binds the telemetry fragment's layout: a FrameLayout root holding a list and a swipe-refresh
 * layout. bind casts the root first, then looks up the two children in order and throws naming the
 * first one absent.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.sybetra.smarthome.R;

public final class FragmentTelemetryBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind passes the same object here and to rootView, so both fields hold
     * one instance.
     */
    @NonNull
    private final FrameLayout root;

    /**
     * Public alias of the root, assigned the same FrameLayout as root in bind.
     */
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final RecyclerView rvTelemetryAddressList;

    @NonNull
    public final SwipeRefreshLayout srlTelemetry;

    private FragmentTelemetryBinding(@NonNull FrameLayout root, @NonNull FrameLayout rootView,
            @NonNull RecyclerView rvTelemetryAddressList,
            @NonNull SwipeRefreshLayout srlTelemetry) {
        this.root = root;
        this.rootView = rootView;
        this.rvTelemetryAddressList = rvTelemetryAddressList;
        this.srlTelemetry = srlTelemetry;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentTelemetryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTelemetryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_telemetry, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTelemetryBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        FrameLayout root = (FrameLayout) rootView;

        // The root is cast before this point, so a root that is not a FrameLayout fails with
        // ClassCastException before any lookup runs. id then tracks each lookup, so a break leaves
        // it naming the missing view.
        int id;
        missingId: {
            id = R.id.rvTelemetryAddressList;
            RecyclerView rvTelemetryAddressList = ViewBindings.findChildViewById(rootView, id);
            if (rvTelemetryAddressList == null) {
                break missingId;
            }

            id = R.id.srlTelemetry;
            SwipeRefreshLayout srlTelemetry = ViewBindings.findChildViewById(rootView, id);
            if (srlTelemetry == null) {
                break missingId;
            }

            // The argument order maps the cast rootView to root and the local root to rootView;
            // both refer to the same view.
            return new FragmentTelemetryBinding((FrameLayout) rootView, root,
                    rvTelemetryAddressList, srlTelemetry);
        }
        // Only reached after a break; getResourceName gives the readable name of the missing id
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
