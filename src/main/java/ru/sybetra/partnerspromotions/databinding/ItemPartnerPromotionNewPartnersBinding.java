/*
 * Binds the item_partner_promotion_new_partners layout to typed fields; its shape matches the
 * category item, a CardView root that doubles as cvCategory plus ivIcon, tvCount and tvName.
 * inflate builds the view from that layout, optionally attaches it, and then calls bind, which
 * checks each child in field order and throws a NullPointerException with the resource name of the
 * first one absent. Since IDs are resolved against whatever root is passed, bind accepts any tree
 * whose root is a CardView holding those child IDs.
 */
package ru.sybetra.partnerspromotions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.sybetra.partnerspromotions.R;

public final class ItemPartnerPromotionNewPartnersBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cvCategory;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvName;

  private ItemPartnerPromotionNewPartnersBinding(@NonNull CardView rootView,
      @NonNull CardView cvCategory, @NonNull AppCompatImageView ivIcon, @NonNull TextView tvCount,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.cvCategory = cvCategory;
    this.ivIcon = ivIcon;
    this.tvCount = tvCount;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPartnerPromotionNewPartnersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPartnerPromotionNewPartnersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params while inflating; a null parent combined with
    // attachToParent true fails on addView.
    View root = inflater.inflate(R.layout.item_partner_promotion_new_partners, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPartnerPromotionNewPartnersBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root cast to CardView is used for both the root and cvCategory, so no ID lookup exists
      // for it; a non-CardView root throws ClassCastException here.
      CardView cvCategory = (CardView) rootView;

      id = R.id.ivIcon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemPartnerPromotionNewPartnersBinding((CardView) rootView, cvCategory, ivIcon,
          tvCount, tvName);
    }
    // id still holds the ID whose lookup returned null, e.g. R.id.tvName when the icon and count
    // were found, and the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
