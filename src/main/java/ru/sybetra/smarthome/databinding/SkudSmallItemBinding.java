/*
 * Gives typed references to the views of the skud_small_item layout and follows the same path as
 * the big item. Inflate builds the view tree, and bind resolves thirteen required children by id
 * before the private constructor stores them. The root is a CardView, exposed through getRoot and
 * the public rootView field, which hold the same object. Compared with the big item, this layout
 * adds a ConstraintLayout cl_container and a MaterialCheckBox, has no label, and types isDisabled
 * as a ConstraintLayout rather than a LinearLayout.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;

import ru.sybetra.smarthome.R;
import ru.sybetra.smarthome.views.shimmer.ShimmerFrameLayout;

/**
 * Its fields are final and assigned only in the constructor, so each one stays bound to the views
 * found when bind ran.
 */
public final class SkudSmallItemBinding implements ViewBinding {
    @NonNull
    public final FrameLayout btnOpenFr;
    @NonNull
    public final ConstraintLayout clContainer;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final TextView errText;
    @NonNull
    public final LinearLayout errView;
    @NonNull
    public final ImageView errorPlaceholder;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final ConstraintLayout isDisabled;
    @NonNull
    public final LinearLayout openBtn;
    @NonNull
    public final ImageView preview;
    @NonNull
    public final CardView rootView;
    /**
     * Backs getRoot. It is filled with the same CardView object as the public rootView field.
     */
    @NonNull
    private final CardView rootView0;
    @NonNull
    public final ShimmerFrameLayout shimmerViewContainer;
    @NonNull
    public final MaterialCheckBox skudFavouriteCb;
    @NonNull
    public final TextView title;

    /**
     * Takes fifteen views. Bind passes the cast CardView root as both the first and the twelfth
     * argument, so rootView0 and rootView are the same object.
     */
    private SkudSmallItemBinding(@NonNull CardView rootView2, @NonNull FrameLayout btnOpenFr2, @NonNull ConstraintLayout clContainer2, @NonNull FrameLayout container2, @NonNull TextView errText2, @NonNull LinearLayout errView2, @NonNull ImageView errorPlaceholder2, @NonNull ImageView icon2, @NonNull ConstraintLayout isDisabled2, @NonNull LinearLayout openBtn2, @NonNull ImageView preview2, @NonNull CardView rootView3, @NonNull ShimmerFrameLayout shimmerViewContainer2, @NonNull MaterialCheckBox skudFavouriteCb2, @NonNull TextView title2) {
        this.rootView0 = rootView2;
        this.btnOpenFr = btnOpenFr2;
        this.clContainer = clContainer2;
        this.container = container2;
        this.errText = errText2;
        this.errView = errView2;
        this.errorPlaceholder = errorPlaceholder2;
        this.icon = icon2;
        this.isDisabled = isDisabled2;
        this.openBtn = openBtn2;
        this.preview = preview2;
        this.rootView = rootView3;
        this.shimmerViewContainer = shimmerViewContainer2;
        this.skudFavouriteCb = skudFavouriteCb2;
        this.title = title2;
    }

    @NonNull
    public CardView getRoot() {
        return this.rootView0;
    }

    @NonNull
    public static SkudSmallItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static SkudSmallItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent is passed only to supply layout params, with attach set to false. This means the
        // value handed to bind is always the inflated CardView, never the parent.
        View root = inflater.inflate(R.layout.skud_small_item, parent, false);
        // A null parent combined with attachToParent set to true reaches addView on null and
        // fails.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SkudSmallItemBinding bind(@NonNull View rootView2) {
        int id = R.id.btnOpenFr;
        FrameLayout btnOpenFr2 = (FrameLayout) ViewBindings.findChildViewById(rootView2, R.id.btnOpenFr);
        if (btnOpenFr2 != null) {
            id = R.id.cl_container;
            ConstraintLayout clContainer2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView2, R.id.cl_container);
            if (clContainer2 != null) {
                id = R.id.container;
                FrameLayout container2 = (FrameLayout) ViewBindings.findChildViewById(rootView2, R.id.container);
                if (container2 != null) {
                    id = R.id.errText;
                    TextView errText2 = (TextView) ViewBindings.findChildViewById(rootView2, R.id.errText);
                    if (errText2 != null) {
                        id = R.id.errView;
                        LinearLayout errView2 = (LinearLayout) ViewBindings.findChildViewById(rootView2, R.id.errView);
                        if (errView2 != null) {
                            id = R.id.errorPlaceholder;
                            ImageView errorPlaceholder2 = (ImageView) ViewBindings.findChildViewById(rootView2, R.id.errorPlaceholder);
                            if (errorPlaceholder2 != null) {
                                id = R.id.icon;
                                ImageView icon2 = (ImageView) ViewBindings.findChildViewById(rootView2, R.id.icon);
                                if (icon2 != null) {
                                    id = R.id.isDisabled;
                                    ConstraintLayout isDisabled2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView2, R.id.isDisabled);
                                    if (isDisabled2 != null) {
                                        id = R.id.openBtn;
                                        LinearLayout openBtn2 = (LinearLayout) ViewBindings.findChildViewById(rootView2, R.id.openBtn);
                                        if (openBtn2 != null) {
                                            id = R.id.preview;
                                            ImageView preview2 = (ImageView) ViewBindings.findChildViewById(rootView2, R.id.preview);
                                            if (preview2 != null) {
                                                // The root is cast to CardView only after preview
                                                // has been found. A root of another type throws
                                                // ClassCastException at this point rather than the
                                                // missing-view exception.
                                                CardView rootView3 = (CardView) rootView2;
                                                id = R.id.shimmer_view_container;
                                                ShimmerFrameLayout shimmerViewContainer2 = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView2, R.id.shimmer_view_container);
                                                if (shimmerViewContainer2 != null) {
                                                    id = R.id.skudFavouriteCb;
                                                    // Each lookup result is cast to its expected type. A
                                                    // view that has this id but is not a
                                                    // MaterialCheckBox throws ClassCastException rather
                                                    // than being reported as missing.
                                                    MaterialCheckBox skudFavouriteCb2 = (MaterialCheckBox) ViewBindings.findChildViewById(rootView2, R.id.skudFavouriteCb);
                                                    if (skudFavouriteCb2 != null) {
                                                        id = R.id.title;
                                                        TextView title2 = (TextView) ViewBindings.findChildViewById(rootView2, R.id.title);
                                                        if (title2 != null) {
                                                            // Reached only when all thirteen children were
                                                            // found.
                                                            return new SkudSmallItemBinding(rootView3, btnOpenFr2, clContainer2, container2, errText2, errView2, errorPlaceholder2, icon2, isDisabled2, openBtn2, preview2, rootView3, shimmerViewContainer2, skudFavouriteCb2, title2);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. The message carries the resource name of the
        // id stored just before that lookup.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
    }
}
