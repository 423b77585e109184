/*
 * Binds the dialog_thermo_marker layout, a CardView root with five TextViews. inflate builds the
 * tree and hands it to bind. bind looks each TextView up by id in a fixed order and returns the
 * binding only if all five exist, otherwise throwing with the first missing id's resource name.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.sybetra.smarthome.R;

public final class DialogThermoMarkerBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    /**
     * Bound by the id name date. Only views under rootView are searched, so ids of the same name
     * in other layouts do not interfere.
     */
    @NonNull
    public final TextView date;

    @NonNull
    public final TextView ttMax;

    @NonNull
    public final TextView ttMin;

    @NonNull
    public final TextView tvMax;

    @NonNull
    public final TextView tvMin;

    /**
     * Private; instances come only from bind, once all five views are known to be non-null.
     */
    private DialogThermoMarkerBinding(@NonNull CardView rootView, @NonNull TextView date,
                                      @NonNull TextView ttMax, @NonNull TextView ttMin, @NonNull TextView tvMax,
                                      @NonNull TextView tvMin) {
        this.rootView = rootView;
        this.date = date;
        this.ttMax = ttMax;
        this.ttMin = ttMin;
        this.tvMax = tvMax;
        this.tvMin = tvMin;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogThermoMarkerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogThermoMarkerBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching; the addView below attaches when asked and then requires
        // parent to be non-null.
        View root = inflater.inflate(R.layout.dialog_thermo_marker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogThermoMarkerBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first child view that is missing.
        int id;
        // The labeled block exits on the first null lookup with id naming it. With tvMax missing,
        // date, ttMax and ttMin are found first and id ends as R.id.tvMax.
        missingId: {
            id = R.id.date;
            TextView date = ViewBindings.findChildViewById(rootView, id);
            if (date == null) {
                break missingId;
            }

            id = R.id.ttMax;
            TextView ttMax = ViewBindings.findChildViewById(rootView, id);
            if (ttMax == null) {
                break missingId;
            }

            id = R.id.ttMin;
            TextView ttMin = ViewBindings.findChildViewById(rootView, id);
            if (ttMin == null) {
                break missingId;
            }

            id = R.id.tvMax;
            TextView tvMax = ViewBindings.findChildViewById(rootView, id);
            if (tvMax == null) {
                break missingId;
            }

            id = R.id.tvMin;
            TextView tvMin = ViewBindings.findChildViewById(rootView, id);
            if (tvMin == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a CardView.
            return new DialogThermoMarkerBinding((CardView) rootView, date, ttMax, ttMin, tvMax,
                    tvMin);
        }
        // Only reached through a break; getResourceName makes the message show the id's name
        // instead of its number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
