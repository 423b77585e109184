/*
 * Gives typed references to the views of the smarthome_item_log card layout. Inflate builds the
 * view tree, and bind resolves ten required children: MaterialTextViews for address, title,
 * description, event_start, event_end, event_is_active and tx_end, plus a FrameLayout with id
 * color2, an icon ImageView and a GridLayout time panel. This binding has no public rootView
 * field. The root MaterialCardView is held privately for getRoot and is also exposed publicly as
 * buttonRoot.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import ru.sybetra.smarthome.R;

/**
 * Its fields are final and set once in the constructor, so each binding stays tied to the card it
 * was bound to.
 */
public final class SmarthomeItemLogBinding implements ViewBinding {
    @NonNull
    public final MaterialTextView address;
    /**
     * Not looked up by id. It is the root card itself, the same object that getRoot returns.
     */
    @NonNull
    public final MaterialCardView buttonRoot;
    @NonNull
    public final FrameLayout color2;
    @NonNull
    public final MaterialTextView description;
    @NonNull
    public final MaterialTextView eventEnd;
    @NonNull
    public final MaterialTextView eventIsActive;
    @NonNull
    public final MaterialTextView eventStart;
    @NonNull
    public final ImageView icon;
    /**
     * Backs getRoot. It shares its object with buttonRoot.
     */
    @NonNull
    private final MaterialCardView rootView;
    @NonNull
    public final GridLayout timePanel;
    @NonNull
    public final MaterialTextView title;
    @NonNull
    public final MaterialTextView txEnd;

    /**
     * Bind passes the cast root as both the first and the third argument, which fills rootView and
     * buttonRoot with the same card.
     */
    private SmarthomeItemLogBinding(@NonNull MaterialCardView rootView2, @NonNull MaterialTextView address2, @NonNull MaterialCardView buttonRoot2, @NonNull FrameLayout color22, @NonNull MaterialTextView description2, @NonNull MaterialTextView eventEnd2, @NonNull MaterialTextView eventIsActive2, @NonNull MaterialTextView eventStart2, @NonNull ImageView icon2, @NonNull GridLayout timePanel2, @NonNull MaterialTextView title2, @NonNull MaterialTextView txEnd2) {
        this.rootView = rootView2;
        this.address = address2;
        this.buttonRoot = buttonRoot2;
        this.color2 = color22;
        this.description = description2;
        this.eventEnd = eventEnd2;
        this.eventIsActive = eventIsActive2;
        this.eventStart = eventStart2;
        this.icon = icon2;
        this.timePanel = timePanel2;
        this.title = title2;
        this.txEnd = txEnd2;
    }

    @NonNull
    public MaterialCardView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static SmarthomeItemLogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static SmarthomeItemLogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so that inflate returns the card itself. Attaching happens below only on
        // request.
        View root = inflater.inflate(R.layout.smarthome_item_log, parent, false);
        // A null parent with attachToParent set to true fails when addView is called.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SmarthomeItemLogBinding bind(@NonNull View rootView2) {
        int id = R.id.address;
        MaterialTextView address2 = (MaterialTextView) ViewBindings.findChildViewById(rootView2, R.id.address);
        if (address2 != null) {
            // The root is cast right after address is found, before the other lookups. A root that
            // is not a MaterialCardView therefore throws ClassCastException once address is
            // present.
            MaterialCardView rootView3 = (MaterialCardView) rootView2;
            id = R.id.color2;
            FrameLayout color22 = (FrameLayout) ViewBindings.findChildViewById(rootView2, R.id.color2);
            if (color22 != null) {
                id = R.id.description;
                MaterialTextView description2 = (MaterialTextView) ViewBindings.findChildViewById(rootView2, R.id.description);
                if (description2 != null) {
                    id = R.id.event_end;
                    MaterialTextView eventEnd2 = (MaterialTextView) ViewBindings.findChildViewById(rootView2, R.id.event_end);
                    if (eventEnd2 != null) {
                        id = R.id.event_is_active;
                        MaterialTextView eventIsActive2 = (MaterialTextView) ViewBindings.findChildViewById(rootView2, R.id.event_is_active);
                        if (eventIsActive2 != null) {
                            id = R.id.event_start;
                            MaterialTextView eventStart2 = (MaterialTextView) ViewBindings.findChildViewById(rootView2, R.id.event_start);
                            if (eventStart2 != null) {
                                id = R.id.icon;
                                ImageView icon2 = (ImageView) ViewBindings.findChildViewById(rootView2, R.id.icon);
                                if (icon2 != null) {
                                    id = R.id.time_panel;
                                    GridLayout timePanel2 = (GridLayout) ViewBindings.findChildViewById(rootView2, R.id.time_panel);
                                    if (timePanel2 != null) {
                                        id = R.id.title;
                                        MaterialTextView title2 = (MaterialTextView) ViewBindings.findChildViewById(rootView2, R.id.title);
                                        if (title2 != null) {
                                            id = R.id.tx_end;
                                            MaterialTextView txEnd2 = (MaterialTextView) ViewBindings.findChildViewById(rootView2, R.id.tx_end);
                                            if (txEnd2 != null) {
                                                // Reached only when all ten children were found.
                                                return new SmarthomeItemLogBinding(rootView3, address2, rootView3, color22, description2, eventEnd2, eventIsActive2, eventStart2, icon2, timePanel2, title2, txEnd2);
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
        // Reached only when a lookup returned null. The message holds the resource name of the id
        // stored just before that lookup.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
    }
}
