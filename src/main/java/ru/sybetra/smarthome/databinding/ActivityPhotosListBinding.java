/*
 * Wraps the photo list screen's view tree and exposes its views as final fields. The root is a
 * SwipeRefreshLayout holding a toolbar, a RecyclerView of pictures, a hint text and a waiting-info
 * block with an image and a title. Either inflate overload builds the tree from the layout
 * resource and hands the root to bind. bind looks up each child by id and constructs the binding,
 * failing as soon as one is absent. bind also accepts a view inflated elsewhere, and the fields
 * never change once set.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.sybetra.smarthome.R;

public final class ActivityPhotosListBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind sets it and srlPictures to the same object, so both names refer to
   * one view.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final ConstraintLayout clWaitingInfoBlock;

  @NonNull
  public final ImageView ivWaitingInfo;

  @NonNull
  public final RecyclerView rvPictures;

  @NonNull
  public final SwipeRefreshLayout srlPictures;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvTakeMultiplePhotosHint;

  @NonNull
  public final TextView tvTitleWaitingInfo;

  /**
   * Private, so bind is the only way in, and it passes a value for every field only after each
   * lookup has succeeded.
   */
  private ActivityPhotosListBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull ConstraintLayout clWaitingInfoBlock, @NonNull ImageView ivWaitingInfo,
      @NonNull RecyclerView rvPictures, @NonNull SwipeRefreshLayout srlPictures,
      @NonNull Toolbar toolbar, @NonNull TextView tvTakeMultiplePhotosHint,
      @NonNull TextView tvTitleWaitingInfo) {
    this.rootView = rootView;
    this.clWaitingInfoBlock = clWaitingInfoBlock;
    this.ivWaitingInfo = ivWaitingInfo;
    this.rvPictures = rvPictures;
    this.srlPictures = srlPictures;
    this.toolbar = toolbar;
    this.tvTakeMultiplePhotosHint = tvTakeMultiplePhotosHint;
    this.tvTitleWaitingInfo = tvTitleWaitingInfo;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotosListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root receives no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotosListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so parent only supplies layout params and inflate
    // returns the layout's own root rather than the parent. The view is then added by hand, which
    // means parent must be non-null whenever attachToParent is true or addView throws.
    View root = inflater.inflate(R.layout.activity_photos_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotosListBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // Lookups run in field order and each sets id before searching. If both ivWaitingInfo and
    // toolbar are absent, the break happens at ivWaitingInfo and the message names only that id.
    missingId: {
      id = R.id.clWaitingInfoBlock;
      ConstraintLayout clWaitingInfoBlock = ViewBindings.findChildViewById(rootView, id);
      if (clWaitingInfoBlock == null) {
        break missingId;
      }

      id = R.id.ivWaitingInfo;
      ImageView ivWaitingInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivWaitingInfo == null) {
        break missingId;
      }

      id = R.id.rvPictures;
      RecyclerView rvPictures = ViewBindings.findChildViewById(rootView, id);
      if (rvPictures == null) {
        break missingId;
      }

      // Taken by cast rather than lookup: ViewBindings.findChildViewById searches only inside the
      // root's children, so the root can never match its own id. A root of another type throws
      // ClassCastException here.
      SwipeRefreshLayout srlPictures = (SwipeRefreshLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvTakeMultiplePhotosHint;
      TextView tvTakeMultiplePhotosHint = ViewBindings.findChildViewById(rootView, id);
      if (tvTakeMultiplePhotosHint == null) {
        break missingId;
      }

      id = R.id.tvTitleWaitingInfo;
      TextView tvTitleWaitingInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleWaitingInfo == null) {
        break missingId;
      }

      return new ActivityPhotosListBinding((SwipeRefreshLayout) rootView, clWaitingInfoBlock,
          ivWaitingInfo, rvPictures, srlPictures, toolbar, tvTakeMultiplePhotosHint,
          tvTitleWaitingInfo);
    }
    // Reached only through a break. getResourceName turns the stored id into its full resource
    // name so the exception says which view the layout lacks, instead of returning a half-filled
    // binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
