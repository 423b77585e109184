/*
 * Wraps the item_shimmer_preview_partner_promotion layout, whose root is a ShimmerFrameLayout from
 * the Facebook Shimmer library; no child views are bound. inflate creates the view from the
 * layout, optionally attaches it to parent, and bind checks the root for null and casts it.
 */
package ru.sybetra.partnerspromotions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

import ru.sybetra.partnerspromotions.R;

public final class ItemShimmerPreviewPartnerPromotionBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  private ItemShimmerPreviewPartnerPromotionBinding(@NonNull ShimmerFrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShimmerPreviewPartnerPromotionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShimmerPreviewPartnerPromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the result is the shimmer container itself; parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_shimmer_preview_partner_promotion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShimmerPreviewPartnerPromotionBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that passes the null check but is not a ShimmerFrameLayout fails here with
    // ClassCastException.
    return new ItemShimmerPreviewPartnerPromotionBinding((ShimmerFrameLayout) rootView);
  }
}
