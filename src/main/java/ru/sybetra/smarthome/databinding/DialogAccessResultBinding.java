/*
 * Holds typed references to the views of the access-result dialog layout: a close button, a title
 * text and a grabber view. Callers get an instance from inflate, which builds the view tree and
 * passes its root to bind, or they call bind on a tree that already exists. bind finds each child
 * and only then runs the private constructor, so every public field is non-null once an instance
 * exists.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.sybetra.smarthome.R;

public final class DialogAccessResultBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton btnClose;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View viewGrabber;

    private DialogAccessResultBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButton btnClose, @NonNull TextView tvTitle,
            @NonNull View viewGrabber) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.tvTitle = tvTitle;
        this.viewGrabber = viewGrabber;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAccessResultBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root gets no layout params from a container and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAccessResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The tree is always inflated detached; parent is passed only so the root's layout params
        // come from it, and adding happens separately below. With attachToParent true, parent must
        // be non-null or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.dialog_access_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAccessResultBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one breaks out to report its ID.
        int id;
        missingId: {
            id = R.id.btnClose;
            MaterialButton btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.viewGrabber;
            View viewGrabber = ViewBindings.findChildViewById(rootView, id);
            if (viewGrabber == null) {
                break missingId;
            }

            // Reached only when all three lookups succeeded; the cast needs the layout's root to
            // be a ConstraintLayout and throws ClassCastException otherwise.
            return new DialogAccessResultBinding((ConstraintLayout) rootView, btnClose, tvTitle,
                    viewGrabber);
        }
        // id still holds the ID whose lookup failed, so if only tvTitle is absent the message ends
        // with its resource name in package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
