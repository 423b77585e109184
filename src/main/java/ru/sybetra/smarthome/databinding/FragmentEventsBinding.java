/*
 * Holds the events screen layout: a ConstraintLayout root with a TabLayout and a ViewPager2. The
 * inflate methods pass the inflated root to bind. bind casts the root, looks up the tabs and then
 * the pager, and throws a NullPointerException naming the first missing one. The root is exposed
 * twice, through getRoot and through the public rootView field, and both refer to the same object.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import ru.sybetra.smarthome.R;

public final class FragmentEventsBinding implements ViewBinding {

    /**
     * Backs getRoot; it is kept apart from the public rootView field so that name can be a field.
     */
    private final ConstraintLayout rootLayout;

    /**
     * Set to the same object as rootLayout; it is the root itself, not a view looked up beneath
     * it.
     */
    public final ConstraintLayout rootView;

    public final TabLayout tabs;

    public final ViewPager2 vp;

    private FragmentEventsBinding(ConstraintLayout rootLayout, ConstraintLayout rootView, TabLayout tabs, ViewPager2 vp) {
        this.rootLayout = rootLayout;
        this.rootView = rootView;
        this.tabs = tabs;
        this.vp = vp;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static FragmentEventsBinding inflate(
        @NonNull LayoutInflater inflater
    ) {
        // A null parent leaves the root detached and without container layout params.
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static FragmentEventsBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // The inflater never attaches; the addView below does, and it requires a non-null parent
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_events, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentEventsBinding bind(
        @NonNull View rootView
    ) {
        // The root is cast before any lookup, so a root that is not a ConstraintLayout fails with
        // ClassCastException before any missing-id check. No lookup is needed, because this view
        // is the root itself.
        ConstraintLayout rootView_ = (ConstraintLayout) rootView;
        // id holds the current lookup, so if tabs is missing the throw names R.id.tabs and vp is
        // never searched.
        int id;
        missingId: {
            id = R.id.tabs;
            TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
            if (tabs != null) {
                id = R.id.vp;
                ViewPager2 vp = ViewBindings.findChildViewById(rootView, id);
                if (vp != null) {
                    // The first two arguments are the same object, once cast here and once cast
                    // earlier, which makes getRoot() and rootView interchangeable.
                    return new FragmentEventsBinding(
                        (ConstraintLayout) rootView,
                        rootView_,
                        tabs,
                        vp
                    );
                }
            }
            break missingId;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

}
