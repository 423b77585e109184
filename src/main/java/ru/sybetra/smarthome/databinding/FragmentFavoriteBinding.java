/*
 * Gives typed, final references to the views of the fragment_favorite layout, so callers reach
 * each named view without searching for it again. inflate builds the view tree from that layout,
 * attaches it to a parent if asked, and hands the root to bind; bind can also be called directly
 * on a tree inflated elsewhere. bind looks up each required id in a fixed order and wraps the two
 * included sub-layouts in their own binding objects. It constructs the instance once every lookup
 * succeeds and otherwise throws, naming the first id it could not find. An instance holds nothing
 * but these references.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ru.dalmevia.videodozor.DozorView;
import ru.sybetra.providerStories.ui.ProviderStoriesView;
import ru.sybetra.smarthome.R;

/**
 * The constructor is private, so instances come from bind, directly or through inflate, and every
 * public field is set once there.
 */
public final class FragmentFavoriteBinding implements ViewBinding {
  /**
   * The top-level FrameLayout of the tree. bind casts the passed root to FrameLayout only after
   * all lookups succeed, so a root of another type fails there with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ExtendedFloatingActionButton addBtn;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CollapsingToolbarLayout ctl;

  @NonNull
  public final CardView cvContainer;

  @NonNull
  public final ExtendedFloatingActionButton delBtn;

  @NonNull
  public final DozorView dozorView;

  @NonNull
  public final FrameLayout fabBkg;

  @NonNull
  public final FrameLayout flBannerBackground;

  @NonNull
  public final LinearLayout headLayout;

  /**
   * This is a binding object rather than a view. It wraps the sub-layout found under
   * R.id.incDiscountsPartners, and that sub-layout's views are reached through it.
   */
  @NonNull
  public final ItemDiscountsFromPartnersBinding incDiscountsPartners;

  /**
   * Like incDiscountsPartners, this is the binding of the sub-layout found under R.id.incInvoices,
   * not a view itself.
   */
  @NonNull
  public final ItemPaymentInvoiceBannerBinding incInvoices;

  @NonNull
  public final MaterialButton mbAddWidget;

  @NonNull
  public final FloatingActionButton menuBtn;

  @NonNull
  public final RecyclerView parentRV;

  @NonNull
  public final LinearLayout placeholder;

  @NonNull
  public final ProviderStoriesView providerStoriesView;

