/*
 * Holds typed references to the views of the add-child-account dialog layout, whose root is a
 * CardView: four grouping layouts, five images and four text views. An instance comes from
 * inflate, which builds the tree and hands its root to bind, or from bind called on an existing
 * tree. bind resolves all thirteen children in a fixed order before the private constructor runs,
 * so every public field is non-null once an instance exists.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.sybetra.smarthome.R;

public final class DialogAddChildAccountBinding implements ViewBinding {
    /**
     * The inflated tree's root, returned by getRoot; every other field points to a view found
     * under it.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final ConstraintLayout clAddCamera;

    @NonNull
    public final ConstraintLayout clAddTelemetryDevice;

    @NonNull
    public final ConstraintLayout clByLogpass;

    @NonNull
    public final ConstraintLayout clGetAccessByQr;

    @NonNull
    public final ImageView ivCloseButton;

    @NonNull
    public final ImageView ivPerson;

    @NonNull
    public final ImageView ivPerson1;

    @NonNull
    public final ImageView ivQr;

    @NonNull
    public final ImageView ivTelemetryDevice;

    @NonNull
    public final TextView tvAddByLogpassHint;

    @NonNull
    public final TextView tvAddCameraHint;

    @NonNull
    public final TextView tvGetAccessByQrHint;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so bind is the only way to build an instance and each argument has already been
     * checked for null.
     */
    private DialogAddChildAccountBinding(@NonNull CardView rootView,
            @NonNull ConstraintLayout clAddCamera,
            @NonNull ConstraintLayout clAddTelemetryDevice,
            @NonNull ConstraintLayout clByLogpass,
            @NonNull ConstraintLayout clGetAccessByQr, @NonNull ImageView ivCloseButton,
            @NonNull ImageView ivPerson, @NonNull ImageView ivPerson1, @NonNull ImageView ivQr,
            @NonNull ImageView ivTelemetryDevice, @NonNull TextView tvAddByLogpassHint,
            @NonNull TextView tvAddCameraHint, @NonNull TextView tvGetAccessByQrHint,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.clAddCamera = clAddCamera;
        this.clAddTelemetryDevice = clAddTelemetryDevice;
        this.clByLogpass = clByLogpass;
        this.clGetAccessByQr = clGetAccessByQr;
        this.ivCloseButton = ivCloseButton;
        this.ivPerson = ivPerson;
        this.ivPerson1 = ivPerson1;
        this.ivQr = ivQr;
        this.ivTelemetryDevice = ivTelemetryDevice;
        this.tvAddByLogpassHint = tvAddByLogpassHint;
        this.tvAddCameraHint = tvAddCameraHint;
        this.tvGetAccessByQrHint = tvGetAccessByQrHint;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAddChildAccountBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root gets no layout params from a container and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAddChildAccountBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated detached; parent only supplies layout params for the root, and attaching
        // happens below. If attachToParent is true, parent must be non-null or addView throws a
        // NullPointerException.
        View root = inflater.inflate(R.layout.dialog_add_child_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAddChildAccountBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one breaks out to report its ID.
        int id;
        missingId: {
            // Lookups run in this order, so when several children are absent only the first in
            // this sequence appears in the exception.
            id = R.id.clAddCamera;
            ConstraintLayout clAddCamera = ViewBindings.findChildViewById(rootView, id);
            if (clAddCamera == null) {
                break missingId;
            }

            id = R.id.clAddTelemetryDevice;
            ConstraintLayout clAddTelemetryDevice = ViewBindings.findChildViewById(rootView, id);
            if (clAddTelemetryDevice == null) {
                break missingId;
            }

            id = R.id.clByLogpass;
            ConstraintLayout clByLogpass = ViewBindings.findChildViewById(rootView, id);
            if (clByLogpass == null) {
                break missingId;
            }

            // This ID is written in snake_case (cl_get_access_by_qr) though the field is
            // clGetAccessByQr; the reference must match the layout's ID, not the field name, and
            // the same holds for iv_qr, tv_add_camera_hint and tv_get_access_by_qr_hint below.
            id = R.id.cl_get_access_by_qr;
            ConstraintLayout clGetAccessByQr = ViewBindings.findChildViewById(rootView, id);
            if (clGetAccessByQr == null) {
                break missingId;
            }

            id = R.id.ivCloseButton;
            ImageView ivCloseButton = ViewBindings.findChildViewById(rootView, id);
            if (ivCloseButton == null) {
                break missingId;
            }

            id = R.id.ivPerson;
            ImageView ivPerson = ViewBindings.findChildViewById(rootView, id);
            if (ivPerson == null) {
                break missingId;
            }

            id = R.id.ivPerson1;
            ImageView ivPerson1 = ViewBindings.findChildViewById(rootView, id);
            if (ivPerson1 == null) {
                break missingId;
            }

            id = R.id.iv_qr;
            ImageView ivQr = ViewBindings.findChildViewById(rootView, id);
            if (ivQr == null) {
                break missingId;
            }

            id = R.id.ivTelemetryDevice;
            ImageView ivTelemetryDevice = ViewBindings.findChildViewById(rootView, id);
            if (ivTelemetryDevice == null) {
                break missingId;
            }

            id = R.id.tvAddByLogpassHint;
            TextView tvAddByLogpassHint = ViewBindings.findChildViewById(rootView, id);
            if (tvAddByLogpassHint == null) {
                break missingId;
            }

            id = R.id.tv_add_camera_hint;
            TextView tvAddCameraHint = ViewBindings.findChildViewById(rootView, id);
            if (tvAddCameraHint == null) {
                break missingId;
            }

            id = R.id.tv_get_access_by_qr_hint;
            TextView tvGetAccessByQrHint = ViewBindings.findChildViewById(rootView, id);
            if (tvGetAccessByQrHint == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when all thirteen lookups returned a view; the cast needs the layout's
            // root to be a CardView and throws ClassCastException otherwise.
            return new DialogAddChildAccountBinding((CardView) rootView, clAddCamera,
                    clAddTelemetryDevice, clByLogpass, clGetAccessByQr, ivCloseButton, ivPerson,
                    ivPerson1, ivQr, ivTelemetryDevice, tvAddByLogpassHint, tvAddCameraHint,
                    tvGetAccessByQrHint, tvTitle);
        }
        // id still holds the ID of the failed lookup; for example, with ivQr absent the message
        // ends with the iv_qr resource name in package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
