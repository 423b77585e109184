/*
 * Holds typed references to the views of the dialog for adding a child account by login and
 * password: a continue button, two text fields with their input layouts, back and close images and
 * a title. inflate builds the tree and hands its root to bind, and bind can also be called on an
 * existing tree. bind finds all eight children before the private constructor runs, so no public
 * field is null on a built instance.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class DialogAddChildAccountByLogpassBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton btnContinue;

    @NonNull
    public final TextInputEditText etLogin;

    @NonNull
    public final TextInputEditText etPassword;

    @NonNull
    public final ImageView ivBackButton;

    @NonNull
    public final ImageView ivCloseButton;

    @NonNull
    public final TextInputLayout tilLogin;

    @NonNull
    public final TextInputLayout tilPassword;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so every instance passes through bind's null checks first.
     */
    private DialogAddChildAccountByLogpassBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButton btnContinue, @NonNull TextInputEditText etLogin,
            @NonNull TextInputEditText etPassword, @NonNull ImageView ivBackButton,
            @NonNull ImageView ivCloseButton, @NonNull TextInputLayout tilLogin,
            @NonNull TextInputLayout tilPassword, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnContinue = btnContinue;
        this.etLogin = etLogin;
        this.etPassword = etPassword;
        this.ivBackButton = ivBackButton;
        this.ivCloseButton = ivCloseButton;
        this.tilLogin = tilLogin;
        this.tilPassword = tilPassword;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAddChildAccountByLogpassBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root gets no layout params from a container and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAddChildAccountByLogpassBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated detached; parent only supplies layout params, and attaching is done
        // below. attachToParent true with a null parent makes addView throw a
        // NullPointerException.
        View root = inflater.inflate(R.layout.dialog_add_child_account_by_logpass, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAddChildAccountByLogpassBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one breaks out to report its ID.
        int id;
        missingId: {
            // Lookups run in this order, so if several children are missing only the first in this
            // sequence is reported.
            id = R.id.btnContinue;
            MaterialButton btnContinue = ViewBindings.findChildViewById(rootView, id);
            if (btnContinue == null) {
                break missingId;
            }

            // etLogin is searched from the root, not from inside tilLogin, so each edit text and
            // its input layout need their own IDs in the layout; the same applies to etPassword
            // and tilPassword.
            id = R.id.etLogin;
            TextInputEditText etLogin = ViewBindings.findChildViewById(rootView, id);
            if (etLogin == null) {
                break missingId;
            }

            id = R.id.etPassword;
            TextInputEditText etPassword = ViewBindings.findChildViewById(rootView, id);
            if (etPassword == null) {
                break missingId;
            }

            id = R.id.ivBackButton;
            ImageView ivBackButton = ViewBindings.findChildViewById(rootView, id);
            if (ivBackButton == null) {
                break missingId;
            }

            id = R.id.ivCloseButton;
            ImageView ivCloseButton = ViewBindings.findChildViewById(rootView, id);
            if (ivCloseButton == null) {
                break missingId;
            }

            id = R.id.tilLogin;
            TextInputLayout tilLogin = ViewBindings.findChildViewById(rootView, id);
            if (tilLogin == null) {
                break missingId;
            }

            id = R.id.tilPassword;
            TextInputLayout tilPassword = ViewBindings.findChildViewById(rootView, id);
            if (tilPassword == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only after all eight lookups succeed; the cast needs a ConstraintLayout root
            // and throws ClassCastException otherwise.
            return new DialogAddChildAccountByLogpassBinding((ConstraintLayout) rootView,
                    btnContinue, etLogin, etPassword, ivBackButton, ivCloseButton, tilLogin,
                    tilPassword, tvTitle);
        }
        // id holds the failed lookup's ID, so a missing tilPassword yields a message ending in its
        // resource name in package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
