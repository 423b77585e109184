/*
 * Binds the item_partner_promotion_button layout, whose FrameLayout root must contain one
 * BannerPartnerPromotionView. bind does that single lookup and either wraps the root and the
 * banner view or throws a NullPointerException carrying the resource name of the missing ID.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.sybetra.partnerspromotions.banner.BannerPartnerPromotionView;
import ru.sybetra.smarthome.R;

public final class ItemPartnerPromotionButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BannerPartnerPromotionView promoButton;

  private ItemPartnerPromotionButtonBinding(@NonNull FrameLayout rootView,
      @NonNull BannerPartnerPromotionView promoButton) {
    this.rootView = rootView;
    this.promoButton = promoButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPartnerPromotionButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPartnerPromotionButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null; the view is added by hand so the
    // FrameLayout root, not the parent, is what gets bound.
    View root = inflater.inflate(R.layout.item_partner_promotion_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPartnerPromotionButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup uses the layout ID promo_button while the field is promoButton; only this ID
      // ties the field to the layout.
      id = R.id.promo_button;
      BannerPartnerPromotionView promoButton = ViewBindings.findChildViewById(rootView, id);
      if (promoButton == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or the cast throws ClassCastException.
      return new ItemPartnerPromotionButtonBinding((FrameLayout) rootView, promoButton);
    }
    // Reached only when promo_button is absent, since it is the single lookup; id still holds
    // R.id.promo_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