  /**
   * This is the same object as rootView, because bind assigns the root itself here instead of
   * searching for it.
   */
  @NonNull
  public final FrameLayout rootFavoriteView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Stores references that bind has already checked and does no checking of its own, which is why
   * it is only called from bind.
   */
  private FragmentFavoriteBinding(@NonNull FrameLayout rootView,
      @NonNull ExtendedFloatingActionButton addBtn, @NonNull AppBarLayout appBarLayout,
      @NonNull CollapsingToolbarLayout ctl, @NonNull CardView cvContainer,
      @NonNull ExtendedFloatingActionButton delBtn, @NonNull DozorView dozorView,
      @NonNull FrameLayout fabBkg, @NonNull FrameLayout flBannerBackground,
      @NonNull LinearLayout headLayout,
      @NonNull ItemDiscountsFromPartnersBinding incDiscountsPartners,
      @NonNull ItemPaymentInvoiceBannerBinding incInvoices, @NonNull MaterialButton mbAddWidget,
      @NonNull FloatingActionButton menuBtn, @NonNull RecyclerView parentRV,
      @NonNull LinearLayout placeholder, @NonNull ProviderStoriesView providerStoriesView,
      @NonNull FrameLayout rootFavoriteView, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.addBtn = addBtn;
    this.appBarLayout = appBarLayout;
    this.ctl = ctl;
    this.cvContainer = cvContainer;
    this.delBtn = delBtn;
    this.dozorView = dozorView;
    this.fabBkg = fabBkg;
    this.flBannerBackground = flBannerBackground;
    this.headLayout = headLayout;
    this.incDiscountsPartners = incDiscountsPartners;
    this.incInvoices = incInvoices;
    this.mbAddWidget = mbAddWidget;
    this.menuBtn = menuBtn;
    this.parentRV = parentRV;
    this.placeholder = placeholder;
    this.providerStoriesView = providerStoriesView;
    this.rootFavoriteView = rootFavoriteView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root's layout attributes in the resource are not turned into
   * LayoutParams, so the caller decides how the root is laid out when attaching it.
   */
  @NonNull
  public static FragmentFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching so that the parent still supplies LayoutParams while the
    // call returns the layout's own root instead of the parent. bind needs that root, and the
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_favorite, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavoriteBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step sets id before its lookup, so at a break id holds the id that failed. For example,
    // if addBtn and app_bar_layout are found but ctl is not, id is R.id.ctl and the message names
    // that entry.
    missingId: {
      id = R.id.addBtn;
      // The generic return is cast to the declared type on assignment, so a view that has this id
      // but a different class throws ClassCastException here instead of being reported as missing.
      ExtendedFloatingActionButton addBtn = ViewBindings.findChildViewById(rootView, id);
      if (addBtn == null) {
        break missingId;
      }

      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.ctl;
      CollapsingToolbarLayout ctl = ViewBindings.findChildViewById(rootView, id);
      if (ctl == null) {
        break missingId;
      }

      id = R.id.cv_container;
      CardView cvContainer = ViewBindings.findChildViewById(rootView, id);
      if (cvContainer == null) {
        break missingId;
      }

      id = R.id.delBtn;
      ExtendedFloatingActionButton delBtn = ViewBindings.findChildViewById(rootView, id);
      if (delBtn == null) {
        break missingId;
      }

      id = R.id.dozorView;
      DozorView dozorView = ViewBindings.findChildViewById(rootView, id);
      if (dozorView == null) {
        break missingId;
      }

      id = R.id.fabBkg;
      FrameLayout fabBkg = ViewBindings.findChildViewById(rootView, id);
      if (fabBkg == null) {
        break missingId;
      }

      id = R.id.flBannerBackground;
      FrameLayout flBannerBackground = ViewBindings.findChildViewById(rootView, id);
      if (flBannerBackground == null) {
        break missingId;
      }

      id = R.id.head_layout;
      LinearLayout headLayout = ViewBindings.findChildViewById(rootView, id);
      if (headLayout == null) {
        break missingId;
      }

      id = R.id.incDiscountsPartners;
      // Found as a plain View and then passed to the included layout's own bind. The lookups after
      // it run only once that call returns.
      View incDiscountsPartners = ViewBindings.findChildViewById(rootView, id);
      if (incDiscountsPartners == null) {
        break missingId;
      }
      ItemDiscountsFromPartnersBinding binding_incDiscountsPartners = ItemDiscountsFromPartnersBinding.bind(incDiscountsPartners);

      id = R.id.incInvoices;
      View incInvoices = ViewBindings.findChildViewById(rootView, id);
      if (incInvoices == null) {
        break missingId;
      }
      ItemPaymentInvoiceBannerBinding binding_incInvoices = ItemPaymentInvoiceBannerBinding.bind(incInvoices);

      id = R.id.mb_add_widget;
      MaterialButton mbAddWidget = ViewBindings.findChildViewById(rootView, id);
      if (mbAddWidget == null) {
        break missingId;
      }

      id = R.id.menuBtn;
      FloatingActionButton menuBtn = ViewBindings.findChildViewById(rootView, id);
      if (menuBtn == null) {
        break missingId;
      }

      id = R.id.parentRV;
      RecyclerView parentRV = ViewBindings.findChildViewById(rootView, id);
      if (parentRV == null) {
        break missingId;
      }

      id = R.id.placeholder;
      LinearLayout placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      id = R.id.providerStoriesView;
      ProviderStoriesView providerStoriesView = ViewBindings.findChildViewById(rootView, id);
      if (providerStoriesView == null) {
        break missingId;
      }

      // The root plays this role, so it is cast rather than searched for. The id lookups only
      // cover views below rootView, not rootView itself.
      FrameLayout rootFavoriteView = (FrameLayout) rootView;

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all required views are present. rootView is passed twice, once as the
      // root and once as rootFavoriteView.
      return new FragmentFavoriteBinding((FrameLayout) rootView, addBtn, appBarLayout, ctl,
          cvContainer, delBtn, dozorView, fabBkg, flBannerBackground, headLayout,
          binding_incDiscountsPartners, binding_incInvoices, mbAddWidget, menuBtn, parentRV,
          placeholder, providerStoriesView, rootFavoriteView, swipeRefreshLayout, toolbar);
    }
    // Turns the failing id into its full resource name for the message. The NullPointerException
    // signals a layout that lacks a view this class requires.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
