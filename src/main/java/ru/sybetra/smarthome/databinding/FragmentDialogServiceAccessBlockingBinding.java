/*
 * Holds the layout for a dialog about blocked service access, with three text views under a
 * LinearLayout root: an info text, a name text and a link to the profile. The inflate methods
 * inflate the layout and hand the root to bind, which looks up the three views in order and
 * returns a binding only when all are present. Otherwise it throws a NullPointerException that
 * names the first absent id, so a caller never sees a partly filled binding.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.sybetra.smarthome.R;

public final class FragmentDialogServiceAccessBlockingBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final TextView tvInfoBanner;

    public final TextView tvNameBanner;

    public final TextView tvNavigateProfile;

    private FragmentDialogServiceAccessBlockingBinding(LinearLayout rootView, TextView tvInfoBanner, TextView tvNameBanner, TextView tvNavigateProfile) {
        this.rootView = rootView;
        this.tvInfoBanner = tvInfoBanner;
        this.tvNameBanner = tvNameBanner;
        this.tvNavigateProfile = tvNavigateProfile;
    }

    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentDialogServiceAccessBlockingBinding inflate(
        @NonNull LayoutInflater inflater
    ) {
        // No parent is given, so the root is neither attached nor given layout params from a
        // container.
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static FragmentDialogServiceAccessBlockingBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // Always inflated unattached; attaching happens only through addView below, which requires
        // a non-null parent if attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_dialog_service_access_blocking, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDialogServiceAccessBlockingBinding bind(
        @NonNull View rootView
    ) {
        // id tracks the current lookup, so the exception reports where the chain stopped. For
        // example, if tvNameBanner is missing, id is R.id.tvNameBanner at the throw, and
        // tvNavigateProfile is never looked up.
        int id;
        missingId: {
            id = R.id.tvInfoBanner;
            TextView tvInfoBanner = ViewBindings.findChildViewById(rootView, id);
            if (tvInfoBanner != null) {
                id = R.id.tvNameBanner;
                TextView tvNameBanner = ViewBindings.findChildViewById(rootView, id);
                if (tvNameBanner != null) {
                    id = R.id.tvNavigateProfile;
                    TextView tvNavigateProfile = ViewBindings.findChildViewById(rootView, id);
                    if (tvNavigateProfile != null) {
                        // The cast to LinearLayout is unchecked; a root of another type fails with
                        // ClassCastException after the three text views were found.
                        return new FragmentDialogServiceAccessBlockingBinding(
                            (LinearLayout) rootView,
                            tvInfoBanner,
                            tvNameBanner,
                            tvNavigateProfile
                        );
                    }
                }
            }
            break missingId;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

}
