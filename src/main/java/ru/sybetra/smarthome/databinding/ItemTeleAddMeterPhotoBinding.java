/*
 * Binds R.layout.item_tele_add_meter_photo, a CardView that holds a delete frame, a selected-photo
 * frame with a thumbnail, and an empty-photo placeholder. Both inflate overloads produce the tree
 * and pass it to bind. bind finds the four children by id in order and throws with the first
 * missing id's name. The root card has no lookup of its own: it is reached through the view passed
 * in.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.sybetra.smarthome.R;

/**
 * Binding-класс для разметки R.layout.item_tele_add_meter_photo.
 */
public final class ItemTeleAddMeterPhotoBinding implements ViewBinding {
    /**
     * Returned by getRoot. It is the same CardView object as the public rootView field below.
     */
    private final CardView rootCard;
    public final FrameLayout flDelete;
    public final FrameLayout flSelectedPhoto;
    public final ImageView ivThumbnail;
    public final LinearLayout llEmptyPhotoFrame;
    /**
     * Holds the root card itself, so code that reads rootView and code that calls getRoot work on
     * one view.
     */
    public final CardView rootView;

    private ItemTeleAddMeterPhotoBinding(CardView rootCard, FrameLayout flDelete, FrameLayout flSelectedPhoto, ImageView ivThumbnail, LinearLayout llEmptyPhotoFrame, CardView rootView) {
        this.rootCard = rootCard;
        this.flDelete = flDelete;
        this.flSelectedPhoto = flSelectedPhoto;
        this.ivThumbnail = ivThumbnail;
        this.llEmptyPhotoFrame = llEmptyPhotoFrame;
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootCard;
    }

    @NonNull
    public static ItemTeleAddMeterPhotoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTeleAddMeterPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // attachToRoot is fixed to false. Attaching happens only via addView below, so parent must
        // be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.item_tele_add_meter_photo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTeleAddMeterPhotoBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out with id still set. For example, if fl_delete and
        // fl_selected_photo exist but iv_thumbnail does not, the exception names iv_thumbnail and
        // ll_empty_photo_frame is never searched.
        missingId:
        {
            id = R.id.fl_delete;
            FrameLayout flDelete = ViewBindings.findChildViewById(rootView, id);
            if (flDelete == null) {
                break missingId;
            }

            id = R.id.fl_selected_photo;
            FrameLayout flSelectedPhoto = ViewBindings.findChildViewById(rootView, id);
            if (flSelectedPhoto == null) {
                break missingId;
            }

            id = R.id.iv_thumbnail;
            ImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
            if (ivThumbnail == null) {
                break missingId;
            }

            id = R.id.ll_empty_photo_frame;
            LinearLayout llEmptyPhotoFrame = ViewBindings.findChildViewById(rootView, id);
            if (llEmptyPhotoFrame == null) {
                break missingId;
            }

            // The root is cast here rather than looked up by id, so this step cannot fail through
            // a missing id, only through a root that is not a CardView.
            CardView rootView_ = (CardView) rootView;

            return new ItemTeleAddMeterPhotoBinding((CardView) rootView, flDelete, flSelectedPhoto, ivThumbnail,
                    llEmptyPhotoFrame, rootView_);
        }
        // getResourceName converts the int id into its resource name, giving a readable reason in
        // the NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
