/*
 * Binds the fragment_cities layout, whose root is a LinearLayout, to five required children: a
 * TextInputEditText, an InfoBoardView, a RadioGroup, a TextInputLayout and a CustomToolbar. Both
 * inflate routes end in bind, which looks up each view by id in a fixed order. It throws a
 * NullPointerException naming the first missing id, so any returned instance has every field set.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.sybetra.smarthome.R;
import ru.sybetra.smarthome.views.customView.infoBoardView.ui.InfoBoardView;
import ru.sybetra.smarthome.views.customView.toolbar.CustomToolbar;

public final class FragmentCitiesBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextInputEditText etSearch;

    @NonNull
    public final InfoBoardView ibvEmpty;

    @NonNull
    public final RadioGroup rgCities;

    @NonNull
    public final TextInputLayout tilCities;

    @NonNull
    public final CustomToolbar toolbar;

    /**
     * Private; only bind calls it, after every lookup has returned non-null.
     */
    private FragmentCitiesBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextInputEditText etSearch,
            @NonNull InfoBoardView ibvEmpty,
            @NonNull RadioGroup rgCities,
            @NonNull TextInputLayout tilCities,
            @NonNull CustomToolbar toolbar
    ) {
        this.rootView = rootView;
        this.etSearch = etSearch;
        this.ibvEmpty = ibvEmpty;
        this.rgCities = rgCities;
        this.tilCities = tilCities;
        this.toolbar = toolbar;
    }

    /**
     * Returns the LinearLayout root stored at construction, narrowing the View type that
     * ViewBinding declares.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates detached, with no parent to generate layout parameters for the root.
     */
    @NonNull
    public static FragmentCitiesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCitiesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the layout root rather than the parent;
        // the optional addView afterwards requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_cities, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root must be a LinearLayout, since it is cast when the instance is built.
     */
    @NonNull
    public static FragmentCitiesBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Lookup order is etSearch, ibvEmpty, rgCities, tilCities, toolbar, and a null at any
            // step skips the rest. Example: if only toolbar is missing, the first four lookups
            // succeed, id ends as R.id.toolbar and the exception names it.
            id = R.id.etSearch;
            TextInputEditText etSearch = ViewBindings.findChildViewById(rootView, id);
            if (etSearch != null) {
                id = R.id.ibvEmpty;
                InfoBoardView ibvEmpty = ViewBindings.findChildViewById(rootView, id);
                if (ibvEmpty != null) {
                    id = R.id.rgCities;
                    RadioGroup rgCities = ViewBindings.findChildViewById(rootView, id);
                    if (rgCities != null) {
                        id = R.id.tilCities;
                        TextInputLayout tilCities = ViewBindings.findChildViewById(rootView, id);
                        if (tilCities != null) {
                            id = R.id.toolbar;
                            CustomToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                            if (toolbar != null) {
                                return new FragmentCitiesBinding((LinearLayout) rootView, etSearch, ibvEmpty, rgCities, tilCities, toolbar);
                            }
                        }
                    }
                }
            }
        }
        // Reached solely through a failed lookup; the message carries the full resource name of
        // id.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
