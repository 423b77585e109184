/*
 * Gives typed access to the two views of the fragment_camera_detection_zones layout, a preview
 * image and a pick-photo button. The inflate overloads inflate the layout and pass the root to
 * bind. bind requires both ids, throws at the first absent one, and casts the root to
 * ConstraintLayout.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.sybetra.smarthome.R;

public final class FragmentCameraDetectionZonesBinding implements ViewBinding {
  /**
   * Same view bind received; returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final MaterialButton mbPickPhoto;

  private FragmentCameraDetectionZonesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPreview, @NonNull MaterialButton mbPickPhoto) {
    this.rootView = rootView;
    this.ivPreview = ivPreview;
    this.mbPickPhoto = mbPickPhoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCameraDetectionZonesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCameraDetectionZonesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done through addView, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_camera_detection_zones, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCameraDetectionZonesBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.iv_preview;
      ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      // Reached only when iv_preview was found, so a missing button leaves id at
      // R.id.mb_pick_photo for the message.
      id = R.id.mb_pick_photo;
      MaterialButton mbPickPhoto = ViewBindings.findChildViewById(rootView, id);
      if (mbPickPhoto == null) {
        break missingId;
      }

      return new FragmentCameraDetectionZonesBinding((ConstraintLayout) rootView, ivPreview,
          mbPickPhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
