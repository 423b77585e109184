/*
 * Binds the dialog_telemetry_sensor_edit_name layout, a ConstraintLayout root with an EditText, an
 * ImageView, a MaterialButton and a TextView. inflate builds the tree and calls bind. bind
 * resolves the four ids in order and constructs the binding only when all are found, throwing with
 * the first missing id's name otherwise.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.sybetra.smarthome.R;

public final class DialogTelemetrySensorEditNameBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A plain EditText; this class neither reads nor checks its text, which is left to the caller.
     */
    @NonNull
    public final EditText etDeviceName;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final MaterialButton mbOk;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private; the only caller is bind, after it has checked all four views for null.
     */
    private DialogTelemetrySensorEditNameBinding(@NonNull ConstraintLayout rootView,
                                                 @NonNull EditText etDeviceName, @NonNull ImageView ivClose,
                                                 @NonNull MaterialButton mbOk, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.etDeviceName = etDeviceName;
        this.ivClose = ivClose;
        this.mbOk = mbOk;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogTelemetrySensorEditNameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogTelemetrySensorEditNameBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach. Attaching is done by the addView below, which
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_telemetry_sensor_edit_name, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogTelemetrySensorEditNameBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first child view that is missing.
        int id;
        // Each step sets id and then searches. If ivClose is missing, etDeviceName has been found
        // and the break leaves id as R.id.ivClose.
        missingId: {
            id = R.id.etDeviceName;
            EditText etDeviceName = ViewBindings.findChildViewById(rootView, id);
            if (etDeviceName == null) {
                break missingId;
            }

            id = R.id.ivClose;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.mbOk;
            MaterialButton mbOk = ViewBindings.findChildViewById(rootView, id);
            if (mbOk == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast throws ClassCastException when rootView is not a ConstraintLayout.
            return new DialogTelemetrySensorEditNameBinding((ConstraintLayout) rootView,
                    etDeviceName, ivClose, mbOk, tvTitle);
        }
        // Converts the id left by the break into its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
