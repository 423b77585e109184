/*
 * Holds direct, typed references to the views of the parent-accounts layout, so callers need no
 * findViewById lookups. Either inflate overload builds the layout tree and hands its root to bind.
 * bind looks up every required child once, in a fixed order, and fails fast with the resource name
 * of the first one that is absent. The root must be a SwipeRefreshLayout, and that same object is
 * exposed both through getRoot and as srlParentAccounts.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import ru.sybetra.smarthome.R;

public final class ActivityParentAccountsBinding implements ViewBinding {
    @NonNull
    private final SwipeRefreshLayout rootView;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final ConstraintLayout clRemoveChild;

    @NonNull
    public final ImageView ivRemove;

    @NonNull
    public final RecyclerView rvParentAccounts;

    /**
     * Not looked up by id: bind fills it with the root view itself, so it is the same object
     * getRoot returns.
     */
    @NonNull
    public final SwipeRefreshLayout srlParentAccounts;

    @NonNull
    public final Toolbar toolbarParentAccounts;

    @NonNull
    public final TextView tvChildUsername;

    @NonNull
    public final TextView tvParentAccountsHint;

    @NonNull
    public final TextView tvRemoveChild;

    private ActivityParentAccountsBinding(@NonNull SwipeRefreshLayout rootView,
            @NonNull AppBarLayout appBarLayout, @NonNull ConstraintLayout clRemoveChild,
            @NonNull ImageView ivRemove, @NonNull RecyclerView rvParentAccounts,
            @NonNull SwipeRefreshLayout srlParentAccounts, @NonNull Toolbar toolbarParentAccounts,
            @NonNull TextView tvChildUsername, @NonNull TextView tvParentAccountsHint,
            @NonNull TextView tvRemoveChild) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.clRemoveChild = clRemoveChild;
        this.ivRemove = ivRemove;
        this.rvParentAccounts = rvParentAccounts;
        this.srlParentAccounts = srlParentAccounts;
        this.toolbarParentAccounts = toolbarParentAccounts;
        this.tvChildUsername = tvChildUsername;
        this.tvParentAccountsHint = tvParentAccountsHint;
        this.tvRemoveChild = tvRemoveChild;
    }

    @Override
    @NonNull
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    /**
     * Form with no parent: the root gets no layout params from a parent and is not attached
     * anywhere.
     */
    @NonNull
    public static ActivityParentAccountsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityParentAccountsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching is requested, so the returned View
        // is the layout root rather than the parent. The parent is still passed so the root gets
        // layout params that fit it, and attaching is done by hand below.
        View root = inflater.inflate(R.layout.activity_parent_accounts, parent, false);
        if (attachToParent) {
            // With attachToParent true and parent null this call throws a NullPointerException, so
            // a parent is required whenever attaching is asked for.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityParentAccountsBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Each lookup first stores its id in id, so a break leaves id naming exactly the view that
        // was missing. Views are checked in the order written, and only the first gap is reported.
        missingId: {
            id = R.id.app_bar_layout;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.clRemoveChild;
            ConstraintLayout clRemoveChild = ViewBindings.findChildViewById(rootView, id);
            if (clRemoveChild == null) {
                break missingId;
            }

            id = R.id.ivRemove;
            ImageView ivRemove = ViewBindings.findChildViewById(rootView, id);
            if (ivRemove == null) {
                break missingId;
            }

            id = R.id.rvParentAccounts;
            RecyclerView rvParentAccounts = ViewBindings.findChildViewById(rootView, id);
            if (rvParentAccounts == null) {
                break missingId;
            }

            // The root is cast, not looked up; if the root is not a SwipeRefreshLayout this throws
            // ClassCastException instead of the missing-view error.
            SwipeRefreshLayout srlParentAccounts = (SwipeRefreshLayout) rootView;

            id = R.id.toolbarParentAccounts;
            Toolbar toolbarParentAccounts = ViewBindings.findChildViewById(rootView, id);
            if (toolbarParentAccounts == null) {
                break missingId;
            }

            id = R.id.tvChildUsername;
            TextView tvChildUsername = ViewBindings.findChildViewById(rootView, id);
            if (tvChildUsername == null) {
                break missingId;
            }

            id = R.id.tvParentAccountsHint;
            TextView tvParentAccountsHint = ViewBindings.findChildViewById(rootView, id);
            if (tvParentAccountsHint == null) {
                break missingId;
            }

            id = R.id.tvRemoveChild;
            TextView tvRemoveChild = ViewBindings.findChildViewById(rootView, id);
            if (tvRemoveChild == null) {
                break missingId;
            }

            return new ActivityParentAccountsBinding((SwipeRefreshLayout) rootView, appBarLayout,
                    clRemoveChild, ivRemove, rvParentAccounts, srlParentAccounts,
                    toolbarParentAccounts, tvChildUsername, tvParentAccountsHint, tvRemoveChild);
        }
        // Reached only through a break: getResourceName turns the numeric id into its full
        // resource name, in the form package:id/name, for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
