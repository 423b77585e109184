/*
 * Binds the fragment_access_barrier_temporary_keys layout: a LinearLayout root with a back
 * MaterialButton, a RecyclerView of keys, a SwipeRefreshLayout, an AppCompat Toolbar and a title
 * TextView. Both inflate overloads build the tree with attachToRoot false and pass the inflated
 * root to bind. bind checks the five IDs one after another. It either builds the binding or throws
 * a NullPointerException naming the first ID it could not find.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.sybetra.smarthome.R;

public final class FragmentAccessBarrierTemporaryKeysBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialButton mbBack;

    @NonNull
    public final RecyclerView rvBarrierKeys;

    /**
     * Found by its own ID like the others. bind only checks that it and rvBarrierKeys both exist,
     * not how they are nested.
     */
    @NonNull
    public final SwipeRefreshLayout srlBarrierTempKeys;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvToolbarTitle;

    private FragmentAccessBarrierTemporaryKeysBinding(@NonNull LinearLayout rootView,
            @NonNull MaterialButton mbBack, @NonNull RecyclerView rvBarrierKeys,
            @NonNull SwipeRefreshLayout srlBarrierTempKeys, @NonNull Toolbar toolbar,
            @NonNull TextView tvToolbarTitle) {
        this.rootView = rootView;
        this.mbBack = mbBack;
        this.rvBarrierKeys = rvBarrierKeys;
        this.srlBarrierTempKeys = srlBarrierTempKeys;
        this.toolbar = toolbar;
        this.tvToolbarTitle = tvToolbarTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAccessBarrierTemporaryKeysBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is neither attached nor given parent-derived layout params, so
        // adding it is left to the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAccessBarrierTemporaryKeysBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_access_barrier_temporary_keys, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAccessBarrierTemporaryKeysBinding bind(@NonNull View rootView) {
        // Required child views are looked up in order; the first missing one is reported by ID.
        int id;
        // Each assignment to id comes before its lookup, so when a break fires, id names the view
        // that was just found missing.
        missingId: {
            id = R.id.mbBack;
            MaterialButton mbBack = ViewBindings.findChildViewById(rootView, id);
            if (mbBack == null) {
                break missingId;
            }

            id = R.id.rvBarrierKeys;
            RecyclerView rvBarrierKeys = ViewBindings.findChildViewById(rootView, id);
            if (rvBarrierKeys == null) {
                break missingId;
            }

            id = R.id.srlBarrierTempKeys;
            SwipeRefreshLayout srlBarrierTempKeys = ViewBindings.findChildViewById(rootView, id);
            if (srlBarrierTempKeys == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tvToolbarTitle;
            TextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvToolbarTitle == null) {
                break missingId;
            }

            return new FragmentAccessBarrierTemporaryKeysBinding((LinearLayout) rootView, mbBack,
                    rvBarrierKeys, srlBarrierTempKeys, toolbar, tvToolbarTitle);
        }
        // A missing tvToolbarTitle, for example, produces a message ending in id/tvToolbarTitle,
        // and no partial binding is returned.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
