/*
 * Binds the fragment_access_apply_by_address layout. Its LinearLayout root holds a search row (an
 * EditText with clear and close icons, plus llSearch), a ProgressBar, a RecyclerView of addresses,
 * a Toolbar and a not-found TextView. inflate produces the view tree and always finishes through
 * bind, which looks up all eight children by ID and stores them in final public fields. The
 * lookups run in alphabetical field order. So when several views are missing, the error names the
 * first of them in that order, not the first in the layout.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.sybetra.smarthome.R;

public final class FragmentAccessApplyByAddressBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText etSearch;

    @NonNull
    public final ImageView ivClear;

    @NonNull
    public final ImageView ivClose;

    /**
     * Looked up by ID like the other children, not taken from the root. It is therefore a separate
     * view from rootView even though both are LinearLayouts.
     */
    @NonNull
    public final LinearLayout llSearch;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView rvAddresses;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvNotFound;

    private FragmentAccessApplyByAddressBinding(@NonNull LinearLayout rootView,
            @NonNull EditText etSearch, @NonNull ImageView ivClear, @NonNull ImageView ivClose,
            @NonNull LinearLayout llSearch, @NonNull ProgressBar progressBar,
            @NonNull RecyclerView rvAddresses, @NonNull Toolbar toolbar,
            @NonNull TextView tvNotFound) {
        this.rootView = rootView;
        this.etSearch = etSearch;
        this.ivClear = ivClear;
        this.ivClose = ivClose;
        this.llSearch = llSearch;
        this.progressBar = progressBar;
        this.rvAddresses = rvAddresses;
        this.toolbar = toolbar;
        this.tvNotFound = tvNotFound;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAccessApplyByAddressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAccessApplyByAddressBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed at false. With attachToParent true, parent must be non-null
        // because addView is then called on it directly.
        View root = inflater.inflate(R.layout.fragment_access_apply_by_address, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAccessApplyByAddressBinding bind(@NonNull View rootView) {
        // Required child views are looked up in order; the first missing one is reported by ID.
        int id;
        // Eight lookups share one label. If etSearch and tvNotFound are both absent, only etSearch
        // is reported, because the first break ends the search.
        missingId: {
            id = R.id.etSearch;
            EditText etSearch = ViewBindings.findChildViewById(rootView, id);
            if (etSearch == null) {
                break missingId;
            }

            id = R.id.ivClear;
            ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
            if (ivClear == null) {
                break missingId;
            }

            id = R.id.ivClose;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.llSearch;
            LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
            if (llSearch == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.rvAddresses;
            RecyclerView rvAddresses = ViewBindings.findChildViewById(rootView, id);
            if (rvAddresses == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tvNotFound;
            TextView tvNotFound = ViewBindings.findChildViewById(rootView, id);
            if (tvNotFound == null) {
                break missingId;
            }

            // The root comes first, followed by the children in the same order they were found,
            // matching the constructor's parameters.
            return new FragmentAccessApplyByAddressBinding((LinearLayout) rootView, etSearch,
                    ivClear, ivClose, llSearch, progressBar, rvAddresses, toolbar, tvNotFound);
        }
        // Runs only after a break. getResourceName yields the package:id/name form, so a missing
        // rvAddresses gives a message ending in id/rvAddresses.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
