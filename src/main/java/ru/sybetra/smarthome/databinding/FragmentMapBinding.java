/*
 * Holds typed references to the views of the fragment_map layout, so callers need no per-view
 * lookups. Either inflate overload builds the view tree and passes its root to bind. bind resolves
 * each required child by id, casts the root, and stores everything in final fields of one
 * instance, which callers then reach through getRoot or the public fields. A layout missing any
 * required id fails inside bind with an exception naming that id, so an instance never holds a
 * null field.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import ru.sybetra.smarthome.R;

public final class FragmentMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout ablMap;

  /**
   * Same object as rootView: bind takes it from the root cast rather than from an id lookup, so
   * this field and getRoot return one instance.
   */
  @NonNull
  public final ConstraintLayout clMaps;

  @NonNull
  public final Toolbar googleMapToolbar;

  @NonNull
  public final ImageView ivFindMe;

  @NonNull
  public final ImageView ivLayers;

  @NonNull
  public final ImageView ivZoomIn;

  @NonNull
  public final ImageView ivZoomOut;

  @NonNull
  public final FragmentContainerView mapFragment;

  private FragmentMapBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout ablMap,
      @NonNull ConstraintLayout clMaps, @NonNull Toolbar googleMapToolbar,
      @NonNull ImageView ivFindMe, @NonNull ImageView ivLayers, @NonNull ImageView ivZoomIn,
      @NonNull ImageView ivZoomOut, @NonNull FragmentContainerView mapFragment) {
    this.rootView = rootView;
    this.ablMap = ablMap;
    this.clMaps = clMaps;
    this.googleMapToolbar = googleMapToolbar;
    this.ivFindMe = ivFindMe;
    this.ivLayers = ivLayers;
    this.ivZoomIn = ivZoomIn;
    this.ivZoomOut = ivZoomOut;
    this.mapFragment = mapFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and attaches by hand below, so bind receives the layout's own root
    // rather than the parent. A given parent still supplies layout parameters for that root.
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapBinding bind(@NonNull View rootView) {
    int id;
    // id is stored before each lookup. Breaking out of this block therefore leaves id holding the
    // first required view that was absent, which the code after the block reports. Lookups search
    // the root's descendants, not the root itself.
    missingId: {
      id = R.id.ablMap;
      AppBarLayout ablMap = ViewBindings.findChildViewById(rootView, id);
      if (ablMap == null) {
        break missingId;
      }

      // This cast runs only after ablMap was found. A root of another type that also lacks ablMap
      // therefore yields the missing-view exception, not a ClassCastException.
      ConstraintLayout clMaps = (ConstraintLayout) rootView;

      id = R.id.googleMapToolbar;
      Toolbar googleMapToolbar = ViewBindings.findChildViewById(rootView, id);
      if (googleMapToolbar == null) {
        break missingId;
      }

      id = R.id.ivFindMe;
      ImageView ivFindMe = ViewBindings.findChildViewById(rootView, id);
      if (ivFindMe == null) {
        break missingId;
      }

      id = R.id.ivLayers;
      ImageView ivLayers = ViewBindings.findChildViewById(rootView, id);
      if (ivLayers == null) {
        break missingId;
      }

      id = R.id.ivZoomIn;
      ImageView ivZoomIn = ViewBindings.findChildViewById(rootView, id);
      if (ivZoomIn == null) {
        break missingId;
      }

      id = R.id.ivZoomOut;
      ImageView ivZoomOut = ViewBindings.findChildViewById(rootView, id);
      if (ivZoomOut == null) {
        break missingId;
      }

      id = R.id.mapFragment;
      FragmentContainerView mapFragment = ViewBindings.findChildViewById(rootView, id);
      if (mapFragment == null) {
        break missingId;
      }

      return new FragmentMapBinding((ConstraintLayout) rootView, ablMap, clMaps, googleMapToolbar,
          ivFindMe, ivLayers, ivZoomIn, ivZoomOut, mapFragment);
    }
    // Turns the numeric id into its full resource name, such as the ivZoomIn entry when that view
    // is absent, so the message points at the layout element.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
