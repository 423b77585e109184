/*
 * Holds typed references to the views of the telemetry graph layout, whose root is a
 * SwipeRefreshLayout. Both inflate methods build the view tree and pass its root to bind. bind
 * looks up each required child by id and builds the binding only when every lookup succeeds;
 * otherwise it throws a NullPointerException naming the first id that was not found. srlTelemetry
 * is not a looked-up child but the root itself, so it and getRoot return the same object.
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

/**
 * The constructor is private, so instances come only from bind, after every view has been found.
 */
public final class FragmentTelemetryGraphBinding implements ViewBinding {
    @NonNull
    private final SwipeRefreshLayout rootView;

    @NonNull
    public final CustomBarChart chartTelemetry;

    @NonNull
    public final View cover;

    @NonNull
    public final MaterialButton mbBack;

    @NonNull
    public final MaterialButton mbCorrection;

    @NonNull
    public final MaterialButton mbInfo;

    /**
     * Same object as rootView; bind takes it by casting the root instead of searching for a child.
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

    private FragmentTelemetryGraphBinding(@NonNull SwipeRefreshLayout rootView,
            @NonNull CustomBarChart chartTelemetry, @NonNull View cover,
            @NonNull MaterialButton mbBack, @NonNull MaterialButton mbCorrection,
            @NonNull MaterialButton mbInfo, @NonNull SwipeRefreshLayout srlTelemetry,
            @NonNull TabLayout tlGraphPeriods, @NonNull Toolbar toolbar,
            @NonNull TextView tvDateFrom, @NonNull TextView tvDateTo,
            @NonNull TextView tvTelemetryData, @NonNull TextView tvToolbarTitle,
            @NonNull TextView tvTotalTelemetry) {
        this.rootView = rootView;
        this.chartTelemetry = chartTelemetry;
        this.cover = cover;
        this.mbBack = mbBack;
        this.mbCorrection = mbCorrection;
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

    @NonNull
    public static FragmentTelemetryGraphBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the inflater has no container to build layout parameters from, so the
        // root's layout_ attributes are dropped.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTelemetryGraphBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToParent false and adds the view by hand, so parent still
        // shapes the root's layout parameters; when attachToParent is true, parent must be
        // non-null for addView.
        View root = inflater.inflate(R.layout.fragment_telemetry_graph, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the view is attached, so a missing child throws even though the root is
        // already in the parent.
        return bind(root);
    }

    @NonNull
    public static FragmentTelemetryGraphBinding bind(@NonNull View rootView) {
        // Holds the last id tried, so after a break it names exactly the view that was missing.
        int id;
        // Labeled block: any null lookup breaks to the error path below, and the return inside is
        // reached only when all lookups succeeded.
        missingId: {
            id = R.id.chartTelemetry;
            // The result is cast to the declared type, so a view with this id but another class
            // raises ClassCastException rather than breaking to the error path.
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

            id = R.id.mbCorrection;
            MaterialButton mbCorrection = ViewBindings.findChildViewById(rootView, id);
            if (mbCorrection == null) {
                break missingId;
            }

            id = R.id.mbInfo;
            MaterialButton mbInfo = ViewBindings.findChildViewById(rootView, id);
            if (mbInfo == null) {
                break missingId;
            }

            // No lookup and no id update here; a root that is not a SwipeRefreshLayout fails with
            // ClassCastException.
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

            // The root is passed twice, once as rootView and once as srlTelemetry.
            return new FragmentTelemetryGraphBinding((SwipeRefreshLayout) rootView, chartTelemetry,
                    cover, mbBack, mbCorrection, mbInfo, srlTelemetry, tlGraphPeriods, toolbar,
                    tvDateFrom, tvDateTo, tvTelemetryData, tvToolbarTitle, tvTotalTelemetry);
        }
        // getResourceName turns the numeric id into its readable resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
