/*
 * Binds the fragment_confirm_photos layout, whose root is a CoordinatorLayout, to four required
 * views: a LinearProgressIndicator, a RecyclerView, a ScrollView and a MaterialToolbar. Either
 * inflate overload inflates the root and passes it to bind. bind checks the ids in order and
 * returns a fully set instance, or throws a NullPointerException naming the first id not found.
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
import com.google.android.material.progressindicator.LinearProgressIndicator;

import ru.sybetra.smarthome.R;

public final class FragmentConfirmPhotosBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final LinearProgressIndicator progress;

    @NonNull
    public final RecyclerView rvPhotos;

    @NonNull
    public final ScrollView svNoPhotosPlaceholder;

    @NonNull
    public final MaterialToolbar topAppBar;

    /**
     * Private; reached only from bind after all four lookups returned non-null.
     */
    private FragmentConfirmPhotosBinding(
            @NonNull CoordinatorLayout rootView,
            @NonNull LinearProgressIndicator progress,
            @NonNull RecyclerView rvPhotos,
            @NonNull ScrollView svNoPhotosPlaceholder,
            @NonNull MaterialToolbar topAppBar
    ) {
        this.rootView = rootView;
        this.progress = progress;
        this.rvPhotos = rvPhotos;
        this.svNoPhotosPlaceholder = svNoPhotosPlaceholder;
        this.topAppBar = topAppBar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the view comes back detached and without parent-generated layout
     * parameters.
     */
    @NonNull
    public static FragmentConfirmPhotosBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentConfirmPhotosBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes the inflater return the layout root instead of the parent;
        // attaching afterwards needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_confirm_photos, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root must be a CoordinatorLayout, or the cast when building the instance throws.
     */
    @NonNull
    public static FragmentConfirmPhotosBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The order is progress, rv_photos, sv_no_photos_placeholder, top_app_bar, and id is
            // updated before each lookup. Example: if rv_photos is missing, id stays
            // R.id.rv_photos and the last two views are never looked up.
            id = R.id.progress;
            LinearProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
            if (progress != null) {
                id = R.id.rv_photos;
                RecyclerView rvPhotos = ViewBindings.findChildViewById(rootView, id);
                if (rvPhotos != null) {
                    id = R.id.sv_no_photos_placeholder;
                    ScrollView svNoPhotosPlaceholder = ViewBindings.findChildViewById(rootView, id);
                    if (svNoPhotosPlaceholder != null) {
                        id = R.id.top_app_bar;
                        MaterialToolbar topAppBar = ViewBindings.findChildViewById(rootView, id);
                        if (topAppBar != null) {
                            return new FragmentConfirmPhotosBinding((CoordinatorLayout) rootView, progress, rvPhotos, svNoPhotosPlaceholder, topAppBar);
                        }
                    }
                }
            }
        }
        // Reached only by a failed lookup, since the one success path returns.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
