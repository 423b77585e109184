/*
 * Holds a contracts-list screen's inflated layout together with direct references to its info
 * board, progress bar, contracts list and toolbar, so callers look each view up only once. Both
 * inflate methods end in bind, and a caller that already has the inflated view can pass it to bind
 * directly. bind finds every child view in a fixed order and then either returns an instance with
 * all fields set or throws. The root must be a LinearLayout, because bind casts it.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.sybetra.smarthome.R;
import ru.sybetra.smarthome.views.customView.infoBoardView.ui.InfoBoardView;

public final class FragmentContractsListBinding implements ViewBinding {

    /**
     * Top-level view returned by getRoot; the four public fields are views found beneath it.
     */
    private final LinearLayout rootView;

    public final InfoBoardView infoBoardView;

    public final ProgressBar progressBar;

    public final RecyclerView rvContracts;

    public final Toolbar toolbar;

    /**
     * Private, so instances come only from bind, which never passes a null view.
     */
    private FragmentContractsListBinding(LinearLayout rootView, InfoBoardView infoBoardView, ProgressBar progressBar, RecyclerView rvContracts, Toolbar toolbar) {
        this.rootView = rootView;
        this.infoBoardView = infoBoardView;
        this.progressBar = progressBar;
        this.rvContracts = rvContracts;
        this.toolbar = toolbar;
    }

    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentContractsListBinding inflate(
        @NonNull LayoutInflater inflater
    ) {
        // With no parent, the root gets no layout params from a container and stays detached.
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static FragmentContractsListBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // Attaching is never left to the inflater; the parent, when given, only shapes the root's
        // layout params, and the addView below does the attaching.
        View root = inflater.inflate(R.layout.fragment_contracts_list, parent, false);
        // attachToParent true requires a non-null parent, otherwise addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentContractsListBinding bind(
        @NonNull View rootView
    ) {
        // id always holds the last resource looked up, so the exception names the first missing
        // view. For example, if progressBar is absent, id is R.id.progressBar at the throw, and
        // rvContracts and toolbar are never searched.
        int id;
        missingId: {
            id = R.id.infoBoardView;
            InfoBoardView infoBoardView = ViewBindings.findChildViewById(rootView, id);
            if (infoBoardView != null) {
                id = R.id.progressBar;
                ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
                if (progressBar != null) {
                    id = R.id.rvContracts;
                    RecyclerView rvContracts = ViewBindings.findChildViewById(rootView, id);
                    if (rvContracts != null) {
                        id = R.id.toolbar;
                        Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                        if (toolbar != null) {
                            // The root is cast unchecked, so a root that is not a LinearLayout
                            // fails with ClassCastException, and only after all four children were
                            // found.
                            return new FragmentContractsListBinding(
                                (LinearLayout) rootView,
                                infoBoardView,
                                progressBar,
                                rvContracts,
                                toolbar
                            );
                        }
                    }
                }
            }
            break missingId;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

}
