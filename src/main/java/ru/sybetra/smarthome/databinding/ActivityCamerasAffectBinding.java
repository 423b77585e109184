/*
 * Binds the cameras activity layout, whose ConstraintLayout root holds eight required children: an
 * app bar, a toolbar, a swipe-to-refresh container, a RecyclerView, an empty-state layout and
 * three filter views. inflate hands the inflated hierarchy to bind. bind resolves the children in
 * a fixed order, then returns a binding whose fields are all non-null or throws, naming the first
 * missing id. The fields are final, so a binding stays tied to the hierarchy it was built from.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import ru.sybetra.smarthome.R;

public final class ActivityCamerasAffectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * A second ConstraintLayout, separate from the private root; the two share a type, so only the
   * id tells them apart.
   */
  @NonNull
  public final ConstraintLayout clFilterFab;

  @NonNull
  public final CardView cvFilterButton;

  @NonNull
  public final CardView cvIsFiltered;

  @NonNull
  public final LinearLayout llEmptyLayout;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final Toolbar toolbar;

  private ActivityCamerasAffectBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull ConstraintLayout clFilterFab,
      @NonNull CardView cvFilterButton, @NonNull CardView cvIsFiltered,
      @NonNull LinearLayout llEmptyLayout, @NonNull RecyclerView rv,
      @NonNull SwipeRefreshLayout swipeContainer, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.clFilterFab = clFilterFab;
    this.cvFilterButton = cvFilterButton;
    this.cvIsFiltered = cvIsFiltered;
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
  public static ActivityCamerasAffectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCamerasAffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates R.layout.activity_cameras_affect; at this point parent only supplies layout params.
    View root = inflater.inflate(R.layout.activity_cameras_affect, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCamerasAffectBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order of the fields. When several views are missing, the first in this
    // order is reported. Example: if cv_is_filtered and rv are both absent, bind breaks at
    // cv_is_filtered and never looks up rv.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.cl_filter_fab;
      ConstraintLayout clFilterFab = ViewBindings.findChildViewById(rootView, id);
      if (clFilterFab == null) {
        break missingId;
      }

      id = R.id.cv_filter_button;
      CardView cvFilterButton = ViewBindings.findChildViewById(rootView, id);
      if (cvFilterButton == null) {
        break missingId;
      }

      id = R.id.cv_is_filtered;
      CardView cvIsFiltered = ViewBindings.findChildViewById(rootView, id);
      if (cvIsFiltered == null) {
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

      // The root is cast to ConstraintLayout, and the found children are passed in the
      // constructor's parameter order; appbar and toolbar differ in type, but the two CardViews do
      // not, so swapping them would still compile.
      return new ActivityCamerasAffectBinding((ConstraintLayout) rootView, appbar, clFilterFab,
          cvFilterButton, cvIsFiltered, llEmptyLayout, rv, swipeContainer, toolbar);
    }
    // Turns the failing numeric id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
