/*
 * Wraps the item_shimmer_partner_promotion_category layout without exposing any child views; the
 * binding holds only the inflated root, typed as a plain View, so any root type is accepted.
 * inflate creates it from the layout, optionally adds it to parent, and bind merely checks for
 * null.
 */
package ru.sybetra.partnerspromotions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.sybetra.partnerspromotions.R;

public final class ItemShimmerPartnerPromotionCategoryBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ItemShimmerPartnerPromotionCategoryBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShimmerPartnerPromotionCategoryBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShimmerPartnerPromotionCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params during inflation; addView below requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_shimmer_partner_promotion_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShimmerPartnerPromotionCategoryBinding bind(@NonNull View rootView) {
    // bind neither casts nor looks up children, so a null root is the only failure it reports.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemShimmerPartnerPromotionCategoryBinding(rootView);
  }
}
