/*
 * Binds the item_picture layout: a ConstraintLayout root with an event container, a picture image,
 * a status image, a ShimmerFrameLayout holder and a status text, all required. inflate creates the
 * tree and passes it to bind. bind resolves the five children by ID in order and throws a
 * NullPointerException naming the first one missing; only a full set produces an instance. The
 * fields are final, so an instance stays tied to the tree it was bound to.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.sybetra.smarthome.R;
import ru.sybetra.smarthome.views.shimmer.ShimmerFrameLayout;

public final class ItemPictureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A LinearLayout despite the cv prefix; the layout ID decides which view is found, and the field
   * type decides the cast.
   */
  @NonNull
  public final LinearLayout cvEventContainer;

  @NonNull
  public final AppCompatImageView ivPicture;

  @NonNull
  public final AppCompatImageView ivStatus;

  @NonNull
  public final ShimmerFrameLayout shimmerPhotoHolder;

  @NonNull
  public final TextView tvStatus;

  /**
   * Private, so all instances come from bind after every view has been found.
   */
  private ItemPictureBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout cvEventContainer, @NonNull AppCompatImageView ivPicture,
      @NonNull AppCompatImageView ivStatus, @NonNull ShimmerFrameLayout shimmerPhotoHolder,
      @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.cvEventContainer = cvEventContainer;
    this.ivPicture = ivPicture;
    this.ivStatus = ivStatus;
    this.shimmerPhotoHolder = shimmerPhotoHolder;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true; the root is added manually so the
    // binding wraps the layout root rather than the parent.
    View root = inflater.inflate(R.layout.item_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPictureBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the ID just tried. For example, if shimmerPhotoHolder is absent, the
    // earlier three were found, and the error names it.
    missingId: {
      id = R.id.cvEventContainer;
      LinearLayout cvEventContainer = ViewBindings.findChildViewById(rootView, id);
      if (cvEventContainer == null) {
        break missingId;
      }

      id = R.id.ivPicture;
      AppCompatImageView ivPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivPicture == null) {
        break missingId;
      }

      id = R.id.ivStatus;
      AppCompatImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.shimmerPhotoHolder;
      // The lookup result is assigned to the app's ShimmerFrameLayout type, so a view with this ID
      // of another class throws ClassCastException here.
      ShimmerFrameLayout shimmerPhotoHolder = ViewBindings.findChildViewById(rootView, id);
      if (shimmerPhotoHolder == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new ItemPictureBinding((ConstraintLayout) rootView, cvEventContainer, ivPicture,
          ivStatus, shimmerPhotoHolder, tvStatus);
    }
    // Reached only through a break, so id is always the ID of a view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
