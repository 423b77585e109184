/*
 * Holds the city-selection dialog's layout, a LinearLayout root with one RecyclerView of cities.
 * The inflate methods inflate the layout and pass its root to bind, which looks up the list once
 * and either returns the binding or throws a NullPointerException naming the missing id.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.sybetra.smarthome.R;

public final class FragmentDialogCitySelectionBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final RecyclerView rvCities;

    private FragmentDialogCitySelectionBinding(LinearLayout rootView, RecyclerView rvCities) {
        this.rootView = rootView;
        this.rvCities = rvCities;
    }

    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentDialogCitySelectionBinding inflate(
        @NonNull LayoutInflater inflater
    ) {
        // A null parent leaves the root detached and without container layout params.
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static FragmentDialogCitySelectionBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // The inflater never attaches; the addView below does, and it needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_dialog_city_selection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDialogCitySelectionBinding bind(
        @NonNull View rootView
    ) {
        int id;
        // With a single required view, failure falls out of the block to the throw, so id is
        // always R.id.rvCities there.
        missingId: {
            id = R.id.rvCities;
            RecyclerView rvCities = ViewBindings.findChildViewById(rootView, id);
            if (rvCities != null) {
                return new FragmentDialogCitySelectionBinding((LinearLayout) rootView, rvCities);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

}
