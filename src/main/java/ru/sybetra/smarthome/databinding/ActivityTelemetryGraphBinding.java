/*
 * Binds the telemetry-graph screen's layout to typed, final fields so callers reach each view
 * directly. inflate creates the view tree and passes its root to bind. bind resolves every
 * required view in a fixed sequence and, on the first one it cannot find, throws with that view's
 * resource name. The root itself must be a SwipeRefreshLayout and doubles as srlTelemetry, so
 * getRoot and that field return the same object.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

import ru.sybetra.smarthome.R;
import ru.sybetra.smarthome.services.telemetry.graphics.CustomBarChart;

public final class ActivityTelemetryGraphBinding implements ViewBinding {
    @NonNull
    private final SwipeRefreshLayout rootView;

    @NonNull
    public final CustomBarChart chartTelemetry;

    /**
     * Kept as a plain View, so any view type with this id satisfies bind.
     */
    @NonNull
    public final View cover;

    @NonNull
    public final MaterialButton mbBack;

    @NonNull
    public final MaterialButton mbInfo;

    /**
     * Same object as the root; bind assigns it from the cast root, not from an id lookup.
     */
    @NonNull
    public final SwipeRefreshLayout srlTelemetry;

    @NonNull
    public final TabLayout tlGraphPeriods;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvDateFrom;

    @NonNull
    public final TextView tvDateTo;

    @NonNull
    public final TextView tvTelemetryData;

    @NonNull
    public final TextView tvToolbarTitle;

    @NonNull
    public final TextView tvTotalTelemetry;

    private ActivityTelemetryGraphBinding(@NonNull SwipeRefreshLayout rootView,
            @NonNull CustomBarChart chartTelemetry, @NonNull View cover,
            @NonNull MaterialButton mbBack, @NonNull MaterialButton mbInfo,
            @NonNull SwipeRefreshLayout srlTelemetry, @NonNull TabLayout tlGraphPeriods,
            @NonNull Toolbar toolbar, @NonNull TextView tvDateFrom, @NonNull TextView tvDateTo,
            @NonNull TextView tvTelemetryData, @NonNull TextView tvToolbarTitle,
            @NonNull TextView tvTotalTelemetry) {
        this.rootView = rootView;
        this.chartTelemetry = chartTelemetry;
        this.cover = cover;
        this.mbBack = mbBack;
        this.mbInfo = mbInfo;
        this.srlTelemetry = srlTelemetry;
        this.tlGraphPeriods = tlGraphPeriods;
        this.toolbar = toolbar;
        this.tvDateFrom = tvDateFrom;
        this.tvDateTo = tvDateTo;
        this.tvTelemetryData = tvTelemetryData;
        this.tvToolbarTitle = tvToolbarTitle;
        this.tvTotalTelemetry = tvTotalTelemetry;
    }

    @Override
    @NonNull
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and no attaching, so the result is a detached tree whose root has no
     * parent-derived layout params.
     */
    @NonNull
    public static ActivityTelemetryGraphBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTelemetryGraphBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so inflate returns the layout's own root. A non-null
        // parent only supplies matching layout params, and the addView below does the attaching.
        View root = inflater.inflate(R.layout.activity_telemetry_graph, parent, false);
        // Attaching needs a non-null parent; passing true with a null parent ends in a
        // NullPointerException on addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTelemetryGraphBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // The labelled block lets any failed lookup jump straight to the error code below, with id
        // still holding the id that was being looked up. Reaching the return means every lookup
        // succeeded.
        missingId: {
            id = R.id.chartTelemetry;
            CustomBarChart chartTelemetry = ViewBindings.findChildViewById(rootView, id);
            if (chartTelemetry == null) {
                break missingId;
            }

            id = R.id.cover;
            View cover = ViewBindings.findChildViewById(rootView, id);
            if (cover == null) {
                break missingId;
            }

            id = R.id.mbBack;
            MaterialButton mbBack = ViewBindings.findChildViewById(rootView, id);
            if (mbBack == null) {
                break missingId;
            }

            id = R.id.mbInfo;
            MaterialButton mbInfo = ViewBindings.findChildViewById(rootView, id);
            if (mbInfo == null) {
                break missingId;
            }

            // A cast instead of a lookup: a root of another type fails here with
            // ClassCastException, not with the missing-view message.
            SwipeRefreshLayout srlTelemetry = (SwipeRefreshLayout) rootView;

            id = R.id.tlGraphPeriods;
            TabLayout tlGraphPeriods = ViewBindings.findChildViewById(rootView, id);
            if (tlGraphPeriods == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tvDateFrom;
            TextView tvDateFrom = ViewBindings.findChildViewById(rootView, id);
            if (tvDateFrom == null) {
                break missingId;
            }

            id = R.id.tvDateTo;
            TextView tvDateTo = ViewBindings.findChildViewById(rootView, id);
            if (tvDateTo == null) {
                break missingId;
            }

            id = R.id.tvTelemetryData;
            TextView tvTelemetryData = ViewBindings.findChildViewById(rootView, id);
            if (tvTelemetryData == null) {
                break missingId;
            }

            id = R.id.tvToolbarTitle;
            TextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvToolbarTitle == null) {
                break missingId;
            }

            id = R.id.tvTotalTelemetry;
            TextView tvTotalTelemetry = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalTelemetry == null) {
                break missingId;
            }

            // rootView is cast once more for the root field, so it and srlTelemetry end up as the
            // same instance.
            return new ActivityTelemetryGraphBinding((SwipeRefreshLayout) rootView, chartTelemetry,
                    cover, mbBack, mbInfo, srlTelemetry, tlGraphPeriods, toolbar, tvDateFrom,
                    tvDateTo, tvTelemetryData, tvToolbarTitle, tvTotalTelemetry);
        }
        // getResourceName maps the int id to a readable name of the form package:id/entry, for
        // example ending in id/tvDateTo if that view was the first one absent.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException, not a null return, signals the incomplete layout.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
