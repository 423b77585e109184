/*
 * View binding for fragment_partner_promotion_category_list, a LinearLayout root holding a
 * MaterialToolbar, a RecyclerView, a ShimmerFrameLayout and two included layouts. bind finds each
 * included root by ID and hands it to that layout's own bind, so the nested required-view checks
 * run as part of this one. The binding, nested ones included, is built once and exposed through
 * final fields.
 */
package ru.sybetra.partnerspromotions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.MaterialToolbar;

import ru.sybetra.partnerspromotions.R;

public final class FragmentPartnerPromotionCategoryListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding for an included layout. Its child views are reached through this object
   * rather than as fields of this class.
   */
  @NonNull
  public final FragmentPartnerPromotionErrorBinding incErrorView;

  @NonNull
  public final FragmentPartnerHasNotPartnersErrorBinding incHasNoPartnersErrorView;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final MaterialToolbar mtbTitle;

  @NonNull
  public final RecyclerView rvCategory;

  @NonNull
  public final ShimmerFrameLayout sflShimmerContent;

  private FragmentPartnerPromotionCategoryListBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentPartnerPromotionErrorBinding incErrorView,
      @NonNull FragmentPartnerHasNotPartnersErrorBinding incHasNoPartnersErrorView,
      @NonNull LinearLayout llRoot, @NonNull MaterialToolbar mtbTitle,
      @NonNull RecyclerView rvCategory, @NonNull ShimmerFrameLayout sflShimmerContent) {
    this.rootView = rootView;
    this.incErrorView = incErrorView;
    this.incHasNoPartnersErrorView = incHasNoPartnersErrorView;
    this.llRoot = llRoot;
    this.mtbTitle = mtbTitle;
    this.rvCategory = rvCategory;
    this.sflShimmerContent = sflShimmerContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPartnerPromotionCategoryListBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPartnerPromotionCategoryListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the new root is returned. It is added to parent by hand afterwards, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_partner_promotion_category_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPartnerPromotionCategoryListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break leaves the ID of the missing view for the error
    // after the block.
    missingId: {
      id = R.id.incErrorView;
      View incErrorView = ViewBindings.findChildViewById(rootView, id);
      if (incErrorView == null) {
        break missingId;
      }
      // If a child inside the included layout is missing, the nested bind throws with that child's
      // ID; the error does not come through this method's break path.
      FragmentPartnerPromotionErrorBinding binding_incErrorView = FragmentPartnerPromotionErrorBinding.bind(incErrorView);

      id = R.id.incHasNoPartnersErrorView;
      View incHasNoPartnersErrorView = ViewBindings.findChildViewById(rootView, id);
      if (incHasNoPartnersErrorView == null) {
        break missingId;
      }
      // Same delegation as above: the included root is found here, and its own children are
      // checked by FragmentPartnerHasNotPartnersErrorBinding.bind.
      FragmentPartnerHasNotPartnersErrorBinding binding_incHasNoPartnersErrorView = FragmentPartnerHasNotPartnersErrorBinding.bind(incHasNoPartnersErrorView);

      // Needs no lookup, because it is the root cast to LinearLayout.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.mtbTitle;
      MaterialToolbar mtbTitle = ViewBindings.findChildViewById(rootView, id);
      if (mtbTitle == null) {
        break missingId;
      }

      id = R.id.rvCategory;
      RecyclerView rvCategory = ViewBindings.findChildViewById(rootView, id);
      if (rvCategory == null) {
        break missingId;
      }

      id = R.id.sflShimmerContent;
      ShimmerFrameLayout sflShimmerContent = ViewBindings.findChildViewById(rootView, id);
      if (sflShimmerContent == null) {
        break missingId;
      }

      return new FragmentPartnerPromotionCategoryListBinding((LinearLayout) rootView,
          binding_incErrorView, binding_incHasNoPartnersErrorView, llRoot, mtbTitle, rvCategory,
          sflShimmerContent);
    }
    // Reached only through a break. Turns the numeric ID into its package:id/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
