/*
 * Binds the layout_cameras_on_map layout, a CardView root holding an ImageView and a TextView.
 * bind takes the root itself as bigMapBtn and looks up the two children by id, throwing with the
 * missing id's name when either is absent. getRoot and bigMapBtn therefore return the same
 * CardView.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.sybetra.smarthome.R;

public final class LayoutCamerasOnMapBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView bigMapBtn;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final TextView tvTitle;

  private LayoutCamerasOnMapBinding(@NonNull CardView rootView, @NonNull CardView bigMapBtn,
      @NonNull ImageView ivCamera, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bigMapBtn = bigMapBtn;
    this.ivCamera = ivCamera;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCamerasOnMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCamerasOnMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_cameras_on_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCamerasOnMapBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // No id has been stored before this cast, so this step cannot reach the error path; a root
      // that is not a CardView throws ClassCastException instead of the missing-view
      // NullPointerException.
      CardView bigMapBtn = (CardView) rootView;

      id = R.id.ivCamera;
      ImageView ivCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivCamera == null) {
        break missingId;
      }

      // If ivCamera was found but this lookup fails, id now holds tvTitle's id, so the message
      // names tvTitle.
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // bigMapBtn and the root argument are one reference.
      return new LayoutCamerasOnMapBinding((CardView) rootView, bigMapBtn, ivCamera, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
