/*
 * View binding for fragment_partner_promotion_detail, a FrameLayout root holding a RecyclerView, a
 * ShimmerFrameLayout, a ShapeableImageView and an included layout. inflate creates the tree and
 * bind resolves every child. The included layout is delegated to
 * FragmentPartnerPromotionErrorBinding.bind. No field here exposes the root under a named view
 * field; it is reachable only through getRoot.
 */
package ru.sybetra.partnerspromotions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.imageview.ShapeableImageView;

import ru.sybetra.partnerspromotions.R;

public final class FragmentPartnerPromotionDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FragmentPartnerPromotionErrorBinding incErrorView;

  @NonNull
  public final RecyclerView rvDetailPartnerPromotion;

  @NonNull
  public final ShimmerFrameLayout sflShimmerContent;

  @NonNull
  public final ShapeableImageView shivClose;

  private FragmentPartnerPromotionDetailBinding(@NonNull FrameLayout rootView,
      @NonNull FragmentPartnerPromotionErrorBinding incErrorView,
      @NonNull RecyclerView rvDetailPartnerPromotion,
      @NonNull ShimmerFrameLayout sflShimmerContent, @NonNull ShapeableImageView shivClose) {
    this.rootView = rootView;
    this.incErrorView = incErrorView;
    this.rvDetailPartnerPromotion = rvDetailPartnerPromotion;
    this.sflShimmerContent = sflShimmerContent;
    this.shivClose = shivClose;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPartnerPromotionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPartnerPromotionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the new root is returned. It is added to parent afterwards, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_partner_promotion_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPartnerPromotionDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first stores its ID in id, so a break leaves the missing view's ID for the error
    // after the block.
    missingId: {
      id = R.id.incErrorView;
      View incErrorView = ViewBindings.findChildViewById(rootView, id);
      if (incErrorView == null) {
        break missingId;
      }
      // Children missing inside the included layout are reported by the nested bind under their
      // own IDs, before the remaining lookups here run.
      FragmentPartnerPromotionErrorBinding binding_incErrorView = FragmentPartnerPromotionErrorBinding.bind(incErrorView);

      id = R.id.rvDetailPartnerPromotion;
      RecyclerView rvDetailPartnerPromotion = ViewBindings.findChildViewById(rootView, id);
      if (rvDetailPartnerPromotion == null) {
        break missingId;
      }

      id = R.id.sflShimmerContent;
      ShimmerFrameLayout sflShimmerContent = ViewBindings.findChildViewById(rootView, id);
      if (sflShimmerContent == null) {
        break missingId;
      }

      id = R.id.shivClose;
      ShapeableImageView shivClose = ViewBindings.findChildViewById(rootView, id);
      if (shivClose == null) {
        break missingId;
      }

      // The cast to FrameLayout happens only after every child was found. A root of another type
      // throws ClassCastException instead of the missing-ID error.
      return new FragmentPartnerPromotionDetailBinding((FrameLayout) rootView, binding_incErrorView,
          rvDetailPartnerPromotion, sflShimmerContent, shivClose);
    }
    // Reached only through a break. Converts the numeric ID into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
