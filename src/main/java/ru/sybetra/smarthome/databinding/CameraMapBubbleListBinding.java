/*
 * Binds a list bubble whose CardView root holds a RecyclerView, with the root also exposed as
 * llCameras. The inflate methods pass the new view tree to bind, which casts the root and requires
 * the one child.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.sybetra.smarthome.R;

public final class CameraMapBubbleListBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView llCameras;

  @NonNull
  public final RecyclerView rvCamerasInfoWindow;

  private CameraMapBubbleListBinding(@NonNull CardView rootView, @NonNull CardView llCameras,
      @NonNull RecyclerView rvCamerasInfoWindow) {
    this.rootView = rootView;
    this.llCameras = llCameras;
    this.rvCamerasInfoWindow = rvCamerasInfoWindow;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraMapBubbleListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraMapBubbleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.camera_map_bubble_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraMapBubbleListBinding bind(@NonNull View rootView) {
    // llCameras is the root itself, so it and getRoot return the same CardView; the cast runs
    // before the lookup, so a wrong root type throws ClassCastException before any id check.
    CardView llCameras = (CardView) rootView;

    int id = R.id.rvCamerasInfoWindow;
    RecyclerView rvCamerasInfoWindow = ViewBindings.findChildViewById(rootView, id);
    if (rvCamerasInfoWindow == null) {
      // getResourceName turns the numeric id into its package:type/name form for the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new CameraMapBubbleListBinding((CardView) rootView, llCameras, rvCamerasInfoWindow);
  }
}
