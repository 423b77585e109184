/*
 * Gives typed references to every view of the skud_big_item layout, so callers can reach them
 * without repeated lookups. The inflate overloads build the view tree and pass its root to bind.
 * Bind looks up twelve required children by id, one after another in a fixed order, and builds the
 * object only when all of them are found. The LinearLayout root is reachable through getRoot and
 * through the public rootView field, and both refer to the same object. A layout that lacks any
 * listed id fails at once in bind, with an exception that names the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.sybetra.smarthome.R;
import ru.sybetra.smarthome.views.shimmer.ShimmerFrameLayout;

/**
 * Each field is final and is set once in the private constructor, so a binding keeps pointing at
 * the view tree it was bound to. To get fresh views, call inflate or bind again.
 */
public final class SkudBigItemBinding implements ViewBinding {
    @NonNull
    public final FrameLayout btnOpenFr;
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
    public final LinearLayout isDisabled;
    @NonNull
    public final TextView label;
    @NonNull
    public final LinearLayout openBtn;
    @NonNull
    public final ImageView preview;
    @NonNull
    public final LinearLayout rootView;
    /**
     * Backs getRoot. Bind passes it the same cast root that the public rootView field receives.
     */
    @NonNull
    private final LinearLayout rootView0;
    @NonNull
    public final ShimmerFrameLayout shimmerViewContainer;
    @NonNull
    public final TextView title;

    /**
     * Private, so instances come only from bind. Bind passes the cast root twice, as the first and
     * the twelfth argument, which fills both rootView0 and rootView.
     */
    private SkudBigItemBinding(@NonNull LinearLayout rootView2, @NonNull FrameLayout btnOpenFr2, @NonNull FrameLayout container2, @NonNull TextView errText2, @NonNull LinearLayout errView2, @NonNull ImageView errorPlaceholder2, @NonNull ImageView icon2, @NonNull LinearLayout isDisabled2, @NonNull TextView label2, @NonNull LinearLayout openBtn2, @NonNull ImageView preview2, @NonNull LinearLayout rootView3, @NonNull ShimmerFrameLayout shimmerViewContainer2, @NonNull TextView title2) {
        this.rootView0 = rootView2;
        this.btnOpenFr = btnOpenFr2;
        this.container = container2;
        this.errText = errText2;
        this.errView = errView2;
        this.errorPlaceholder = errorPlaceholder2;
        this.icon = icon2;
        this.isDisabled = isDisabled2;
        this.label = label2;
        this.openBtn = openBtn2;
        this.preview = preview2;
        this.rootView = rootView3;
        this.shimmerViewContainer = shimmerViewContainer2;
        this.title = title2;
    }

    @NonNull
    public LinearLayout getRoot() {
        return this.rootView0;
    }

    @NonNull
    public static SkudBigItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static SkudBigItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated with attach set to false, so the parent only supplies
        // layout params. Attaching is done by hand below, which keeps the returned root equal to
        // the inflated layout rather than to the parent.
        View root = inflater.inflate(R.layout.skud_big_item, parent, false);
        // When attachToParent is true, parent must not be null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SkudBigItemBinding bind(@NonNull View rootView2) {
        int id = R.id.btnOpenFr;
        FrameLayout btnOpenFr = (FrameLayout) ViewBindings.findChildViewById(rootView2, R.id.btnOpenFr);
        if (btnOpenFr != null) {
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
                                LinearLayout isDisabled2 = (LinearLayout) ViewBindings.findChildViewById(rootView2, R.id.isDisabled);
                                if (isDisabled2 != null) {
                                    id = R.id.label;
                                    TextView label2 = (TextView) ViewBindings.findChildViewById(rootView2, R.id.label);
                                    if (label2 != null) {
                                        id = R.id.openBtn;
                                        LinearLayout openBtn2 = (LinearLayout) ViewBindings.findChildViewById(rootView2, R.id.openBtn);
                                        if (openBtn2 != null) {
                                            id = R.id.preview;
                                            ImageView preview2 = (ImageView) ViewBindings.findChildViewById(rootView2, R.id.preview);
                                            if (preview2 != null) {
                                                // The root is cast here, between child lookups. A
                                                // root that is not a LinearLayout throws
                                                // ClassCastException instead of the missing-view
                                                // exception.
                                                LinearLayout rootView3 = (LinearLayout) rootView2;
                                                id = R.id.shimmer_view_container;
                                                ShimmerFrameLayout shimmerViewContainer2 = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView2, R.id.shimmer_view_container);
                                                if (shimmerViewContainer2 != null) {
                                                    id = R.id.title;
                                                    TextView title2 = (TextView) ViewBindings.findChildViewById(rootView2, R.id.title);
                                                    if (title2 != null) {
                                                        return new SkudBigItemBinding(rootView3, btnOpenFr, container2, errText2, errView2, errorPlaceholder2, icon2, isDisabled2, label2, openBtn2, preview2, rootView3, shimmerViewContainer2, title2);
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
        // Reached only when some lookup returned null. getResourceName turns the stored int id
        // into its readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
    }
}
