/*
 * Holds typed references to the views of the settings activity layout, whose root is a
 * FrameLayout. inflate creates the tree and hands its root to bind, which finds appbar, settings
 * and toolbar by id and builds the binding only when all three exist, otherwise throwing a
 * NullPointerException that names the missing id. rootSettingView is the root itself rather than a
 * searched child.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import ru.sybetra.smarthome.R;

public final class SettingsActivityBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AppBarLayout appbar;

    /**
     * Same object as rootView and getRoot.
     */
    @NonNull
    public final FrameLayout rootSettingView;

    @NonNull
    public final LinearLayout settings;

    @NonNull
    public final Toolbar toolbar;

    private SettingsActivityBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appbar,
            @NonNull FrameLayout rootSettingView, @NonNull LinearLayout settings,
            @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.rootSettingView = rootSettingView;
        this.settings = settings;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SettingsActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingsActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only for layout parameters; attaching is done by hand below, and needs
        // a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.settings_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SettingsActivityBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out with id still set to the view that was searched for.
        missingId: {
            id = R.id.appbar;
            AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
            if (appbar == null) {
                break missingId;
            }

            // Cast of the root, not a lookup, so id keeps R.id.appbar here; a non-FrameLayout root
            // throws ClassCastException.
            FrameLayout rootSettingView = (FrameLayout) rootView;

            id = R.id.settings;
            LinearLayout settings = ViewBindings.findChildViewById(rootView, id);
            if (settings == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new SettingsActivityBinding((FrameLayout) rootView, appbar, rootSettingView,
                    settings, toolbar);
        }
        // Reached only through a break; id then names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
