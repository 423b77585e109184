/*
 * Gives typed access to the views of the fragment_taken_photo_result layout, whose top-level view
 * is a ConstraintLayout. Callers can inflate the layout through either inflate method or pass an
 * already inflated view to bind, and both routes end in bind. bind resolves each of the seven
 * required children by its R.id and passes them to the private constructor, so an instance exists
 * only when every child was found. The fields are final and set once, so a binding stays tied to
 * the one view tree it was built from.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import ru.sybetra.smarthome.R;

public final class FragmentTakenPhotoResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivConfirmPhoto;

  @NonNull
  public final ImageView ivDenyPhoto;

  @NonNull
  public final ImageView ivPhotoPreview;

  @NonNull
  public final LinearLayout placeholderLayout;

  @NonNull
  public final CircularProgressIndicator progress;

  @NonNull
  public final TextView tvLoading;

  /**
   * Private, so bind is the only way to build an instance; the views are stored as given, with no
   * checks of their own, because bind has already rejected any missing child.
   */
  private FragmentTakenPhotoResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull ImageView ivConfirmPhoto,
      @NonNull ImageView ivDenyPhoto, @NonNull ImageView ivPhotoPreview,
      @NonNull LinearLayout placeholderLayout, @NonNull CircularProgressIndicator progress,
      @NonNull TextView tvLoading) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivConfirmPhoto = ivConfirmPhoto;
    this.ivDenyPhoto = ivDenyPhoto;
    this.ivPhotoPreview = ivPhotoPreview;
    this.placeholderLayout = placeholderLayout;
    this.progress = progress;
    this.tvLoading = tvLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout object passed at construction, typed as ConstraintLayout
    // so callers need no cast.
    return rootView;
  }

  @NonNull
  public static FragmentTakenPhotoResultBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build LayoutParams for the root from, and
    // the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTakenPhotoResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams for the root, while false
    // keeps the root detached; attaching by hand below means bind always receives the inflated
    // root itself and not the parent.
    View root = inflater.inflate(R.layout.fragment_taken_photo_result, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true; the one-argument inflate
      // passes false, so it never reaches this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTakenPhotoResultBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Each break leaves id holding the id of the lookup that failed; for example, if iv_back is
    // found but iv_confirm_photo is not, id is R.id.iv_confirm_photo when the code after the block
    // runs.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_confirm_photo;
      ImageView ivConfirmPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivConfirmPhoto == null) {
        break missingId;
      }

      id = R.id.iv_deny_photo;
      ImageView ivDenyPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivDenyPhoto == null) {
        break missingId;
      }

      id = R.id.iv_photo_preview;
      ImageView ivPhotoPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPhotoPreview == null) {
        break missingId;
      }

      id = R.id.placeholder_layout;
      LinearLayout placeholderLayout = ViewBindings.findChildViewById(rootView, id);
      if (placeholderLayout == null) {
        break missingId;
      }

      id = R.id.progress;
      CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, so bind accepts
      // only a root of that type.
      return new FragmentTakenPhotoResultBinding((ConstraintLayout) rootView, ivBack,
          ivConfirmPhoto, ivDenyPhoto, ivPhotoPreview, placeholderLayout, progress, tvLoading);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // the view, for example ending in id/iv_back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
