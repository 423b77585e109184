/*
 * Holds typed references to the views of the address-input dialog layout: a porch autocomplete
 * field, a flat text field, their two input layouts, a handset checkbox, a continue button, a
 * close image and a title. inflate builds the tree and hands its root to bind, or bind is called
 * on an existing tree. Either way all eight children are found before the private constructor
 * runs, so no public field is null on a built instance.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.sybetra.smarthome.R;

public final class DialogApplyByAddressInputBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AutoCompleteTextView actvPorch;

    @NonNull
    public final MaterialButton btnContinue;

    @NonNull
    public final CheckBox cbHandset;

    @NonNull
    public final TextInputEditText etFlat;

    @NonNull
    public final ImageView ivCloseButton;

    @NonNull
    public final TextInputLayout tilFlat;

    @NonNull
    public final TextInputLayout tilPorch;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so instances exist only after bind has found every child.
     */
    private DialogApplyByAddressInputBinding(@NonNull ConstraintLayout rootView,
            @NonNull AutoCompleteTextView actvPorch, @NonNull MaterialButton btnContinue,
            @NonNull CheckBox cbHandset, @NonNull TextInputEditText etFlat,
            @NonNull ImageView ivCloseButton, @NonNull TextInputLayout tilFlat,
            @NonNull TextInputLayout tilPorch, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.actvPorch = actvPorch;
        this.btnContinue = btnContinue;
        this.cbHandset = cbHandset;
        this.etFlat = etFlat;
        this.ivCloseButton = ivCloseButton;
        this.tilFlat = tilFlat;
        this.tilPorch = tilPorch;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogApplyByAddressInputBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root gets no layout params from a container and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogApplyByAddressInputBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated detached; parent only supplies layout params, and attaching happens
        // below. With attachToParent true a null parent makes addView throw a
        // NullPointerException.
        View root = inflater.inflate(R.layout.dialog_apply_by_address_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogApplyByAddressInputBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one breaks out to report its ID.
        int id;
        missingId: {
            // IDs mix snake_case (actv_porch) and camelCase (btnContinue); each reference must
            // match the layout's ID exactly, while the lookup order decides which missing child is
            // reported first.
            id = R.id.actv_porch;
            AutoCompleteTextView actvPorch = ViewBindings.findChildViewById(rootView, id);
            if (actvPorch == null) {
                break missingId;
            }

            id = R.id.btnContinue;
            MaterialButton btnContinue = ViewBindings.findChildViewById(rootView, id);
            if (btnContinue == null) {
                break missingId;
            }

            id = R.id.cbHandset;
            CheckBox cbHandset = ViewBindings.findChildViewById(rootView, id);
            if (cbHandset == null) {
                break missingId;
            }

            // etFlat and actvPorch are found from the root rather than inside tilFlat and
            // tilPorch, so each field and its input layout need separate IDs in the layout.
            id = R.id.etFlat;
            TextInputEditText etFlat = ViewBindings.findChildViewById(rootView, id);
            if (etFlat == null) {
                break missingId;
            }

            id = R.id.ivCloseButton;
            ImageView ivCloseButton = ViewBindings.findChildViewById(rootView, id);
            if (ivCloseButton == null) {
                break missingId;
            }

            id = R.id.tilFlat;
            TextInputLayout tilFlat = ViewBindings.findChildViewById(rootView, id);
            if (tilFlat == null) {
                break missingId;
            }

            id = R.id.tilPorch;
            TextInputLayout tilPorch = ViewBindings.findChildViewById(rootView, id);
            if (tilPorch == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only after all eight lookups succeed; the cast needs a ConstraintLayout root
            // and throws ClassCastException otherwise.
            return new DialogApplyByAddressInputBinding((ConstraintLayout) rootView, actvPorch,
                    btnContinue, cbHandset, etFlat, ivCloseButton, tilFlat, tilPorch, tvTitle);
        }
        // id holds the failed lookup's ID, so a missing cbHandset yields a message ending in its
        // resource name in package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
