/*
 * Binds the fragment_city_pick_dialog layout, whose root is a LinearLayout, to its single required
 * RecyclerView. inflate produces the root and passes it to bind. bind returns the binding when the
 * list is found and otherwise throws a NullPointerException naming its id.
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

public final class FragmentCityPickDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView rvCities;

    /**
     * Private; bind calls it only with a list it has found.
     */
    private FragmentCityPickDialogBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView rvCities) {
        this.rootView = rootView;
        this.rvCities = rvCities;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCityPickDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot false keeps the returned view as the layout root; with attachToParent true,
     * parent must not be null.
     */
    @NonNull
    public static FragmentCityPickDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_city_pick_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCityPickDialogBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // With a single view, the failure path uses an explicit break out of the labeled block
            // instead of nested ifs; id already names rvCities when the throw runs.
            id = R.id.rvCities;
            RecyclerView rvCities = ViewBindings.findChildViewById(rootView, id);
            if (rvCities == null) {
                break missingId;
            }

            // The cast requires rootView to be a LinearLayout.
            return new FragmentCityPickDialogBinding((LinearLayout) rootView, rvCities);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
