/*
 * Gives typed references to the five required views of the fragment_intercom_choice layout, under
 * a CoordinatorLayout root. inflate builds and optionally attaches the tree, then passes the root
 * to bind. bind looks up each id in a fixed order, and it either constructs the binding or throws
 * with the resource name of the first id not found.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.sybetra.smarthome.R;

/**
 * The constructor is private, so bind is where instances are made, and each field is assigned once
 * there.
 */
public final class FragmentIntercomChoiceBinding implements ViewBinding {
  /**
   * The CoordinatorLayout at the top of the tree, obtained in bind by casting the passed root once
   * all lookups pass.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout clErrorPlaceholder;

  @NonNull
  public final MaterialButton mbRetry;

  @NonNull
  public final SwipeRefreshLayout refresher;

  @NonNull
  public final RecyclerView rvIntercoms;

  @NonNull
  public final Toolbar toolbar;

  private FragmentIntercomChoiceBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout clErrorPlaceholder, @NonNull MaterialButton mbRetry,
      @NonNull SwipeRefreshLayout refresher, @NonNull RecyclerView rvIntercoms,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.clErrorPlaceholder = clErrorPlaceholder;
    this.mbRetry = mbRetry;
    this.refresher = refresher;
    this.rvIntercoms = rvIntercoms;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIntercomChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIntercomChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the inflated root rather than the parent. When
    // attachToParent is true, parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_intercom_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIntercomChoiceBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step sets id before looking up the view. If cl_error_placeholder, mb_retry and
    // refresher are found but rv_intercoms is not, id is R.id.rv_intercoms at the break and the
    // message names it.
    missingId: {
      id = R.id.cl_error_placeholder;
      // A view with this id but of another class fails with ClassCastException on assignment
      // rather than being reported as missing.
      ConstraintLayout clErrorPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (clErrorPlaceholder == null) {
        break missingId;
      }

      id = R.id.mb_retry;
      MaterialButton mbRetry = ViewBindings.findChildViewById(rootView, id);
      if (mbRetry == null) {
        break missingId;
      }

      id = R.id.refresher;
      SwipeRefreshLayout refresher = ViewBindings.findChildViewById(rootView, id);
      if (refresher == null) {
        break missingId;
      }

      id = R.id.rv_intercoms;
      RecyclerView rvIntercoms = ViewBindings.findChildViewById(rootView, id);
      if (rvIntercoms == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all five views are found. A root that is not a CoordinatorLayout makes
      // this cast throw.
      return new FragmentIntercomChoiceBinding((CoordinatorLayout) rootView, clErrorPlaceholder,
          mbRetry, refresher, rvIntercoms, toolbar);
    }
    // Looks up the name of the id that failed, so the thrown NullPointerException identifies the
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
