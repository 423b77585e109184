/*
 * Binds R.layout.item_tele_sensor_event, a MaterialCardView whose content is a ConstraintLayout
 * container, an icon inside its own card, and four text views for count, date, text and time. Both
 * inflate overloads produce the view tree and end in bind. bind looks up all seven children by id
 * in order and creates the binding only when none is missing. Otherwise it throws a
 * NullPointerException carrying the name of the first absent id.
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

import com.google.android.material.card.MaterialCardView;

import ru.sybetra.smarthome.R;

public final class ItemTeleSensorEventBinding implements ViewBinding {

    private final MaterialCardView rootView;

    /**
     * Found by R.id.cl_container; it is a child of the root card, not the root itself.
     */
    public final ConstraintLayout clContainer;

    /**
     * The card around the icon and the icon inside it are looked up separately, as cvIconCard and
     * ivIcon.
     */
    public final CardView cvIconCard;

    public final ImageView ivIcon;

    public final TextView tvCount;

    public final TextView tvDate;

    public final TextView tvText;

    public final TextView tvTime;

    private ItemTeleSensorEventBinding(
            MaterialCardView rootView,
            ConstraintLayout clContainer,
            CardView cvIconCard,
            ImageView ivIcon,
            TextView tvCount,
            TextView tvDate,
            TextView tvText,
            TextView tvTime) {
        this.rootView = rootView;
        this.clContainer = clContainer;
        this.cvIconCard = cvIconCard;
        this.ivIcon = ivIcon;
        this.tvCount = tvCount;
        this.tvDate = tvDate;
        this.tvText = tvText;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTeleSensorEventBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTeleSensorEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only for layout params during inflation. The actual attach is the addView
        // below, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_tele_sensor_event, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTeleSensorEventBinding bind(@NonNull View rootView) {
        int id;
        // Seven lookups share one id variable, so a break always carries the last id tried. For
        // example, if tvDate is missing, id is R.id.tvDate and tvText and tvTime are never
        // searched.
        missingId: {
            id = R.id.cl_container;
            ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
            if (clContainer == null) {
                break missingId;
            }

            id = R.id.cvIconCard;
            CardView cvIconCard = ViewBindings.findChildViewById(rootView, id);
            if (cvIconCard == null) {
                break missingId;
            }

            id = R.id.ivIcon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tvCount;
            TextView tvCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCount == null) {
                break missingId;
            }

            id = R.id.tvDate;
            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tvText;
            TextView tvText = ViewBindings.findChildViewById(rootView, id);
            if (tvText == null) {
                break missingId;
            }

            id = R.id.tvTime;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            // The root is cast, not looked up, so it must itself be a MaterialCardView or a
            // ClassCastException is thrown here.
            return new ItemTeleSensorEventBinding(
                (MaterialCardView) rootView,
                clContainer, cvIconCard, ivIcon, tvCount, tvDate, tvText, tvTime
            );
        }
        // Reached only after a break. The id is converted to its resource name so the exception
        // shows which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
