/*
 * Wraps the inflated fragment_cameras layout and holds final references to its root and to
 * thirteen public fields. Both inflate overloads produce a root view and pass it to bind. bind
 * looks up each required child by id, binds the two included sub-layouts through their own binding
 * classes, and then calls the private constructor. Lookups run in a fixed order, and the first
 * null result aborts the whole bind with a NullPointerException that names that id. A caller
 * therefore never receives a partly filled object, and no field changes after construction.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;

import ru.sybetra.smarthome.R;
import ru.sybetra.smarthome.views.PlaceholderLoadingView;

public final class FragmentCamerasBinding implements ViewBinding {
    /**
     * Root of the layout and the value getRoot returns; it is the same object as
     * cameraFragmentRootView.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppBarLayout appBarLayout;

    /**
     * Not a view but the binding of an included layout, built by LayoutCamerasOnMapBinding.bind
     * from the view found under R.id.bigMapBtn.
     */
    @NonNull
    public final LayoutCamerasOnMapBinding bigMapBtn;

    /**
     * Holds the root view cast to ConstraintLayout, so it refers to the same object as rootView
     * rather than to a separate child.
     */
    @NonNull
    public final ConstraintLayout cameraFragmentRootView;

    @NonNull
    public final PlaceholderLoadingView clLoading;

    /**
     * Binding of the included layout, built from the view found under R.id.clNoCameras.
     */
    @NonNull
    public final LayoutNoCamerasBinding clNoCameras;

    @NonNull
    public final ConstraintLayout control;

    @NonNull
    public final CollapsingToolbarLayout ctl;

    @NonNull
    public final MaterialButton groupsBtn;

    @NonNull
    public final RecyclerView rv;

    @NonNull
    public final MaterialButton searchBtn;

    @NonNull
    public final MaterialButton sort;

    @NonNull
    public final SwipeRefreshLayout swipeContainer;

    @NonNull
    public final MaterialButton switchViewBtn;

    /**
     * Private, so instances come only from bind, which passes an argument here only after its
     * lookup returned non-null.
     */
    private FragmentCamerasBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AppBarLayout appBarLayout,
            @NonNull LayoutCamerasOnMapBinding bigMapBtn,
            @NonNull ConstraintLayout cameraFragmentRootView,
            @NonNull PlaceholderLoadingView clLoading,
            @NonNull LayoutNoCamerasBinding clNoCameras,
            @NonNull ConstraintLayout control,
            @NonNull CollapsingToolbarLayout ctl,
            @NonNull MaterialButton groupsBtn,
            @NonNull RecyclerView rv,
            @NonNull MaterialButton searchBtn,
            @NonNull MaterialButton sort,
            @NonNull SwipeRefreshLayout swipeContainer,
            @NonNull MaterialButton switchViewBtn
    ) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.bigMapBtn = bigMapBtn;
        this.cameraFragmentRootView = cameraFragmentRootView;
        this.clLoading = clLoading;
        this.clNoCameras = clNoCameras;
        this.control = control;
        this.ctl = ctl;
        this.groupsBtn = groupsBtn;
        this.rv = rv;
        this.searchBtn = searchBtn;
        this.sort = sort;
        this.swipeContainer = swipeContainer;
        this.switchViewBtn = switchViewBtn;
    }

    /**
     * Returns the root stored at construction, with the return type narrowed from the interface's
     * View to ConstraintLayout.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent, so the view is not attached and no parent-based layout parameters are
     * produced for its root.
     */
    @NonNull
    public static FragmentCamerasBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCamerasBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so the inflater returns the layout root rather than the
        // parent; a non-null parent here only supplies layout parameters, and attaching is done by
        // addView, which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_cameras, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a ConstraintLayout, since it is cast twice on the success path; any other
     * type throws ClassCastException.
     */
    @NonNull
    public static FragmentCamerasBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a failed lookup it is the id the
        // exception reports.
        int id;
        missingId:
        {
            // Lookups are nested ifs, so a null skips every deeper branch and control falls out of
            // the block to the throw. Example: if app_bar_layout, bigMapBtn, clLoading,
            // clNoCameras, control, ctl and groupsBtn are found but rv is not, id equals R.id.rv
            // and the message names that resource.
            id = R.id.app_bar_layout;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout != null) {
                id = R.id.bigMapBtn;
                View bigMapBtn = ViewBindings.findChildViewById(rootView, id);
                if (bigMapBtn != null) {
                    // Binding the included layout here, before the remaining lookups, means a view
                    // missing inside it fails in LayoutCamerasOnMapBinding.bind before the later
                    // ids of this layout are checked.
                    LayoutCamerasOnMapBinding binding = LayoutCamerasOnMapBinding.bind(bigMapBtn);
                    // Needs no lookup: the root itself is reused, so this field cannot be missing.
                    ConstraintLayout cameraFragmentRootView = (ConstraintLayout) rootView;
                    id = R.id.clLoading;
                    PlaceholderLoadingView clLoading = ViewBindings.findChildViewById(rootView, id);
                    if (clLoading != null) {
                        id = R.id.clNoCameras;
                        View clNoCameras = ViewBindings.findChildViewById(rootView, id);
                        if (clNoCameras != null) {
                            LayoutNoCamerasBinding binding_ = LayoutNoCamerasBinding.bind(clNoCameras);
                            id = R.id.control;
                            ConstraintLayout control = ViewBindings.findChildViewById(rootView, id);
                            if (control != null) {
                                id = R.id.ctl;
                                CollapsingToolbarLayout ctl = ViewBindings.findChildViewById(rootView, id);
                                if (ctl != null) {
                                    id = R.id.groupsBtn;
                                    MaterialButton groupsBtn = ViewBindings.findChildViewById(rootView, id);
                                    if (groupsBtn != null) {
                                        id = R.id.rv;
                                        RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
                                        if (rv != null) {
                                            id = R.id.search_btn;
                                            MaterialButton searchBtn = ViewBindings.findChildViewById(rootView, id);
                                            if (searchBtn != null) {
                                                id = R.id.sort;
                                                MaterialButton sort = ViewBindings.findChildViewById(rootView, id);
                                                if (sort != null) {
                                                    id = R.id.swipe_container;
                                                    SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
                                                    if (swipeContainer != null) {
                                                        id = R.id.switchViewBtn;
                                                        MaterialButton switchViewBtn = ViewBindings.findChildViewById(rootView, id);
                                                        if (switchViewBtn != null) {
                                                            // Reached only when all twelve lookups succeeded;
                                                            // the root is passed twice, as rootView and as
                                                            // cameraFragmentRootView.
                                                            return new FragmentCamerasBinding((ConstraintLayout) rootView, appBarLayout, binding, cameraFragmentRootView, clLoading, binding_, control, ctl, groupsBtn, rv, searchBtn, sort, swipeContainer, switchViewBtn);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only through a failed lookup, because every success path returns;
        // getResourceName turns the numeric id into its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

}
