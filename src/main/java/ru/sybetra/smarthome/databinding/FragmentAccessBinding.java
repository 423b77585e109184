/*
 * Binds the fragment_access layout, whose ConstraintLayout root also serves as the clAccessRoot
 * field, together with a TabLayout, a title TextView and a ViewPager2. inflate creates the tree
 * and passes it to bind. bind casts the root, then finds the three children by ID and builds the
 * holder. If any child is missing, it throws a NullPointerException with the name of the first ID
 * not found.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import ru.sybetra.smarthome.R;

public final class FragmentAccessBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The same object as rootView: bind fills both from the cast root, so either reference reaches
     * the layout's top ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout clAccessRoot;

    @NonNull
    public final TabLayout tlAccess;

    @NonNull
    public final TextView tvAccessTitle;

    @NonNull
    public final ViewPager2 vpAccess;

    private FragmentAccessBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clAccessRoot, @NonNull TabLayout tlAccess,
            @NonNull TextView tvAccessTitle, @NonNull ViewPager2 vpAccess) {
        this.rootView = rootView;
        this.clAccessRoot = clAccessRoot;
        this.tlAccess = tlAccess;
        this.tvAccessTitle = tvAccessTitle;
        this.vpAccess = vpAccess;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAccessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAccessBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_access, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAccessBinding bind(@NonNull View rootView) {
        // Required child views are looked up in order; the first missing one is reported by ID.
        int id;
        missingId: {
            // This cast comes before any id assignment and needs no break because it is not a
            // lookup. A root of another type raises ClassCastException.
            ConstraintLayout clAccessRoot = (ConstraintLayout) rootView;

            id = R.id.tlAccess;
            TabLayout tlAccess = ViewBindings.findChildViewById(rootView, id);
            if (tlAccess == null) {
                break missingId;
            }

            id = R.id.tvAccessTitle;
            TextView tvAccessTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvAccessTitle == null) {
                break missingId;
            }

            id = R.id.vpAccess;
            ViewPager2 vpAccess = ViewBindings.findChildViewById(rootView, id);
            if (vpAccess == null) {
                break missingId;
            }

            // rootView is cast a second time for the root field, so both arguments point at one
            // view.
            return new FragmentAccessBinding((ConstraintLayout) rootView, clAccessRoot, tlAccess,
                    tvAccessTitle, vpAccess);
        }
        // Reached only through a break, after id has been set at least once. A missing vpAccess
        // yields a message ending in id/vpAccess.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
