/*
 * Holds typed references to the root ConstraintLayout of R.layout.item_smart_entry_photo and to
 * its five child views: three status icons, the photo and a circular progress indicator. Both
 * inflate overloads end in bind. bind looks up each child by id in a fixed order and builds the
 * binding only when every lookup succeeds; otherwise it throws, naming the first id that was
 * absent. Callers then use the public final fields instead of searching the view tree themselves.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import ru.sybetra.smarthome.R;

/**
 * Binding-класс для разметки R.layout.item_smart_entry_photo.
 */
public final class ItemSmartEntryPhotoBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ImageView ivCancelIcon;
    public final ImageView ivCheckIcon;
    public final ImageView ivFailureIcon;
    public final ShapeableImageView ivPhoto;
    public final CircularProgressIndicator progressIndicator;

    private ItemSmartEntryPhotoBinding(ConstraintLayout rootView, ImageView ivCancelIcon, ImageView ivCheckIcon, ImageView ivFailureIcon, ShapeableImageView ivPhoto, CircularProgressIndicator progressIndicator) {
        this.rootView = rootView;
        this.ivCancelIcon = ivCancelIcon;
        this.ivCheckIcon = ivCheckIcon;
        this.ivFailureIcon = ivFailureIcon;
        this.ivPhoto = ivPhoto;
        this.progressIndicator = progressIndicator;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSmartEntryPhotoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSmartEntryPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // Inflates with attachToRoot false so that bind always receives the layout's own root.
        // When parent is given it only supplies layout params, and attaching is done separately
        // below.
        View root = inflater.inflate(R.layout.item_smart_entry_photo, parent, false);
        // When attachToParent is true, parent must not be null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSmartEntryPhotoBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets a failed lookup jump past the constructor call while id still
        // holds the id being searched for. For example, if iv_cancel_icon is found but
        // iv_check_icon is not, the break leaves id equal to R.id.iv_check_icon, and the three
        // later lookups never run.
        missingId:
        {
            id = R.id.iv_cancel_icon;
            ImageView ivCancelIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivCancelIcon == null) {
                break missingId;
            }

            id = R.id.iv_check_icon;
            ImageView ivCheckIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivCheckIcon == null) {
                break missingId;
            }

            id = R.id.iv_failure_icon;
            ImageView ivFailureIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivFailureIcon == null) {
                break missingId;
            }

            id = R.id.iv_photo;
            ShapeableImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
            if (ivPhoto == null) {
                break missingId;
            }

            id = R.id.progress_indicator;
            CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
            if (progressIndicator == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the view passed in is not a ConstraintLayout,
            // even when all five children were found.
            return new ItemSmartEntryPhotoBinding((ConstraintLayout) rootView, ivCancelIcon, ivCheckIcon,
                    ivFailureIcon, ivPhoto, progressIndicator);
        }
        // getResourceName turns the failing numeric id into its full resource name, so the message
        // reads as the layout's id name rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
