/*
 * Binds the view_stories_provider layout: a ConstraintLayout root holding a title TextView, a
 * RecyclerView named rvBanners, a ShimmerFrameLayout, and an error group made of a LinearLayout
 * and an ImageView. inflate creates the view tree and delegates to bind. bind resolves all five
 * children by id in a fixed order and either returns a fully populated instance or throws, naming
 * the first absent id. Every field is final and set once in the private constructor, so a binding
 * never holds a partly resolved tree.
 */
package com.example.providerStories.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.providerStories.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class ViewStoriesProviderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDozorErrorTree;

  @NonNull
  public final LinearLayout llStoriesError;

  @NonNull
  public final RecyclerView rvBanners;

  @NonNull
  public final ShimmerFrameLayout shimmerStories;

  @NonNull
  public final TextView tvTitle;

  private ViewStoriesProviderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDozorErrorTree, @NonNull LinearLayout llStoriesError,
      @NonNull RecyclerView rvBanners, @NonNull ShimmerFrameLayout shimmerStories,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivDozorErrorTree = ivDozorErrorTree;
    this.llStoriesError = llStoriesError;
    this.rvBanners = rvBanners;
    this.shimmerStories = shimmerStories;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStoriesProviderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStoriesProviderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached. When attachToParent is true it is then added to parent,
    // which must not be null in that case.
    View root = inflater.inflate(R.layout.view_stories_provider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStoriesProviderBinding bind(@NonNull View rootView) {
    // On the first missing child view, id holds its resource id for the error message.
    int id;
    missingId: {
      // Lookups run in field order, and the first null one breaks out with id still set to it. A
      // layout missing both ivDozorErrorTree and tvTitle therefore reports only ivDozorErrorTree.
      id = R.id.ivDozorErrorTree;
      ImageView ivDozorErrorTree = ViewBindings.findChildViewById(rootView, id);
      if (ivDozorErrorTree == null) {
        break missingId;
      }

      id = R.id.llStoriesError;
      LinearLayout llStoriesError = ViewBindings.findChildViewById(rootView, id);
      if (llStoriesError == null) {
        break missingId;
      }

      id = R.id.rvBanners;
      RecyclerView rvBanners = ViewBindings.findChildViewById(rootView, id);
      if (rvBanners == null) {
        break missingId;
      }

      id = R.id.shimmerStories;
      ShimmerFrameLayout shimmerStories = ViewBindings.findChildViewById(rootView, id);
      if (shimmerStories == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout with another root type throws
      // ClassCastException here even when all five children were found.
      return new ViewStoriesProviderBinding((ConstraintLayout) rootView, ivDozorErrorTree,
          llStoriesError, rvBanners, shimmerStories, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
