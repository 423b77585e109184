/*
 * Binds the item_preview_partner_promotion layout, a MaterialCardView containing a partner logo, a
 * preview image, a blur image and four text views, plus a ConstraintLayout Barrier and Guideline.
 * inflate creates the tree from the layout, optionally adds it to parent, and hands it to bind.
 * bind looks up the children in field order, taking cvRoot from the root itself, and stops at the
 * first absent ID with a NullPointerException naming it. The Barrier and Guideline are bound like
 * the visible views, so removing either from the layout also breaks bind.
 */
package ru.sybetra.partnerspromotions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ru.sybetra.partnerspromotions.R;

public final class ItemPreviewPartnerPromotionBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Barrier is a ConstraintLayout helper that draws nothing; it is exposed so callers can read or
   * adjust it, and its absence fails bind like any visible child.
   */
  @NonNull
  public final Barrier barEndLogo;

  @NonNull
  public final MaterialCardView cvRoot;

  /**
   * Guideline is likewise an invisible ConstraintLayout helper, checked by ID like the other
   * children.
   */
  @NonNull
  public final Guideline glCenterHorizontal;

  @NonNull
  public final ImageView ivBlur;

  @NonNull
  public final ImageView ivLogoPartner;

  @NonNull
  public final ImageView ivPreviewPromotion;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvNameCategory;

  @NonNull
  public final TextView tvNamePartner;

  @NonNull
  public final TextView tvSimpleDescription;

  private ItemPreviewPartnerPromotionBinding(@NonNull MaterialCardView rootView,
      @NonNull Barrier barEndLogo, @NonNull MaterialCardView cvRoot,
      @NonNull Guideline glCenterHorizontal, @NonNull ImageView ivBlur,
      @NonNull ImageView ivLogoPartner, @NonNull ImageView ivPreviewPromotion,
      @NonNull TextView tvDiscount, @NonNull TextView tvNameCategory,
      @NonNull TextView tvNamePartner, @NonNull TextView tvSimpleDescription) {
    this.rootView = rootView;
    this.barEndLogo = barEndLogo;
    this.cvRoot = cvRoot;
    this.glCenterHorizontal = glCenterHorizontal;
    this.ivBlur = ivBlur;
    this.ivLogoPartner = ivLogoPartner;
    this.ivPreviewPromotion = ivPreviewPromotion;
    this.tvDiscount = tvDiscount;
    this.tvNameCategory = tvNameCategory;
    this.tvNamePartner = tvNamePartner;
    this.tvSimpleDescription = tvSimpleDescription;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPreviewPartnerPromotionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPreviewPartnerPromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent supplies only layout params; attachToParent true needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.item_preview_partner_promotion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPreviewPartnerPromotionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // barEndLogo is checked first, so a layout missing it reports R.id.barEndLogo regardless of
      // any later views also being absent.
      id = R.id.barEndLogo;
      Barrier barEndLogo = ViewBindings.findChildViewById(rootView, id);
      if (barEndLogo == null) {
        break missingId;
      }

      // cvRoot is the root cast to MaterialCardView, reached only after barEndLogo was found; a
      // root of another type throws ClassCastException here rather than the missing-ID exception.
      MaterialCardView cvRoot = (MaterialCardView) rootView;

      id = R.id.glCenterHorizontal;
      Guideline glCenterHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (glCenterHorizontal == null) {
        break missingId;
      }

      id = R.id.ivBlur;
      ImageView ivBlur = ViewBindings.findChildViewById(rootView, id);
      if (ivBlur == null) {
        break missingId;
      }

      id = R.id.ivLogoPartner;
      ImageView ivLogoPartner = ViewBindings.findChildViewById(rootView, id);
      if (ivLogoPartner == null) {
        break missingId;
      }

      id = R.id.ivPreviewPromotion;
      ImageView ivPreviewPromotion = ViewBindings.findChildViewById(rootView, id);
      if (ivPreviewPromotion == null) {
        break missingId;
      }

      id = R.id.tvDiscount;
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tvNameCategory;
      TextView tvNameCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvNameCategory == null) {
        break missingId;
      }

      id = R.id.tvNamePartner;
      TextView tvNamePartner = ViewBindings.findChildViewById(rootView, id);
      if (tvNamePartner == null) {
        break missingId;
      }

      id = R.id.tvSimpleDescription;
      TextView tvSimpleDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvSimpleDescription == null) {
        break missingId;
      }

      // The root is cast again for the private root field, so getRoot and cvRoot return the same
      // card.
      return new ItemPreviewPartnerPromotionBinding((MaterialCardView) rootView, barEndLogo,
          cvRoot, glCenterHorizontal, ivBlur, ivLogoPartner, ivPreviewPromotion, tvDiscount,
          tvNameCategory, tvNamePartner, tvSimpleDescription);
    }
    // Only a break reaches here, so id is the first missing child's ID, e.g. R.id.tvDiscount when
    // every image view was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
