/*
 * Binds the item_services_fav_child layout: a ConstraintLayout root with four AppCompatImageView
 * children (ivClose, ivInvertCamera, ivTakePhoto and ivVignette) and a CameraX PreviewView,
 * pvPhotoActivity. The inflate overloads create the tree and delegate to bind. bind resolves each
 * child by id in declaration order and builds the binding only when all five are present. All
 * references are final, so a binding stays tied to the one view tree it was made from.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.sybetra.smarthome.R;

public final class ItemServicesFavChildBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivInvertCamera;

  @NonNull
  public final AppCompatImageView ivTakePhoto;

  @NonNull
  public final AppCompatImageView ivVignette;

  /**
   * CameraX view for showing a preview stream; this class only holds the reference and starts no
   * camera use case itself.
   */
  @NonNull
  public final PreviewView pvPhotoActivity;

  private ItemServicesFavChildBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivInvertCamera,
      @NonNull AppCompatImageView ivTakePhoto, @NonNull AppCompatImageView ivVignette,
      @NonNull PreviewView pvPhotoActivity) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivInvertCamera = ivInvertCamera;
    this.ivTakePhoto = ivTakePhoto;
    this.ivVignette = ivVignette;
    this.pvPhotoActivity = pvPhotoActivity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemServicesFavChildBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no parent-derived layout params, and the caller must add
    // getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemServicesFavChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so layout params can be resolved; attaching is left to the addView
    // below.
    View root = inflater.inflate(R.layout.item_services_fav_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemServicesFavChildBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Lookups run in the fixed order ivClose, ivInvertCamera, ivTakePhoto, ivVignette,
    // pvPhotoActivity; if two are missing, only the first in this order is reported.
    missingId: {
      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivInvertCamera;
      AppCompatImageView ivInvertCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivInvertCamera == null) {
        break missingId;
      }

      id = R.id.ivTakePhoto;
      AppCompatImageView ivTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivTakePhoto == null) {
        break missingId;
      }

      id = R.id.ivVignette;
      AppCompatImageView ivVignette = ViewBindings.findChildViewById(rootView, id);
      if (ivVignette == null) {
        break missingId;
      }

      id = R.id.pvPhotoActivity;
      PreviewView pvPhotoActivity = ViewBindings.findChildViewById(rootView, id);
      if (pvPhotoActivity == null) {
        break missingId;
      }

      // The root cast is unchecked; a root that is not a ConstraintLayout throws
      // ClassCastException here after all five children were found.
      return new ItemServicesFavChildBinding((ConstraintLayout) rootView, ivClose, ivInvertCamera,
          ivTakePhoto, ivVignette, pvPhotoActivity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
