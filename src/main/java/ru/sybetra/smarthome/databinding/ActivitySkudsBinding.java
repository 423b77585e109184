/*
 * Wraps a list screen's view tree, whose root is a ConstraintLayout. The root holds an app bar
 * with a toolbar, a SwipeRefreshLayout, a RecyclerView and an empty-state LinearLayout. Either
 * inflate overload builds the tree and passes it to bind. bind resolves all five children by
 * resource id and throws naming the first absent one. Unlike the layouts whose root is the refresh
 * container, here the SwipeRefreshLayout is a child found by lookup.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import ru.sybetra.smarthome.R;

public final class ActivitySkudsBinding implements ViewBinding {
  /**
   * Returned by getRoot and distinct from every public field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final LinearLayout llEmptyLayout;

  @NonNull
  public final RecyclerView rv;

  /**
   * Located by lookup under the swipe_container id, so it is a descendant of the root, not the
   * root itself.
   */
  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final Toolbar toolbar;

  private ActivitySkudsBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull LinearLayout llEmptyLayout, @NonNull RecyclerView rv,
      @NonNull SwipeRefreshLayout swipeContainer, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.llEmptyLayout = llEmptyLayout;
    this.rv = rv;
    this.swipeContainer = swipeContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySkudsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySkudsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout root reaches bind; a true attachToParent needs a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.activity_skuds, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySkudsBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // Lookups go appbar, ll_empty_layout, rv, swipe_container, toolbar. If rv and toolbar are both
    // absent, the break happens at rv and only rv is reported.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.ll_empty_layout;
      LinearLayout llEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyLayout == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup has passed, so a wrong root type is
      // detected after the child checks, as a ClassCastException.
      return new ActivitySkudsBinding((ConstraintLayout) rootView, appbar, llEmptyLayout, rv,
          swipeContainer, toolbar);
    }
    // The resource name, such as one ending in id/swipe_container, names the layout entry, since
    // the ids use snake case while the fields use camel case.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
