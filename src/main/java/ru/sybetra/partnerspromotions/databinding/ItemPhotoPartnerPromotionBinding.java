/*
 * Binds the item_photo_partner_promotion layout, a FrameLayout holding a ShapeableImageView and an
 * error TextView. inflate creates the view tree, optionally adds it to parent and hands it to
 * bind. bind looks up sivPhoto and then tvErrorMessage and, only once both are found, casts the
 * root to FrameLayout. A missing child causes a NullPointerException naming that child's resource
 * ID.
 */
package ru.sybetra.partnerspromotions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import ru.sybetra.partnerspromotions.R;

public final class ItemPhotoPartnerPromotionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShapeableImageView sivPhoto;

  @NonNull
  public final TextView tvErrorMessage;

  private ItemPhotoPartnerPromotionBinding(@NonNull FrameLayout rootView,
      @NonNull ShapeableImageView sivPhoto, @NonNull TextView tvErrorMessage) {
    this.rootView = rootView;
    this.sivPhoto = sivPhoto;
    this.tvErrorMessage = tvErrorMessage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhotoPartnerPromotionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhotoPartnerPromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned root is the layout's own FrameLayout; with attachToParent
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_photo_partner_promotion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhotoPartnerPromotionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sivPhoto;
      ShapeableImageView sivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (sivPhoto == null) {
        break missingId;
      }

      id = R.id.tvErrorMessage;
      TextView tvErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMessage == null) {
        break missingId;
      }

      // The root cast runs only after both lookups succeed, so a layout lacking a child reports
      // the missing ID even if the root type is also wrong.
      return new ItemPhotoPartnerPromotionBinding((FrameLayout) rootView, sivPhoto,
          tvErrorMessage);
    }
    // id is the ID of the lookup that broke out, e.g. R.id.tvErrorMessage when only sivPhoto was
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
