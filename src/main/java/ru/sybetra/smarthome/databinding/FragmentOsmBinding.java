/*
 * Holds typed references to the views of the fragment_osm layout, so a fragment can reach its map,
 * toolbar, zoom and layer buttons, refresh layout and text view without doing its own id lookups.
 * Either inflate overload builds the view tree and hands it to bind. bind looks up each required
 * view by id and either returns a filled instance or throws, naming the first id it could not
 * find. All fields are final and are set once in the private constructor.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import org.osmdroid.views.MapView;

import ru.sybetra.smarthome.R;

public final class FragmentOsmBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; it is the same object as flMapRootView.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout ablMap;

  /**
   * Alias of the root itself, not a child: bind casts the root to RelativeLayout instead of
   * looking up an id, so this view can never be reported missing.
   */
  @NonNull
  public final RelativeLayout flMapRootView;

  @NonNull
  public final ImageView ivDefaultPosition;

  @NonNull
  public final ImageView ivMapLayout;

  @NonNull
  public final ImageView ivZoomIn;

  @NonNull
  public final ImageView ivZoomOut;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final Toolbar osmToolbar;

  @NonNull
  public final SwipeRefreshLayout srlCities;

  @NonNull
  public final TextView tvOsm;

  /**
   * Called only from bind, which has already checked each argument for null; the references are
   * stored as given.
   */
  private FragmentOsmBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout ablMap,
      @NonNull RelativeLayout flMapRootView, @NonNull ImageView ivDefaultPosition,
      @NonNull ImageView ivMapLayout, @NonNull ImageView ivZoomIn, @NonNull ImageView ivZoomOut,
      @NonNull MapView mapView, @NonNull Toolbar osmToolbar, @NonNull SwipeRefreshLayout srlCities,
      @NonNull TextView tvOsm) {
    this.rootView = rootView;
    this.ablMap = ablMap;
    this.flMapRootView = flMapRootView;
    this.ivDefaultPosition = ivDefaultPosition;
    this.ivMapLayout = ivMapLayout;
    this.ivZoomIn = ivZoomIn;
    this.ivZoomOut = ivZoomOut;
    this.mapView = mapView;
    this.osmToolbar = osmToolbar;
    this.srlCities = srlCities;
    this.tvOsm = tvOsm;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOsmBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOsmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, so the parent only supplies layout params;
    // attaching is then done by hand with addView. If attachToParent is true and parent is null,
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_osm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOsmBinding bind(@NonNull View rootView) {
    // On the first missing required view, jumps to the error below with its id.
    int id;
    missingId: {
      id = R.id.ablMap;
      // Lookups run in this fixed order, so if ivZoomIn and mapView were both absent the message
      // would name ivZoomIn, the earlier one.
      AppBarLayout ablMap = ViewBindings.findChildViewById(rootView, id);
      if (ablMap == null) {
        break missingId;
      }

      // The root is cast rather than searched for; a root that is not a RelativeLayout throws
      // ClassCastException here, before the remaining lookups run.
      RelativeLayout flMapRootView = (RelativeLayout) rootView;

      id = R.id.ivDefaultPosition;
      ImageView ivDefaultPosition = ViewBindings.findChildViewById(rootView, id);
      if (ivDefaultPosition == null) {
        break missingId;
      }

      id = R.id.ivMapLayout;
      ImageView ivMapLayout = ViewBindings.findChildViewById(rootView, id);
      if (ivMapLayout == null) {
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

      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.osmToolbar;
      Toolbar osmToolbar = ViewBindings.findChildViewById(rootView, id);
      if (osmToolbar == null) {
        break missingId;
      }

      id = R.id.srlCities;
      SwipeRefreshLayout srlCities = ViewBindings.findChildViewById(rootView, id);
      if (srlCities == null) {
        break missingId;
      }

      id = R.id.tvOsm;
      TextView tvOsm = ViewBindings.findChildViewById(rootView, id);
      if (tvOsm == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as flMapRootView.
      return new FragmentOsmBinding((RelativeLayout) rootView, ablMap, flMapRootView,
          ivDefaultPosition, ivMapLayout, ivZoomIn, ivZoomOut, mapView, osmToolbar, srlCities,
          tvOsm);
    }
    // id still holds the value set just before the failed lookup, so the name reported is that
    // view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
