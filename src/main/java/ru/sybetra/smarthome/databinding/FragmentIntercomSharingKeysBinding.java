/*
 * Holds typed references to the twenty-two child views of the intercom sharing keys layout, whose
 * root is a CoordinatorLayout. The inflate overloads build the tree from
 * R.layout.fragment_intercom_sharing_keys and pass its root to bind. bind looks up each child by
 * id in a fixed order and throws at the first one that is absent; otherwise it passes every view,
 * with the root, to the private constructor. A returned binding therefore never holds a null
 * field, and getRoot returns the exact view given to bind.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import ru.sybetra.smarthome.R;

/**
 * The public fields are final and set once, so a binding keeps pointing at the same views for as
 * long as it is kept; reaching a new tree needs a new inflate or bind.
 */
public final class FragmentIntercomSharingKeysBinding implements ViewBinding {
  /**
   * Typed as CoordinatorLayout so getRoot can return that type; it is the view bind received, not
   * a looked-up child.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final MaterialButton btnBuyKeys;

  @NonNull
  public final ConstraintLayout clAddKeys;

  @NonNull
  public final MaterialCardView cvAccess;

  @NonNull
  public final MaterialCardView cvFreeHands;

  @NonNull
  public final MaterialCardView cvPromoBannerBuyKey;

  @NonNull
  public final ImageView ivPromoBackground;

  @NonNull
  public final LinearLayout llAccess;

  @NonNull
  public final LinearLayout llScrollContainer;

  @NonNull
  public final MaterialButton mbAddKey;

  @NonNull
  public final MaterialButton mbInfo;

  @NonNull
  public final MaterialButton mbShareAccess;

  @NonNull
  public final NestedScrollView nestedScrollContainer;

  @NonNull
  public final LinearLayout placeholder;

  @NonNull
  public final SwipeRefreshLayout refresher;

  @NonNull
  public final RecyclerView rvKeys;

  @NonNull
  public final RecyclerView rvSharedGuests;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvFreeHandsState;

  @NonNull
  public final TextView tvPromoTitle;

  /**
   * Several parameters share a type: four MaterialButtons, three MaterialCardViews, three
   * LinearLayouts, two RecyclerViews and four TextViews. Swapping two of them in a call still
   * compiles, so the argument order in bind must match this list exactly.
   */
  private FragmentIntercomSharingKeysBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull MaterialButton btnBuyKeys,
      @NonNull ConstraintLayout clAddKeys, @NonNull MaterialCardView cvAccess,
      @NonNull MaterialCardView cvFreeHands, @NonNull MaterialCardView cvPromoBannerBuyKey,
      @NonNull ImageView ivPromoBackground, @NonNull LinearLayout llAccess,
      @NonNull LinearLayout llScrollContainer, @NonNull MaterialButton mbAddKey,
      @NonNull MaterialButton mbInfo, @NonNull MaterialButton mbShareAccess,
      @NonNull NestedScrollView nestedScrollContainer, @NonNull LinearLayout placeholder,
      @NonNull SwipeRefreshLayout refresher, @NonNull RecyclerView rvKeys,
      @NonNull RecyclerView rvSharedGuests, @NonNull Toolbar toolbar, @NonNull TextView tvAddress,
      @NonNull TextView tvDescription, @NonNull TextView tvFreeHandsState,
      @NonNull TextView tvPromoTitle) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.btnBuyKeys = btnBuyKeys;
    this.clAddKeys = clAddKeys;
    this.cvAccess = cvAccess;
    this.cvFreeHands = cvFreeHands;
    this.cvPromoBannerBuyKey = cvPromoBannerBuyKey;
    this.ivPromoBackground = ivPromoBackground;
    this.llAccess = llAccess;
    this.llScrollContainer = llScrollContainer;
    this.mbAddKey = mbAddKey;
    this.mbInfo = mbInfo;
    this.mbShareAccess = mbShareAccess;
    this.nestedScrollContainer = nestedScrollContainer;
    this.placeholder = placeholder;
    this.refresher = refresher;
    this.rvKeys = rvKeys;
    this.rvSharedGuests = rvSharedGuests;
    this.toolbar = toolbar;
    this.tvAddress = tvAddress;
    this.tvDescription = tvDescription;
    this.tvFreeHandsState = tvFreeHandsState;
    this.tvPromoTitle = tvPromoTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the same CoordinatorLayout on every call; no view is created here.
    return rootView;
  }

  @NonNull
  public static FragmentIntercomSharingKeysBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the inflater nothing to build layout params from, so layout_ attributes
    // on the layout's top element are dropped and the tree is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIntercomSharingKeysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false in every case, so the returned view is the layout's root
    // and never the parent; the parent, when given, only supplies matching layout params.
    View root = inflater.inflate(R.layout.fragment_intercom_sharing_keys, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here, before any
      // lookup.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIntercomSharingKeysBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Lookups run in the written order, which follows the field names alphabetically. If toolbar
    // and tv_address are both absent, the break at toolbar fires first and the message names only
    // toolbar.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      // Ids here mix camelCase and snake_case names. Each R.id constant must match the layout's id
      // exactly, and renaming an id in the XML leaves this line without a constant to compile
      // against.
      id = R.id.btnBuyKeys;
      MaterialButton btnBuyKeys = ViewBindings.findChildViewById(rootView, id);
      if (btnBuyKeys == null) {
        break missingId;
      }

      id = R.id.cl_add_keys;
      ConstraintLayout clAddKeys = ViewBindings.findChildViewById(rootView, id);
      if (clAddKeys == null) {
        break missingId;
      }

      id = R.id.cv_access;
      MaterialCardView cvAccess = ViewBindings.findChildViewById(rootView, id);
      if (cvAccess == null) {
        break missingId;
      }

      id = R.id.cv_free_hands;
      MaterialCardView cvFreeHands = ViewBindings.findChildViewById(rootView, id);
      if (cvFreeHands == null) {
        break missingId;
      }

      id = R.id.cvPromoBannerBuyKey;
      MaterialCardView cvPromoBannerBuyKey = ViewBindings.findChildViewById(rootView, id);
      if (cvPromoBannerBuyKey == null) {
        break missingId;
      }

      id = R.id.ivPromoBackground;
      ImageView ivPromoBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivPromoBackground == null) {
        break missingId;
      }

      id = R.id.ll_access;
      LinearLayout llAccess = ViewBindings.findChildViewById(rootView, id);
      if (llAccess == null) {
        break missingId;
      }

      id = R.id.ll_scroll_container;
      LinearLayout llScrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (llScrollContainer == null) {
        break missingId;
      }

      id = R.id.mb_add_key;
      MaterialButton mbAddKey = ViewBindings.findChildViewById(rootView, id);
      if (mbAddKey == null) {
        break missingId;
      }

      id = R.id.mb_info;
      MaterialButton mbInfo = ViewBindings.findChildViewById(rootView, id);
      if (mbInfo == null) {
        break missingId;
      }

      id = R.id.mb_share_access;
      MaterialButton mbShareAccess = ViewBindings.findChildViewById(rootView, id);
      if (mbShareAccess == null) {
        break missingId;
      }

      id = R.id.nested_scroll_container;
      NestedScrollView nestedScrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollContainer == null) {
        break missingId;
      }

      id = R.id.placeholder;
      LinearLayout placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      id = R.id.refresher;
      SwipeRefreshLayout refresher = ViewBindings.findChildViewById(rootView, id);
      if (refresher == null) {
        break missingId;
      }

      id = R.id.rv_keys;
      RecyclerView rvKeys = ViewBindings.findChildViewById(rootView, id);
      if (rvKeys == null) {
        break missingId;
      }

      id = R.id.rv_shared_guests;
      RecyclerView rvSharedGuests = ViewBindings.findChildViewById(rootView, id);
      if (rvSharedGuests == null) {
        break missingId;
      }

      // The toolbar id is also looked up in the intercom keys collection layout. The search here
      // is confined to this rootView, so a toolbar in another inflated tree is not picked up.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_free_hands_state;
      TextView tvFreeHandsState = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeHandsState == null) {
        break missingId;
      }

      id = R.id.tvPromoTitle;
      TextView tvPromoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPromoTitle == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. The cast to CoordinatorLayout runs
      // only after all twenty-two lookups passed, so a root of another type ends in
      // ClassCastException rather than the missing-view message.
      return new FragmentIntercomSharingKeysBinding((CoordinatorLayout) rootView, appbar,
          btnBuyKeys, clAddKeys, cvAccess, cvFreeHands, cvPromoBannerBuyKey, ivPromoBackground,
          llAccess, llScrollContainer, mbAddKey, mbInfo, mbShareAccess, nestedScrollContainer,
          placeholder, refresher, rvKeys, rvSharedGuests, toolbar, tvAddress, tvDescription,
          tvFreeHandsState, tvPromoTitle);
    }
    // getResourceName yields the full package:type/entry name, so a missing rv_keys produces a
    // message ending in :id/rv_keys. The thrown type is NullPointerException, not a resources
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
