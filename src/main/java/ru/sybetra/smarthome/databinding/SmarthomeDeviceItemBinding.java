/*
 * Gives typed references to the views of the smarthome_device_item card layout. The inflate
 * overloads build the view tree, and bind resolves twelve required children by id: text fields,
 * status icons, a favourite MaterialCheckBox, a guard button with its icon and title, and an
 * android.widget.Switch. The private constructor stores them. The CardView root is exposed through
 * getRoot and the public rootView field, which hold the same object. Any missing child stops bind
 * with an exception that names it.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;

import ru.sybetra.smarthome.R;

/**
 * Its fields are final and set only by the constructor, so a binding keeps referring to the views
 * it was bound to.
 */
public final class SmarthomeDeviceItemBinding implements ViewBinding {
    @NonNull
    public final TextView events;
    @NonNull
    public final MaterialCheckBox favouriteCheckbox;
    @NonNull
    public final LinearLayout guardBtn;
    @NonNull
    public final ImageView guardIcon;
    @NonNull
    public final TextView guardTitle;
    @NonNull
    public final ImageView icBatt;
    @NonNull
    public final ImageView icCell;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView isOffline;
    @NonNull
    public final CardView rootView;
    /**
     * Backs getRoot. It is the same CardView object that the public rootView field holds.
     */
    @NonNull
    private final CardView rootView0;
    @NonNull
    public final Switch switchBtn;
    @NonNull
    public final TextView temperature;
    @NonNull
    public final TextView title;

    /**
     * Private, so instances come only from bind. The cast root arrives twice, as the first
     * argument and as rootView3, which fills rootView0 and rootView alike.
     */
    private SmarthomeDeviceItemBinding(@NonNull CardView rootView2, @NonNull TextView events2, @NonNull MaterialCheckBox favouriteCheckbox2, @NonNull LinearLayout guardBtn2, @NonNull ImageView guardIcon2, @NonNull TextView guardTitle2, @NonNull ImageView icBatt2, @NonNull ImageView icCell2, @NonNull ImageView icon2, @NonNull TextView isOffline2, @NonNull CardView rootView3, @NonNull Switch switchBtn2, @NonNull TextView temperature2, @NonNull TextView title2) {
        this.rootView0 = rootView2;
        this.events = events2;
        this.favouriteCheckbox = favouriteCheckbox2;
        this.guardBtn = guardBtn2;
        this.guardIcon = guardIcon2;
        this.guardTitle = guardTitle2;
        this.icBatt = icBatt2;
        this.icCell = icCell2;
        this.icon = icon2;
        this.isOffline = isOffline2;
        this.rootView = rootView3;
        this.switchBtn = switchBtn2;
        this.temperature = temperature2;
        this.title = title2;
    }

    @NonNull
    public CardView getRoot() {
        return this.rootView0;
    }

    @NonNull
    public static SmarthomeDeviceItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static SmarthomeDeviceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here, so the parent only supplies layout params. The inflated
        // CardView is what gets bound, whether or not it is attached below.
        View root = inflater.inflate(R.layout.smarthome_device_item, parent, false);
        // Parent must be non-null when attachToParent is true, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SmarthomeDeviceItemBinding bind(@NonNull View rootView2) {
        int id = R.id.events;
        TextView events2 = (TextView) ViewBindings.findChildViewById(rootView2, R.id.events);
        if (events2 != null) {
            id = R.id.favouriteCheckbox;
            MaterialCheckBox favouriteCheckbox2 = (MaterialCheckBox) ViewBindings.findChildViewById(rootView2, R.id.favouriteCheckbox);
            if (favouriteCheckbox2 != null) {
                id = R.id.guardBtn;
                LinearLayout guardBtn2 = (LinearLayout) ViewBindings.findChildViewById(rootView2, R.id.guardBtn);
                if (guardBtn2 != null) {
                    id = R.id.guardIcon;
                    ImageView guardIcon2 = (ImageView) ViewBindings.findChildViewById(rootView2, R.id.guardIcon);
                    if (guardIcon2 != null) {
                        id = R.id.guardTitle;
                        TextView guardTitle2 = (TextView) ViewBindings.findChildViewById(rootView2, R.id.guardTitle);
                        if (guardTitle2 != null) {
                            id = R.id.icBatt;
                            ImageView icBatt2 = (ImageView) ViewBindings.findChildViewById(rootView2, R.id.icBatt);
                            if (icBatt2 != null) {
                                id = R.id.icCell;
                                ImageView icCell2 = (ImageView) ViewBindings.findChildViewById(rootView2, R.id.icCell);
                                if (icCell2 != null) {
                                    id = R.id.icon;
                                    ImageView icon2 = (ImageView) ViewBindings.findChildViewById(rootView2, R.id.icon);
                                    if (icon2 != null) {
                                        id = R.id.isOffline;
                                        TextView isOffline2 = (TextView) ViewBindings.findChildViewById(rootView2, R.id.isOffline);
                                        if (isOffline2 != null) {
                                            // The root is cast to CardView after isOffline is
                                            // found. A non-CardView root throws ClassCastException
                                            // here instead of the missing-view exception.
                                            CardView rootView3 = (CardView) rootView2;
                                            id = R.id.switchBtn;
                                            // The result is cast to android.widget.Switch. A view
                                            // with this id of another type throws
                                            // ClassCastException rather than being treated as
                                            // missing.
                                            Switch switchBtn2 = (Switch) ViewBindings.findChildViewById(rootView2, R.id.switchBtn);
                                            if (switchBtn2 != null) {
                                                id = R.id.temperature;
                                                TextView temperature2 = (TextView) ViewBindings.findChildViewById(rootView2, R.id.temperature);
                                                if (temperature2 != null) {
                                                    id = R.id.title;
                                                    TextView title2 = (TextView) ViewBindings.findChildViewById(rootView2, R.id.title);
                                                    if (title2 != null) {
                                                        // Reached only when all twelve lookups returned a
                                                        // view.
                                                        return new SmarthomeDeviceItemBinding(rootView3, events2, favouriteCheckbox2, guardBtn2, guardIcon2, guardTitle2, icBatt2, icCell2, icon2, isOffline2, rootView3, switchBtn2, temperature2, title2);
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
        // Reached only when a lookup returned null. getResourceName turns the int id into a
        // readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
    }
}
