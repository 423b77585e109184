/*
 * Binds the dialog_telemetry_photo_delete layout, a CardView root holding two MaterialButtons.
 * inflate builds the tree and calls bind. bind finds both buttons by id and throws naming the
 * first one absent; the binding itself only stores the references.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.sybetra.smarthome.R;

public final class DialogTelemetryPhotoDeleteBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final MaterialButton mbDeletePhotoNo;

    @NonNull
    public final MaterialButton mbDeletePhotoYes;

    /**
     * Private, so every instance comes through bind with both buttons already checked non-null.
     */
    private DialogTelemetryPhotoDeleteBinding(@NonNull CardView rootView,
                                              @NonNull MaterialButton mbDeletePhotoNo, @NonNull MaterialButton mbDeletePhotoYes) {
        this.rootView = rootView;
        this.mbDeletePhotoNo = mbDeletePhotoNo;
        this.mbDeletePhotoYes = mbDeletePhotoYes;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogTelemetryPhotoDeleteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogTelemetryPhotoDeleteBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not passed to the inflater. Attaching happens in the next step, which
        // calls addView on parent and so requires parent to be non-null when the flag is true.
        View root = inflater.inflate(R.layout.dialog_telemetry_photo_delete, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogTelemetryPhotoDeleteBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first child view that is missing.
        int id;
        // If mb_delete_photo_no is missing, the block exits at once with that id. The yes button
        // is looked up only after the no button is found.
        missingId: {
            id = R.id.mb_delete_photo_no;
            MaterialButton mbDeletePhotoNo = ViewBindings.findChildViewById(rootView, id);
            if (mbDeletePhotoNo == null) {
                break missingId;
            }

            id = R.id.mb_delete_photo_yes;
            MaterialButton mbDeletePhotoYes = ViewBindings.findChildViewById(rootView, id);
            if (mbDeletePhotoYes == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a CardView.
            return new DialogTelemetryPhotoDeleteBinding((CardView) rootView, mbDeletePhotoNo,
                    mbDeletePhotoYes);
        }
        // Turns the int id left by the break into its resource name so the message identifies the
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
