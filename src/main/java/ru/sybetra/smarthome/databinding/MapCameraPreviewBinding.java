/*
 * Binds the map_camera_preview layout, whose root must be a LinearLayout, to typed fields for two
 * image views and one text view. inflate builds the tree and hands its root to bind. bind finds
 * each child by id in a fixed order and throws at the first one that is absent, so a returned
 * binding always has every field set.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.sybetra.smarthome.R;

public final class MapCameraPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final AppCompatImageView ivCameraPreviewMap;

  @NonNull
  public final TextView tvCameraNameMap;

  private MapCameraPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivArrow, @NonNull AppCompatImageView ivCameraPreviewMap,
      @NonNull TextView tvCameraNameMap) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivCameraPreviewMap = ivCameraPreviewMap;
    this.tvCameraNameMap = tvCameraNameMap;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapCameraPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapCameraPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root the parent's layout params. If
    // attachToParent is true and parent is null, the call fails on addView.
    View root = inflater.inflate(R.layout.map_camera_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapCameraPreviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Lookups stop at the first null, so only one missing id is reported even when several are
    // absent, and the order below decides which one.
    missingId: {
      id = R.id.ivArrow;
      AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivCameraPreviewMap;
      AppCompatImageView ivCameraPreviewMap = ViewBindings.findChildViewById(rootView, id);
      if (ivCameraPreviewMap == null) {
        break missingId;
      }

      id = R.id.tvCameraNameMap;
      TextView tvCameraNameMap = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraNameMap == null) {
        break missingId;
      }

      // The cast happens only after all three children are found, so a root of another type raises
      // ClassCastException instead of the missing-view error.
      return new MapCameraPreviewBinding((LinearLayout) rootView, ivArrow, ivCameraPreviewMap,
          tvCameraNameMap);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
