/*
 * Holds typed references to the dialog_thermo_notif_add layout, a ScrollView root with nine
 * children: an AutoCompleteTextView, three TextInputLayouts, two TextInputEditTexts, two Switches
 * and a MaterialButton. inflate builds the tree and delegates to bind. bind looks up the nine ids
 * in a fixed order and constructs the binding only when all are present; otherwise it throws
 * naming the first one missing. The binding holds the references and no other state.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ScrollView;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.sybetra.smarthome.R;

public final class DialogThermoNotifAddBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    /**
     * An AutoCompleteTextView, looked up separately from devTIL. bind checks it before devTIL, so
     * if both are missing the message names devTE.
     */
    @NonNull
    public final AutoCompleteTextView devTE;

    @NonNull
    public final TextInputLayout devTIL;

    @NonNull
    public final TextInputEditText lowTempEd;

    /**
     * The platform android.widget.Switch. If the layout uses another view class for this id, the
     * assignment from findChildViewById throws ClassCastException, so this field type must change
     * with it.
     */
    @NonNull
    public final Switch lowTempSw;

    @NonNull
    public final TextInputLayout lowTempTIL;

    @NonNull
    public final MaterialButton saveBtn;

    /**
     * Paired in the layout with topTempTIL and topTempSw; the binding stores all three
     * independently and sets no link between them.
     */
    @NonNull
    public final TextInputEditText topTempEd;

    @NonNull
    public final Switch topTempSw;

    @NonNull
    public final TextInputLayout topTempTIL;

    /**
     * Private; bind calls it only after all nine lookups have succeeded.
     */
    private DialogThermoNotifAddBinding(@NonNull ScrollView rootView,
                                        @NonNull AutoCompleteTextView devTE, @NonNull TextInputLayout devTIL,
                                        @NonNull TextInputEditText lowTempEd, @NonNull Switch lowTempSw,
                                        @NonNull TextInputLayout lowTempTIL, @NonNull MaterialButton saveBtn,
                                        @NonNull TextInputEditText topTempEd, @NonNull Switch topTempSw,
                                        @NonNull TextInputLayout topTempTIL) {
        this.rootView = rootView;
        this.devTE = devTE;
        this.devTIL = devTIL;
        this.lowTempEd = lowTempEd;
        this.lowTempSw = lowTempSw;
        this.lowTempTIL = lowTempTIL;
        this.saveBtn = saveBtn;
        this.topTempEd = topTempEd;
        this.topTempSw = topTempSw;
        this.topTempTIL = topTempTIL;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogThermoNotifAddBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogThermoNotifAddBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false so parent only supplies layout params. When the flag
        // is true, the addView below runs and parent must be non-null.
        View root = inflater.inflate(R.layout.dialog_thermo_notif_add, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogThermoNotifAddBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first child view that is missing.
        int id;
        // Each step sets id before searching, so a break leaves id naming the first missing view.
        // If saveBtn is absent, the five lookups before it succeed and id holds R.id.saveBtn.
        missingId: {
            id = R.id.devTE;
            AutoCompleteTextView devTE = ViewBindings.findChildViewById(rootView, id);
            if (devTE == null) {
                break missingId;
            }

            id = R.id.devTIL;
            TextInputLayout devTIL = ViewBindings.findChildViewById(rootView, id);
            if (devTIL == null) {
                break missingId;
            }

            id = R.id.lowTempEd;
            TextInputEditText lowTempEd = ViewBindings.findChildViewById(rootView, id);
            if (lowTempEd == null) {
                break missingId;
            }

            id = R.id.lowTempSw;
            Switch lowTempSw = ViewBindings.findChildViewById(rootView, id);
            if (lowTempSw == null) {
                break missingId;
            }

            id = R.id.lowTempTIL;
            TextInputLayout lowTempTIL = ViewBindings.findChildViewById(rootView, id);
            if (lowTempTIL == null) {
                break missingId;
            }

            id = R.id.saveBtn;
            MaterialButton saveBtn = ViewBindings.findChildViewById(rootView, id);
            if (saveBtn == null) {
                break missingId;
            }

            id = R.id.topTempEd;
            TextInputEditText topTempEd = ViewBindings.findChildViewById(rootView, id);
            if (topTempEd == null) {
                break missingId;
            }

            id = R.id.topTempSw;
            Switch topTempSw = ViewBindings.findChildViewById(rootView, id);
            if (topTempSw == null) {
                break missingId;
            }

            id = R.id.topTempTIL;
            TextInputLayout topTempTIL = ViewBindings.findChildViewById(rootView, id);
            if (topTempTIL == null) {
                break missingId;
            }

            // Reached only when all nine lookups are non-null. The cast throws ClassCastException
            // if rootView is not a ScrollView.
            return new DialogThermoNotifAddBinding((ScrollView) rootView, devTE, devTIL, lowTempEd,
                    lowTempSw, lowTempTIL, saveBtn, topTempEd, topTempSw, topTempTIL);
        }
        // Turns the int id left by the break into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // An unchecked exception, so a layout that lacks one of these views fails as soon as bind
        // runs rather than later on field access.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
