/*
 * Binds a camera sheet layout rooted in a ConstraintLayout to typed fields. It covers the images
 * ivArrow, ivFav, ivPreview and ivRectangle, a MaterialCardView named llBottomSheet, a
 * ShimmerFrameLayout and a camera title. inflate loads R.layout.dialog_camera_from_map and calls
 * bind. bind resolves seven children by id, in order, and builds the binding only when all are
 * found. A missing child ends the lookups with a NullPointerException naming its resource, and a
 * child of the wrong class fails with a ClassCastException at its assignment.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ru.sybetra.smarthome.R;
import ru.sybetra.smarthome.views.shimmer.ShimmerFrameLayout;

public final class DialogCameraFromMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivFav;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final AppCompatImageView ivRectangle;

  @NonNull
  public final MaterialCardView llBottomSheet;

  @NonNull
  public final ShimmerFrameLayout previewShimmerWrapper;

  @NonNull
  public final TextView tvCameraTitle;

  private DialogCameraFromMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivArrow, @NonNull ImageView ivFav, @NonNull ImageView ivPreview,
      @NonNull AppCompatImageView ivRectangle, @NonNull MaterialCardView llBottomSheet,
      @NonNull ShimmerFrameLayout previewShimmerWrapper, @NonNull TextView tvCameraTitle) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivFav = ivFav;
    this.ivPreview = ivPreview;
    this.ivRectangle = ivRectangle;
    this.llBottomSheet = llBottomSheet;
    this.previewShimmerWrapper = previewShimmerWrapper;
    this.tvCameraTitle = tvCameraTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCameraFromMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only informs the inflater's layout params. With attachToParent true, the root is
   * added afterwards and parent must be non-null.
   */
  @NonNull
  public static DialogCameraFromMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_camera_from_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCameraFromMapBinding bind(@NonNull View rootView) {
    // Set before each lookup so the exception names the view that came back null. Views after it
    // in the order are not looked up.
    int id;
    missingId: {
      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivFav;
      ImageView ivFav = ViewBindings.findChildViewById(rootView, id);
      if (ivFav == null) {
        break missingId;
      }

      id = R.id.ivPreview;
      ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.ivRectangle;
      // The field is typed AppCompatImageView, so the view under R.id.ivRectangle must be that
      // class or a subclass, not a plain ImageView.
      AppCompatImageView ivRectangle = ViewBindings.findChildViewById(rootView, id);
      if (ivRectangle == null) {
        break missingId;
      }

      id = R.id.llBottomSheet;
      // The view under R.id.llBottomSheet must be a MaterialCardView. A LinearLayout there fails
      // with a ClassCastException.
      MaterialCardView llBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (llBottomSheet == null) {
        break missingId;
      }

      // The type is ShimmerFrameLayout from ru.sybetra.smarthome.views.shimmer. A shimmer layout of
      // another class under this id fails here with a ClassCastException.
      id = R.id.previewShimmerWrapper;
      ShimmerFrameLayout previewShimmerWrapper = ViewBindings.findChildViewById(rootView, id);
      if (previewShimmerWrapper == null) {
        break missingId;
      }

      id = R.id.tvCameraTitle;
      TextView tvCameraTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraTitle == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout for this cast to succeed.
      return new DialogCameraFromMapBinding((ConstraintLayout) rootView, ivArrow, ivFav, ivPreview,
          ivRectangle, llBottomSheet, previewShimmerWrapper, tvCameraTitle);
    }
    // Example: if ivPreview exists but ivRectangle is missing, id is R.id.ivRectangle here and its
    // resource name completes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
