/*
 * Holds typed references to the ConstraintLayout root of the fragment_story layout and four of its
 * children: two MaterialButtons and two RecyclerViews. Callers either inflate the layout through
 * an inflate overload or pass an existing tree to bind, and both paths end in bind. bind resolves
 * each child by resource id once, so later code reads the public fields instead of searching the
 * tree again.
 */
package com.example.providerStories.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.providerStories.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentStoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton mbClose;

  @NonNull
  public final MaterialButton mbContinue;

  @NonNull
  public final RecyclerView rvProgress;

  @NonNull
  public final RecyclerView rvStories;

  private FragmentStoryBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton mbClose,
      @NonNull MaterialButton mbContinue, @NonNull RecyclerView rvProgress,
      @NonNull RecyclerView rvStories) {
    this.rootView = rootView;
    this.mbClose = mbClose;
    this.mbContinue = mbContinue;
    this.rvProgress = rvProgress;
    this.rvStories = rvStories;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the inflater can build layout params for the root, but attachment is
    // left false here and done separately below.
    View root = inflater.inflate(R.layout.fragment_story, parent, false);
    // If attachToParent is true and parent is null, parent.addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStoryBinding bind(@NonNull View rootView) {
    // On the first missing child view, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.mbClose;
      MaterialButton mbClose = ViewBindings.findChildViewById(rootView, id);
      if (mbClose == null) {
        break missingId;
      }

      id = R.id.mbContinue;
      MaterialButton mbContinue = ViewBindings.findChildViewById(rootView, id);
      if (mbContinue == null) {
        break missingId;
      }

      id = R.id.rvProgress;
      RecyclerView rvProgress = ViewBindings.findChildViewById(rootView, id);
      if (rvProgress == null) {
        break missingId;
      }

      id = R.id.rvStories;
      RecyclerView rvStories = ViewBindings.findChildViewById(rootView, id);
      if (rvStories == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a ConstraintLayout, and any other root type
      // throws ClassCastException.
      return new FragmentStoryBinding((ConstraintLayout) rootView, mbClose, mbContinue, rvProgress,
          rvStories);
    }
    // Reached only through a break, so id names the first lookup that failed. If both buttons are
    // found but rvProgress is not, the message names R.id.rvProgress and rvStories is never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
