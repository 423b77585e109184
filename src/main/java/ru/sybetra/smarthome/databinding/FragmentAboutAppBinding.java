/*
 * Binds the about-app screen layout, whose root is a ScrollView, to typed fields: a logo image,
 * two LinearButton rows, a CustomToolbar and an app-version text. Either inflate overload creates
 * the tree from fragment_about_app and passes it to bind. bind finds each child by ID and builds
 * the immutable holder. A missing child stops construction with a NullPointerException naming the
 * resource, so callers get either a fully filled binding or none.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.sybetra.smarthome.R;
import ru.sybetra.smarthome.views.customView.linearButton.ui.LinearButton;
import ru.sybetra.smarthome.views.customView.toolbar.CustomToolbar;

public final class FragmentAboutAppBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final ImageView ivLogo;

    @NonNull
    public final LinearButton lbOffices;

    @NonNull
    public final LinearButton lbUserAgreement;

    /**
     * Refers to the same object as rootView, because bind casts the root itself instead of
     * searching for a child.
     */
    @NonNull
    public final ScrollView svAboutApp;

    @NonNull
    public final CustomToolbar toolbar;

    @NonNull
    public final TextView tvAppVersion;

    private FragmentAboutAppBinding(@NonNull ScrollView rootView, @NonNull ImageView ivLogo,
            @NonNull LinearButton lbOffices, @NonNull LinearButton lbUserAgreement,
            @NonNull ScrollView svAboutApp, @NonNull CustomToolbar toolbar, @NonNull TextView tvAppVersion) {
        this.rootView = rootView;
        this.ivLogo = ivLogo;
        this.lbOffices = lbOffices;
        this.lbUserAgreement = lbUserAgreement;
        this.svAboutApp = svAboutApp;
        this.toolbar = toolbar;
        this.tvAppVersion = tvAppVersion;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAboutAppBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAboutAppBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the inflater only derives layout params from parent. Adding
        // the view separately means bind always receives the inflated root rather than the parent.
        View root = inflater.inflate(R.layout.fragment_about_app, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAboutAppBinding bind(@NonNull View rootView) {
        // Required child views are looked up in order; the first missing one is reported by ID.
        int id;
        // The labeled block lets each failed lookup break out while id still holds the resource
        // that was not found. Only a complete set of views reaches the return inside the block.
        missingId: {
            id = R.id.ivLogo;
            ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivLogo == null) {
                break missingId;
            }

            id = R.id.lbOffices;
            LinearButton lbOffices = ViewBindings.findChildViewById(rootView, id);
            if (lbOffices == null) {
                break missingId;
            }

            id = R.id.lbUserAgreement;
            LinearButton lbUserAgreement = ViewBindings.findChildViewById(rootView, id);
            if (lbUserAgreement == null) {
                break missingId;
            }

            // There is no lookup here, so id is unchanged. A root that is not a ScrollView fails
            // with ClassCastException instead of the missing-view error.
            ScrollView svAboutApp = (ScrollView) rootView;

            id = R.id.toolbar;
            CustomToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tvAppVersion;
            TextView tvAppVersion = ViewBindings.findChildViewById(rootView, id);
            if (tvAppVersion == null) {
                break missingId;
            }

            return new FragmentAboutAppBinding((ScrollView) rootView, ivLogo, lbOffices,
                    lbUserAgreement, svAboutApp, toolbar, tvAppVersion);
        }
        // getResourceName turns the int ID into its package:type/entry name, so an absent toolbar
        // gives a message ending in id/toolbar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
