/*
 * Holds typed references to the two choice rows of the add-photo dialog layout, whose root is a
 * LinearLayout. inflate builds the tree and passes its root to bind, which finds both rows before
 * the private constructor runs, so neither field is null on a built instance.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.sybetra.smarthome.R;

public final class DialogAddPhotoChoiceBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llFromIntercom;

    @NonNull
    public final LinearLayout llFromPhone;

    private DialogAddPhotoChoiceBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout llFromIntercom, @NonNull LinearLayout llFromPhone) {
        this.rootView = rootView;
        this.llFromIntercom = llFromIntercom;
        this.llFromPhone = llFromPhone;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAddPhotoChoiceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAddPhotoChoiceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated detached with parent only supplying layout params; attachToParent true
        // needs a non-null parent, or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.dialog_add_photo_choice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAddPhotoChoiceBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one breaks out to report its ID.
        int id;
        missingId: {
            id = R.id.ll_from_intercom;
            LinearLayout llFromIntercom = ViewBindings.findChildViewById(rootView, id);
            if (llFromIntercom == null) {
                break missingId;
            }

            id = R.id.ll_from_phone;
            LinearLayout llFromPhone = ViewBindings.findChildViewById(rootView, id);
            if (llFromPhone == null) {
                break missingId;
            }

            // The cast requires a LinearLayout root and throws ClassCastException otherwise.
            return new DialogAddPhotoChoiceBinding((LinearLayout) rootView, llFromIntercom,
                    llFromPhone);
        }
        // If ll_from_intercom is absent, id still holds it, so that name is reported even when
        // ll_from_phone is absent too.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
