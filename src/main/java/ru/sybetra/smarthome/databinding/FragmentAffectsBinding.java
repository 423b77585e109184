/*
 * Gives typed access to the fragment_affects layout: two card views, an empty-state layout, a list
 * and a swipe-refresh container. The inflate overloads build the tree and pass its root to bind.
 * bind looks the five ids up in order, stops at the first one missing and reports its resource
 * name; when all are present it builds the binding with the root cast to ConstraintLayout.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.sybetra.smarthome.R;

public final class FragmentAffectsBinding implements ViewBinding {
  /**
   * Same view that bind received; getRoot returns it without a cast at the call site.
   */
  @NonNull
  private final ConstraintLayout rootView;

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

  /**
   * Called only by bind, after every reference has been checked for null.
   */
  private FragmentAffectsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvFilterButton, @NonNull CardView cvIsFiltered,
      @NonNull LinearLayout llEmptyLayout, @NonNull RecyclerView rv,
      @NonNull SwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.cvFilterButton = cvFilterButton;
    this.cvIsFiltered = cvIsFiltered;
    this.llEmptyLayout = llEmptyLayout;
    this.rv = rv;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAffectsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root has no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAffectsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the layout params; attaching happens through addView, so a null
    // parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.fragment_affects, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAffectsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups follow this order: if cv_filter_button is found but cv_is_filtered is not, the
      // message names cv_is_filtered and the remaining ids are skipped.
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

      return new FragmentAffectsBinding((ConstraintLayout) rootView, cvFilterButton, cvIsFiltered,
          llEmptyLayout, rv, swipeContainer);
    }
    // Maps the id held at the break to its full resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
