/*
 * Holds typed references to the views of the dialog_telemetry_device_info layout, whose root is a
 * ScrollView. Either inflate overload builds the view tree and passes it to bind. bind can also be
 * called on a tree inflated elsewhere; it looks up thirteen child views by id and hands them to
 * the private constructor. A binding object exists only when every lookup succeeded, so its public
 * fields are never null once constructed. The object keeps no other state and never changes the
 * views itself.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.sybetra.smarthome.R;

public final class DialogTelemetryDeviceInfoBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, so callers get the ScrollView type rather than a
     * plain View.
     */
    @NonNull
    private final ScrollView rootView;

    /**
     * Found by R.id.clDeviceAddress, the first id bind checks. If this view and others are all
     * missing, this is the id named in the exception.
     */
    @NonNull
    public final ConstraintLayout clDeviceAddress;

    @NonNull
    public final AppCompatImageView ivArrow;

    /**
     * Bound from R.id.mb_copy_button; the field name differs from the id, so search the layout for
     * the underscored name when renaming either.
     */
    @NonNull
    public final MaterialButton mbCopyButton;

    @NonNull
    public final TextView tvDeviceAddress;

    @NonNull
    public final TextView tvDeviceAddressHolder;

    @NonNull
    public final TextView tvDeviceInstallDate;

    @NonNull
    public final TextView tvDeviceInstallDateHolder;

    @NonNull
    public final TextView tvDeviceModel;

    @NonNull
    public final TextView tvDeviceModelHolder;

    @NonNull
    public final TextView tvDeviceNumber;

    @NonNull
    public final TextView tvDeviceNumberHolder;

    @NonNull
    public final TextView tvDeviceType;

    @NonNull
    public final TextView tvDeviceTypeHolder;

    private DialogTelemetryDeviceInfoBinding(@NonNull ScrollView rootView,
                                             @NonNull ConstraintLayout clDeviceAddress, @NonNull AppCompatImageView ivArrow,
                                             @NonNull MaterialButton mbCopyButton, @NonNull TextView tvDeviceAddress,
                                             @NonNull TextView tvDeviceAddressHolder, @NonNull TextView tvDeviceInstallDate,
                                             @NonNull TextView tvDeviceInstallDateHolder, @NonNull TextView tvDeviceModel,
                                             @NonNull TextView tvDeviceModelHolder, @NonNull TextView tvDeviceNumber,
                                             @NonNull TextView tvDeviceNumberHolder, @NonNull TextView tvDeviceType,
                                             @NonNull TextView tvDeviceTypeHolder) {
        this.rootView = rootView;
        this.clDeviceAddress = clDeviceAddress;
        this.ivArrow = ivArrow;
        this.mbCopyButton = mbCopyButton;
        this.tvDeviceAddress = tvDeviceAddress;
        this.tvDeviceAddressHolder = tvDeviceAddressHolder;
        this.tvDeviceInstallDate = tvDeviceInstallDate;
        this.tvDeviceInstallDateHolder = tvDeviceInstallDateHolder;
        this.tvDeviceModel = tvDeviceModel;
        this.tvDeviceModelHolder = tvDeviceModelHolder;
        this.tvDeviceNumber = tvDeviceNumber;
        this.tvDeviceNumberHolder = tvDeviceNumberHolder;
        this.tvDeviceType = tvDeviceType;
        this.tvDeviceTypeHolder = tvDeviceTypeHolder;
    }

    /**
     * Returns the same ScrollView on every call; this is the view to show or add to a container.
     */
    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogTelemetryDeviceInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout parameters from the XML are not resolved
        // against any container and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogTelemetryDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater build layout params suited to parent without
        // attaching; the attach is done separately below. When attachToParent is true, parent must
        // be non-null or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.dialog_telemetry_device_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogTelemetryDeviceInfoBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first child view that is missing.
        int id;
        // Each lookup stores its id in id before searching. A null result breaks out with id still
        // naming that view, and the code after the block reports it. For example, if tvDeviceModel
        // is absent, the first seven lookups succeed and id holds R.id.tvDeviceModel at the break.
        missingId: {
            id = R.id.clDeviceAddress;
            ConstraintLayout clDeviceAddress = ViewBindings.findChildViewById(rootView, id);
            if (clDeviceAddress == null) {
                break missingId;
            }

            id = R.id.ivArrow;
            AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivArrow == null) {
                break missingId;
            }

            id = R.id.mb_copy_button;
            MaterialButton mbCopyButton = ViewBindings.findChildViewById(rootView, id);
            if (mbCopyButton == null) {
                break missingId;
            }

            id = R.id.tvDeviceAddress;
            TextView tvDeviceAddress = ViewBindings.findChildViewById(rootView, id);
            if (tvDeviceAddress == null) {
                break missingId;
            }

            id = R.id.tvDeviceAddressHolder;
            TextView tvDeviceAddressHolder = ViewBindings.findChildViewById(rootView, id);
            if (tvDeviceAddressHolder == null) {
                break missingId;
            }

            id = R.id.tvDeviceInstallDate;
            TextView tvDeviceInstallDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDeviceInstallDate == null) {
                break missingId;
            }

            id = R.id.tvDeviceInstallDateHolder;
            TextView tvDeviceInstallDateHolder = ViewBindings.findChildViewById(rootView, id);
            if (tvDeviceInstallDateHolder == null) {
                break missingId;
            }

            id = R.id.tvDeviceModel;
            TextView tvDeviceModel = ViewBindings.findChildViewById(rootView, id);
            if (tvDeviceModel == null) {
                break missingId;
            }

            id = R.id.tvDeviceModelHolder;
            TextView tvDeviceModelHolder = ViewBindings.findChildViewById(rootView, id);
            if (tvDeviceModelHolder == null) {
                break missingId;
            }

            id = R.id.tvDeviceNumber;
            TextView tvDeviceNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvDeviceNumber == null) {
                break missingId;
            }

            id = R.id.tvDeviceNumberHolder;
            TextView tvDeviceNumberHolder = ViewBindings.findChildViewById(rootView, id);
            if (tvDeviceNumberHolder == null) {
                break missingId;
            }

            id = R.id.tvDeviceType;
            TextView tvDeviceType = ViewBindings.findChildViewById(rootView, id);
            if (tvDeviceType == null) {
                break missingId;
            }

            id = R.id.tvDeviceTypeHolder;
            TextView tvDeviceTypeHolder = ViewBindings.findChildViewById(rootView, id);
            if (tvDeviceTypeHolder == null) {
                break missingId;
            }

            // Reached only when all thirteen lookups returned non-null. The cast throws
            // ClassCastException if rootView is not a ScrollView, as when bind is given the root
            // of a different layout.
            return new DialogTelemetryDeviceInfoBinding((ScrollView) rootView, clDeviceAddress,
                    ivArrow, mbCopyButton, tvDeviceAddress, tvDeviceAddressHolder,
                    tvDeviceInstallDate, tvDeviceInstallDateHolder, tvDeviceModel,
                    tvDeviceModelHolder, tvDeviceNumber, tvDeviceNumberHolder, tvDeviceType,
                    tvDeviceTypeHolder);
        }
        // getResourceName turns the int id into its package:type/entry form so the message names
        // the view; for R.id.ivArrow the text ends in id/ivArrow.
        String missingId = rootView.getResources().getResourceName(id);
        // An unchecked NullPointerException, so callers need no try block, and a layout mismatch
        // fails at bind time rather than on first use of a field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
