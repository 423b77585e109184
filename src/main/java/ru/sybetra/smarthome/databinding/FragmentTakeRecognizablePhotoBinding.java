/*
 * Holds the fragment_take_recognizable_photo layout, rooted in a ConstraintLayout, in typed fields
 * for five ImageViews and one CameraX PreviewView, all required. inflate builds the layout and
 * hands the root to bind. bind finds each child in declaration order and throws naming the first
 * missing ID; otherwise it casts the root and calls the private constructor.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.sybetra.smarthome.R;

public final class FragmentTakeRecognizablePhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivFlashlight;

  @NonNull
  public final ImageView ivInvertCamera;

  @NonNull
  public final ImageView ivTakePhoto;

  @NonNull
  public final ImageView ivVignette;

  /**
   * bind only checks that this PreviewView is present; nothing here connects it to a camera.
   */
  @NonNull
  public final PreviewView preview;

  private FragmentTakeRecognizablePhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull ImageView ivFlashlight,
      @NonNull ImageView ivInvertCamera, @NonNull ImageView ivTakePhoto,
      @NonNull ImageView ivVignette, @NonNull PreviewView preview) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivFlashlight = ivFlashlight;
    this.ivInvertCamera = ivInvertCamera;
    this.ivTakePhoto = ivTakePhoto;
    this.ivVignette = ivVignette;
    this.preview = preview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTakeRecognizablePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the root's layout params are not built for any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTakeRecognizablePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so the layout root is returned; parent must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_take_recognizable_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTakeRecognizablePhotoBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out here with id holding the failed ID, so only the first missing view
    // is reported.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_flashlight;
      ImageView ivFlashlight = ViewBindings.findChildViewById(rootView, id);
      if (ivFlashlight == null) {
        break missingId;
      }

      id = R.id.iv_invert_camera;
      ImageView ivInvertCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivInvertCamera == null) {
        break missingId;
      }

      id = R.id.iv_take_photo;
      ImageView ivTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivTakePhoto == null) {
        break missingId;
      }

      id = R.id.iv_vignette;
      ImageView ivVignette = ViewBindings.findChildViewById(rootView, id);
      if (ivVignette == null) {
        break missingId;
      }

      id = R.id.preview;
      PreviewView preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      // The cast comes after all lookups, so a missing child is reported before a root other than
      // ConstraintLayout could throw ClassCastException.
      return new FragmentTakeRecognizablePhotoBinding((ConstraintLayout) rootView, ivBack,
          ivFlashlight, ivInvertCamera, ivTakePhoto, ivVignette, preview);
    }
    // For example, if iv_back and iv_flashlight are found but iv_invert_camera is not, the message
    // carries the resource name of R.id.iv_invert_camera.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
