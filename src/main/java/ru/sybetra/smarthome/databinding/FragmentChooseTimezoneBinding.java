/*
 * Binds the fragment_choose_timezone layout, whose root is a LinearLayout, to a LinearLayout, a
 * RecyclerView and a SearchView. Both inflate overloads feed bind, which checks the three ids in
 * order. It either builds the object or throws a NullPointerException naming the first id that was
 * not found.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.sybetra.smarthome.R;

public final class FragmentChooseTimezoneBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout emptyListInfo;

    @NonNull
    public final RecyclerView timezoneRecycler;

    @NonNull
    public final SearchView timezoneSearchView;

    private FragmentChooseTimezoneBinding(
            @NonNull LinearLayout rootView,
            @NonNull LinearLayout emptyListInfo,
            @NonNull RecyclerView timezoneRecycler,
            @NonNull SearchView timezoneSearchView
    ) {
        this.rootView = rootView;
        this.emptyListInfo = emptyListInfo;
        this.timezoneRecycler = timezoneRecycler;
        this.timezoneSearchView = timezoneSearchView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Leaves the view unattached with no parent, so no parent-based layout parameters are
     * produced.
     */
    @NonNull
    public static FragmentChooseTimezoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentChooseTimezoneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the returned view as the layout root; if
        // attachToParent is true while parent is null, the call fails at addView.
        View root = inflater.inflate(R.layout.fragment_choose_timezone, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a LinearLayout, or the cast on the success path throws.
     */
    @NonNull
    public static FragmentChooseTimezoneBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // id is set before each lookup so that, on a null result, it still names the missing
            // view. Example: with emptyListInfo present and timezone_recycler absent, the message
            // names timezone_recycler and the search view is never looked up.
            id = R.id.emptyListInfo;
            LinearLayout emptyListInfo = ViewBindings.findChildViewById(rootView, id);
            if (emptyListInfo != null) {
                id = R.id.timezone_recycler;
                RecyclerView timezoneRecycler = ViewBindings.findChildViewById(rootView, id);
                if (timezoneRecycler != null) {
                    id = R.id.timezone_search_view;
                    SearchView timezoneSearchView = ViewBindings.findChildViewById(rootView, id);
                    if (timezoneSearchView != null) {
                        return new FragmentChooseTimezoneBinding((LinearLayout) rootView, emptyListInfo, timezoneRecycler, timezoneSearchView);
                    }
                }
            }
        }
        // Reached only after a failed lookup; getResourceName turns the numeric id into its
        // readable resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
