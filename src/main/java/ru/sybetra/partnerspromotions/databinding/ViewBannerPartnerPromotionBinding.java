/*
 * Binds the view_banner_partner_promotion layout, which is inflated straight into a caller's
 * ViewGroup rather than as a standalone tree. inflate requires a parent, adds the layout's content
 * to it, and passes the parent itself to bind, so the binding's root is the caller's container,
 * typed only as View. bind then finds clMain, cvRoot, glEndText, ivDiscountImage, ivIcon,
 * tvCounter and tvTitle among that root's descendants in order and throws a NullPointerException
 * naming the first ID absent. No overload without a parent exists, so callers must always supply
 * the host.
 */
package ru.sybetra.partnerspromotions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ru.sybetra.partnerspromotions.R;

public final class ViewBannerPartnerPromotionBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final MaterialCardView cvRoot;

  @NonNull
  public final Guideline glEndText;

  @NonNull
  public final ImageView ivDiscountImage;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvCounter;

  @NonNull
  public final TextView tvTitle;

  private ViewBannerPartnerPromotionBinding(@NonNull View rootView,
      @NonNull ConstraintLayout clMain, @NonNull MaterialCardView cvRoot,
      @NonNull Guideline glEndText, @NonNull ImageView ivDiscountImage, @NonNull ImageView ivIcon,
      @NonNull TextView tvCounter, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.cvRoot = cvRoot;
    this.glEndText = glEndText;
    this.ivDiscountImage = ivDiscountImage;
    this.ivIcon = ivIcon;
    this.tvCounter = tvCounter;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBannerPartnerPromotionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check fails with a named exception before the inflater runs without a host.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument LayoutInflater.inflate attaches the content to parent and returns parent,
    // so bind is given parent directly; lookups therefore search the whole host, including any
    // views it already held.
    inflater.inflate(R.layout.view_banner_partner_promotion, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewBannerPartnerPromotionBinding bind(@NonNull View rootView) {
    int id;
    // Every field here, cvRoot included, is found by ID among descendants, because the root is the
    // host container rather than the layout's own top view.
    missingId: {
      id = R.id.clMain;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.cvRoot;
      MaterialCardView cvRoot = ViewBindings.findChildViewById(rootView, id);
      if (cvRoot == null) {
        break missingId;
      }

      id = R.id.glEndText;
      Guideline glEndText = ViewBindings.findChildViewById(rootView, id);
      if (glEndText == null) {
        break missingId;
      }

      id = R.id.ivDiscountImage;
      ImageView ivDiscountImage = ViewBindings.findChildViewById(rootView, id);
      if (ivDiscountImage == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvCounter;
      TextView tvCounter = ViewBindings.findChildViewById(rootView, id);
      if (tvCounter == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is stored unchanged as a View, so no cast is needed and getRoot returns the
      // caller's container.
      return new ViewBannerPartnerPromotionBinding(rootView, clMain, cvRoot, glEndText,
          ivDiscountImage, ivIcon, tvCounter, tvTitle);
    }
    // id holds the first ID whose lookup failed, e.g. R.id.glEndText when clMain and cvRoot were
    // present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
