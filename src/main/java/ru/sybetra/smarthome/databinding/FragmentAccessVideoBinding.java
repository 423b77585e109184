/*
 * Binds the access-video layout, whose root is a FrameLayout, to typed final fields. inflate
 * builds the tree and delegates to bind, which resolves all seventeen child views by id in one
 * ordered pass. It throws with the resource name of the first one absent, so a binding is either
 * complete or not made at all. The swipe-refresh layout here is an ordinary child found by id, not
 * the root.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ru.sybetra.smarthome.R;

public final class FragmentAccessVideoBinding implements ViewBinding {
    /**
     * The layout's root, returned by getRoot; bind casts the root to FrameLayout, so a root of any
     * other type fails there.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FloatingActionButton btnAddChildAccount;

    @NonNull
    public final ConstraintLayout clMyAccount;

    /**
     * Typed as plain View, so the lookup accepts any view class carrying this id.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final ImageView ivArrow;

    @NonNull
    public final ImageView ivPerson;

    @NonNull
    public final LinearLayout llAddedCams;

    @NonNull
    public final LinearLayout llChildAccounts;

    @NonNull
    public final LinearLayout llMyAccountShareCount;

    @NonNull
    public final LinearLayout llMyAccounts;

    @NonNull
    public final RecyclerView rvAddedCams;

    @NonNull
    public final RecyclerView rvChildAccounts;

    /**
     * A descendant of the root rather than the root itself, so it is found by id and can be
     * absent, in which case bind throws.
     */
    @NonNull
    public final SwipeRefreshLayout srlAccessVideo;

    @NonNull
    public final TextView tvAddedCamsTitle;

    @NonNull
    public final TextView tvChildAccountsTitle;

    @NonNull
    public final TextView tvMyAccountShareCount;

    @NonNull
    public final TextView tvMyAccountUsername;

    @NonNull
    public final TextView tvMyAccountsTitle;

    /**
     * Private: instances come only from bind, which has checked every argument for null first. The
     * parameter order must match the call at the end of bind, because several parameters share a
     * type and a swap would still compile.
     */
    private FragmentAccessVideoBinding(@NonNull FrameLayout rootView,
            @NonNull FloatingActionButton btnAddChildAccount,
            @NonNull ConstraintLayout clMyAccount, @NonNull View divider,
            @NonNull ImageView ivArrow, @NonNull ImageView ivPerson,
            @NonNull LinearLayout llAddedCams, @NonNull LinearLayout llChildAccounts,
            @NonNull LinearLayout llMyAccountShareCount, @NonNull LinearLayout llMyAccounts,
            @NonNull RecyclerView rvAddedCams, @NonNull RecyclerView rvChildAccounts,
            @NonNull SwipeRefreshLayout srlAccessVideo, @NonNull TextView tvAddedCamsTitle,
            @NonNull TextView tvChildAccountsTitle, @NonNull TextView tvMyAccountShareCount,
            @NonNull TextView tvMyAccountUsername, @NonNull TextView tvMyAccountsTitle) {
        this.rootView = rootView;
        this.btnAddChildAccount = btnAddChildAccount;
        this.clMyAccount = clMyAccount;
        this.divider = divider;
        this.ivArrow = ivArrow;
        this.ivPerson = ivPerson;
        this.llAddedCams = llAddedCams;
        this.llChildAccounts = llChildAccounts;
        this.llMyAccountShareCount = llMyAccountShareCount;
        this.llMyAccounts = llMyAccounts;
        this.rvAddedCams = rvAddedCams;
        this.rvChildAccounts = rvChildAccounts;
        this.srlAccessVideo = srlAccessVideo;
        this.tvAddedCamsTitle = tvAddedCamsTitle;
        this.tvChildAccountsTitle = tvChildAccountsTitle;
        this.tvMyAccountShareCount = tvMyAccountShareCount;
        this.tvMyAccountUsername = tvMyAccountUsername;
        this.tvMyAccountsTitle = tvMyAccountsTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Same as the three-argument form with a null parent and no attaching.
     */
    @NonNull
    public static FragmentAccessVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAccessVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the return value is the layout root. The parent, if any,
        // only lends layout params, and attaching is done below.
        View root = inflater.inflate(R.layout.fragment_access_video, parent, false);
        if (attachToParent) {
            // Throws NullPointerException when attachToParent is true but parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAccessVideoBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Every step writes the id it is about to look up before calling findChildViewById, so on
        // a break id names the failing view. Views are checked top to bottom and only the first
        // absent one is reported: if both ivArrow and rvAddedCams are missing, the message names
        // ivArrow.
        missingId: {
            id = R.id.btnAddChildAccount;
            FloatingActionButton btnAddChildAccount = ViewBindings.findChildViewById(rootView, id);
            if (btnAddChildAccount == null) {
                break missingId;
            }

            id = R.id.clMyAccount;
            ConstraintLayout clMyAccount = ViewBindings.findChildViewById(rootView, id);
            if (clMyAccount == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.ivArrow;
            ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivArrow == null) {
                break missingId;
            }

            id = R.id.ivPerson;
            ImageView ivPerson = ViewBindings.findChildViewById(rootView, id);
            if (ivPerson == null) {
                break missingId;
            }

            id = R.id.llAddedCams;
            LinearLayout llAddedCams = ViewBindings.findChildViewById(rootView, id);
            if (llAddedCams == null) {
                break missingId;
            }

            id = R.id.llChildAccounts;
            LinearLayout llChildAccounts = ViewBindings.findChildViewById(rootView, id);
            if (llChildAccounts == null) {
                break missingId;
            }

            id = R.id.llMyAccountShareCount;
            LinearLayout llMyAccountShareCount = ViewBindings.findChildViewById(rootView, id);
            if (llMyAccountShareCount == null) {
                break missingId;
            }

            id = R.id.llMyAccounts;
            LinearLayout llMyAccounts = ViewBindings.findChildViewById(rootView, id);
            if (llMyAccounts == null) {
                break missingId;
            }

            id = R.id.rvAddedCams;
            RecyclerView rvAddedCams = ViewBindings.findChildViewById(rootView, id);
            if (rvAddedCams == null) {
                break missingId;
            }

            id = R.id.rvChildAccounts;
            RecyclerView rvChildAccounts = ViewBindings.findChildViewById(rootView, id);
            if (rvChildAccounts == null) {
                break missingId;
            }

            id = R.id.srlAccessVideo;
            // Looked up like any other child; it is not assumed to be the root here.
            SwipeRefreshLayout srlAccessVideo = ViewBindings.findChildViewById(rootView, id);
            if (srlAccessVideo == null) {
                break missingId;
            }

            id = R.id.tvAddedCamsTitle;
            TextView tvAddedCamsTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvAddedCamsTitle == null) {
                break missingId;
            }

            id = R.id.tvChildAccountsTitle;
            TextView tvChildAccountsTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvChildAccountsTitle == null) {
                break missingId;
            }

            id = R.id.tvMyAccountShareCount;
            TextView tvMyAccountShareCount = ViewBindings.findChildViewById(rootView, id);
            if (tvMyAccountShareCount == null) {
                break missingId;
            }

            id = R.id.tvMyAccountUsername;
            TextView tvMyAccountUsername = ViewBindings.findChildViewById(rootView, id);
            if (tvMyAccountUsername == null) {
                break missingId;
            }

            id = R.id.tvMyAccountsTitle;
            TextView tvMyAccountsTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvMyAccountsTitle == null) {
                break missingId;
            }

            // Reached only when all seventeen lookups returned views. The root is cast to
            // FrameLayout here, after the lookups, so a wrong root type shows up as
            // ClassCastException only once every child was found.
            return new FragmentAccessVideoBinding((FrameLayout) rootView, btnAddChildAccount,
                    clMyAccount, divider, ivArrow, ivPerson, llAddedCams, llChildAccounts,
                    llMyAccountShareCount, llMyAccounts, rvAddedCams, rvChildAccounts,
                    srlAccessVideo, tvAddedCamsTitle, tvChildAccountsTitle, tvMyAccountShareCount,
                    tvMyAccountUsername, tvMyAccountsTitle);
        }
        // The block was left by a break, so id holds the failed lookup; getResourceName turns it
        // into a name like package:id/tvMyAccountsTitle for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Failure is signalled by a NullPointerException rather than a null binding, so callers
        // never receive a partial one.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
