/*
 * Binds the services layout, R.layout.fragment_main_servises: inflate builds the tree, and bind
 * looks up six child views by id in a fixed order. bind throws NullPointerException naming the
 * first absent view, and otherwise hands the views, with the root, to the private constructor. The
 * rootMainServicesView field is not looked up but is the root view itself, so it and getRoot()
 * return one object.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import ru.sybetra.smarthome.R;

public final class FragmentMainServisesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAboutNewButton;

  @NonNull
  public final ImageView ivCloseButton;

  /**
   * Holds the same object as rootView; it is a separately named field but needs no lookup of its
   * own.
   */
  @NonNull
  public final ConstraintLayout rootMainServicesView;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final TextView tvAboutNewPostTitle;

  @NonNull
  public final TextView tvAboutNewTitle;

  @NonNull
  public final ViewPager2 vp;

  private FragmentMainServisesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAboutNewButton, @NonNull ImageView ivCloseButton,
      @NonNull ConstraintLayout rootMainServicesView, @NonNull TabLayout tabs,
      @NonNull TextView tvAboutNewPostTitle, @NonNull TextView tvAboutNewTitle,
      @NonNull ViewPager2 vp) {
    this.rootView = rootView;
    this.clAboutNewButton = clAboutNewButton;
    this.ivCloseButton = ivCloseButton;
    this.rootMainServicesView = rootMainServicesView;
    this.tabs = tabs;
    this.tvAboutNewPostTitle = tvAboutNewPostTitle;
    this.tvAboutNewTitle = tvAboutNewTitle;
    this.vp = vp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainServisesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainServisesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's root; a true attachToParent
    // with a null parent throws at addView below.
    View root = inflater.inflate(R.layout.fragment_main_servises, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainServisesBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // With the lookups in this order, a layout lacking both tabs and vp reports tabs, since its
    // check breaks out first.
    missingId: {
      id = R.id.clAboutNewButton;
      ConstraintLayout clAboutNewButton = ViewBindings.findChildViewById(rootView, id);
      if (clAboutNewButton == null) {
        break missingId;
      }

      id = R.id.ivCloseButton;
      ImageView ivCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseButton == null) {
        break missingId;
      }

      // Cast without a null check or id update. A root that is not a ConstraintLayout throws
      // ClassCastException here, after clAboutNewButton and ivCloseButton were found but before
      // tabs is checked.
      ConstraintLayout rootMainServicesView = (ConstraintLayout) rootView;

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.tvAboutNewPostTitle;
      TextView tvAboutNewPostTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAboutNewPostTitle == null) {
        break missingId;
      }

      id = R.id.tvAboutNewTitle;
      TextView tvAboutNewTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAboutNewTitle == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager2 vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      // rootView is cast again for the first argument and yields the same object as
      // rootMainServicesView, so the two fields always match.
      return new FragmentMainServisesBinding((ConstraintLayout) rootView, clAboutNewButton,
          ivCloseButton, rootMainServicesView, tabs, tvAboutNewPostTitle, tvAboutNewTitle, vp);
    }
    // getResourceName returns package:type/entry, so a missing vp gives a message ending in
    // :id/vp.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
