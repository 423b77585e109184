/*
 * Binds the fragment_about_new layout, rooted in a ConstraintLayout, to a close image, a CardView
 * used as the next button, a TabLayout and a ViewPager2. inflate creates the tree and delegates to
 * bind. bind searches the root for each of the four IDs in turn. It either builds the holder or
 * throws a NullPointerException naming the first ID it could not find. The fields are final and
 * set once in the private constructor.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import ru.sybetra.smarthome.R;

public final class FragmentAboutNewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivCloseButton;

    /**
     * Declared as CardView, so the view with ID mbNextButton must be a CardView or a subclass. The
     * generic result of findChildViewById is cast on assignment, and any other type raises
     * ClassCastException.
     */
    @NonNull
    public final CardView mbNextButton;

    @NonNull
    public final TabLayout tlAboutNew;

    @NonNull
    public final ViewPager2 vpAboutNew;

    private FragmentAboutNewBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivCloseButton, @NonNull CardView mbNextButton,
            @NonNull TabLayout tlAboutNew, @NonNull ViewPager2 vpAboutNew) {
        this.rootView = rootView;
        this.ivCloseButton = ivCloseButton;
        this.mbNextButton = mbNextButton;
        this.tlAboutNew = tlAboutNew;
        this.vpAboutNew = vpAboutNew;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAboutNewBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root gets no layout params from a parent and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAboutNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_about_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAboutNewBinding bind(@NonNull View rootView) {
        // Required child views are looked up in order; the first missing one is reported by ID.
        int id;
        // If tlAboutNew is absent, for example, the break leaves id equal to R.id.tlAboutNew and
        // vpAboutNew is never searched.
        missingId: {
            id = R.id.ivCloseButton;
            ImageView ivCloseButton = ViewBindings.findChildViewById(rootView, id);
            if (ivCloseButton == null) {
                break missingId;
            }

            id = R.id.mbNextButton;
            CardView mbNextButton = ViewBindings.findChildViewById(rootView, id);
            if (mbNextButton == null) {
                break missingId;
            }

            id = R.id.tlAboutNew;
            TabLayout tlAboutNew = ViewBindings.findChildViewById(rootView, id);
            if (tlAboutNew == null) {
                break missingId;
            }

            id = R.id.vpAboutNew;
            ViewPager2 vpAboutNew = ViewBindings.findChildViewById(rootView, id);
            if (vpAboutNew == null) {
                break missingId;
            }

            return new FragmentAboutNewBinding((ConstraintLayout) rootView, ivCloseButton,
                    mbNextButton, tlAboutNew, vpAboutNew);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
