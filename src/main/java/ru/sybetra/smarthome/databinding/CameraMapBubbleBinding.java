/*
 * Binds the map bubble layout: a CardView root holding two AppCompatImageViews and a TextView.
 * Either inflate method creates the view tree and passes it to bind, which looks up the three
 * children by id in a fixed order and builds the binding only when all are present; the first
 * absent child raises a NullPointerException naming its resource.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.sybetra.smarthome.R;

public final class CameraMapBubbleBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView ivCameraPreviewMap;

  @NonNull
  public final AppCompatImageView ivFavouriteButtonMap;

  @NonNull
  public final TextView tvCameraNameMap;

  private CameraMapBubbleBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView ivCameraPreviewMap,
      @NonNull AppCompatImageView ivFavouriteButtonMap, @NonNull TextView tvCameraNameMap) {
    this.rootView = rootView;
    this.ivCameraPreviewMap = ivCameraPreviewMap;
    this.ivFavouriteButtonMap = ivFavouriteButtonMap;
    this.tvCameraNameMap = tvCameraNameMap;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraMapBubbleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraMapBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so bind runs on the new root in both cases; parent.addView then
    // attaches it, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.camera_map_bubble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraMapBubbleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Each id is stored before its lookup, so on a break id still holds that view's id: if
      // ivFavouriteButtonMap is absent, the message names it even though ivCameraPreviewMap was
      // found.
      id = R.id.ivCameraPreviewMap;
      AppCompatImageView ivCameraPreviewMap = ViewBindings.findChildViewById(rootView, id);
      if (ivCameraPreviewMap == null) {
        break missingId;
      }

      id = R.id.ivFavouriteButtonMap;
      AppCompatImageView ivFavouriteButtonMap = ViewBindings.findChildViewById(rootView, id);
      if (ivFavouriteButtonMap == null) {
        break missingId;
      }

      id = R.id.tvCameraNameMap;
      TextView tvCameraNameMap = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraNameMap == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a CardView throws ClassCastException only
      // after all three children are found.
      return new CameraMapBubbleBinding((CardView) rootView, ivCameraPreviewMap, ivFavouriteButtonMap,
          tvCameraNameMap);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
