/*
 * Holds typed references to the dialog_telemetry_meter_details layout: a FrameLayout root with
 * three MaterialButtons and two TextViews. The inflate overloads build the tree and pass it to
 * bind. bind looks up the five children by id in a fixed order and returns a binding only when all
 * are present; otherwise it throws naming the first missing id.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.sybetra.smarthome.R;

public final class DialogTelemetryMeterDetailsBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Found by R.id.mb_cancel, an id name DialogTelemetryPhotoPickBinding also looks up. Each
     * lookup searches only under its own binding's root, so the two do not clash.
     */
    @NonNull
    public final MaterialButton mbCancel;

    @NonNull
    public final MaterialButton mbDeleteKey;

    @NonNull
    public final MaterialButton mbRenameKey;

    @NonNull
    public final TextView tvKeyCreationDate;

    @NonNull
    public final TextView tvKeyId;

    /**
     * Private; bind is the only caller and passes arguments it has already checked for null.
     */
    private DialogTelemetryMeterDetailsBinding(@NonNull FrameLayout rootView,
                                               @NonNull MaterialButton mbCancel, @NonNull MaterialButton mbDeleteKey,
                                               @NonNull MaterialButton mbRenameKey, @NonNull TextView tvKeyCreationDate,
                                               @NonNull TextView tvKeyId) {
        this.rootView = rootView;
        this.mbCancel = mbCancel;
        this.mbDeleteKey = mbDeleteKey;
        this.mbRenameKey = mbRenameKey;
        this.tvKeyCreationDate = tvKeyCreationDate;
        this.tvKeyId = tvKeyId;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogTelemetryMeterDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogTelemetryMeterDetailsBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is forced to false here, so parent only supplies layout params. The
        // conditional addView below does the attaching and needs parent non-null when the flag is
        // true.
        View root = inflater.inflate(R.layout.dialog_telemetry_meter_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogTelemetryMeterDetailsBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first child view that is missing.
        int id;
        // The labeled block works like a jump: on the first null lookup it breaks with id holding
        // that view's id. If mb_rename_key is absent, id is R.id.mb_rename_key and the two button
        // lookups before it have already succeeded.
        missingId: {
            id = R.id.mb_cancel;
            MaterialButton mbCancel = ViewBindings.findChildViewById(rootView, id);
            if (mbCancel == null) {
                break missingId;
            }

            id = R.id.mb_delete_key;
            MaterialButton mbDeleteKey = ViewBindings.findChildViewById(rootView, id);
            if (mbDeleteKey == null) {
                break missingId;
            }

            id = R.id.mb_rename_key;
            MaterialButton mbRenameKey = ViewBindings.findChildViewById(rootView, id);
            if (mbRenameKey == null) {
                break missingId;
            }

            id = R.id.tv_key_creation_date;
            TextView tvKeyCreationDate = ViewBindings.findChildViewById(rootView, id);
            if (tvKeyCreationDate == null) {
                break missingId;
            }

            id = R.id.tv_key_id;
            TextView tvKeyId = ViewBindings.findChildViewById(rootView, id);
            if (tvKeyId == null) {
                break missingId;
            }

            // The cast throws ClassCastException when rootView is not a FrameLayout.
            return new DialogTelemetryMeterDetailsBinding((FrameLayout) rootView, mbCancel,
                    mbDeleteKey, mbRenameKey, tvKeyCreationDate, tvKeyId);
        }
        // Reached only through a break; converts id to its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
