/*
 * Binds the fragment_choose_intercom_for_photo layout, whose root is a CoordinatorLayout, to five
 * required children: a MaterialButton, a LinearProgressIndicator, a RecyclerView, a ScrollView and
 * a MaterialToolbar. Both inflate overloads end in bind, which looks up each view by id in a fixed
 * order. It builds the object only when every view is present, and otherwise throws a
 * NullPointerException naming the first id that was not found.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import ru.sybetra.smarthome.R;

public final class FragmentChooseIntercomForPhotoBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final MaterialButton mbTryAgain;

    @NonNull
    public final LinearProgressIndicator progress;

    @NonNull
    public final RecyclerView rvIntercomAddresses;

    @NonNull
    public final ScrollView svNoAddressesPlaceholder;

    @NonNull
    public final MaterialToolbar topAppBar;

    /**
     * Private; bind is its only caller and passes only views whose lookup returned non-null.
     */
    private FragmentChooseIntercomForPhotoBinding(
            @NonNull CoordinatorLayout rootView,
            @NonNull MaterialButton mbTryAgain,
            @NonNull LinearProgressIndicator progress,
            @NonNull RecyclerView rvIntercomAddresses,
            @NonNull ScrollView svNoAddressesPlaceholder,
            @NonNull MaterialToolbar topAppBar
    ) {
        this.rootView = rootView;
        this.mbTryAgain = mbTryAgain;
        this.progress = progress;
        this.rvIntercomAddresses = rvIntercomAddresses;
        this.svNoAddressesPlaceholder = svNoAddressesPlaceholder;
        this.topAppBar = topAppBar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is given, so the inflated view stays detached and gets no parent-generated layout
     * parameters.
     */
    @NonNull
    public static FragmentChooseIntercomForPhotoBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentChooseIntercomForPhotoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the layout root rather than the parent;
        // attaching is then done by addView, which needs a non-null parent whenever attachToParent
        // is true.
        View root = inflater.inflate(R.layout.fragment_choose_intercom_for_photo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a CoordinatorLayout because of the cast at construction.
     */
    @NonNull
    public static FragmentChooseIntercomForPhotoBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Each step records the id before its lookup, and the first null leaves that id in
            // place while control falls through the nested ifs to the throw. Example: if
            // mb_try_again and progress exist but rv_intercom_addresses does not, the exception
            // names rv_intercom_addresses and the two later ids are never checked.
            id = R.id.mb_try_again;
            MaterialButton mbTryAgain = ViewBindings.findChildViewById(rootView, id);
            if (mbTryAgain != null) {
                id = R.id.progress;
                LinearProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
                if (progress != null) {
                    id = R.id.rv_intercom_addresses;
                    RecyclerView rvIntercomAddresses = ViewBindings.findChildViewById(rootView, id);
                    if (rvIntercomAddresses != null) {
                        id = R.id.sv_no_addresses_placeholder;
                        ScrollView svNoAddressesPlaceholder = ViewBindings.findChildViewById(rootView, id);
                        if (svNoAddressesPlaceholder != null) {
                            id = R.id.top_app_bar;
                            MaterialToolbar topAppBar = ViewBindings.findChildViewById(rootView, id);
                            if (topAppBar != null) {
                                return new FragmentChooseIntercomForPhotoBinding((CoordinatorLayout) rootView, mbTryAgain, progress, rvIntercomAddresses, svNoAddressesPlaceholder, topAppBar);
                            }
                        }
                    }
                }
            }
        }
        // Reachable only after a failed lookup, because the one success path returns.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
