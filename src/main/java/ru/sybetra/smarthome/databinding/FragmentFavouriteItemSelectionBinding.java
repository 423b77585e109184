/*
 * Gives typed, final references to the seven required views of the
 * fragment_favourite_item_selection layout. inflate builds the tree from that layout, optionally
 * attaches it to a parent, and passes the root to bind. bind looks up each id in a fixed order,
 * and it either constructs the binding or throws with the resource name of the first id it cannot
 * find.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

import ru.sybetra.smarthome.R;

/**
 * Instances come only from bind, because the constructor is private, and each public field is
 * assigned once.
 */
public final class FragmentFavouriteItemSelectionBinding implements ViewBinding {
  /**
   * The LinearLayout at the top of the tree, returned by getRoot. bind obtains it by casting the
   * passed root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final MaterialButton mbActionButton;

  @NonNull
  public final LinearLayout placeholder;

  @NonNull
  public final SwipeRefreshLayout refresher;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvProblemDescription;

  private FragmentFavouriteItemSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull MaterialButton mbActionButton,
      @NonNull LinearLayout placeholder, @NonNull SwipeRefreshLayout refresher,
      @NonNull RecyclerView rvItems, @NonNull Toolbar toolbar,
      @NonNull TextView tvProblemDescription) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.mbActionButton = mbActionButton;
    this.placeholder = placeholder;
    this.refresher = refresher;
    this.rvItems = rvItems;
    this.toolbar = toolbar;
    this.tvProblemDescription = tvProblemDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavouriteItemSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes from the resource are not applied
    // until the caller attaches it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavouriteItemSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated root, not the parent, is returned for bind. When
    // attachToParent is true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_favourite_item_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavouriteItemSelectionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run in field order and set id first. If appbar, mb_action_button and placeholder are
    // found but refresher is not, id is R.id.refresher at the break and the exception names it.
    missingId: {
      id = R.id.appbar;
      // A view that has this id but a different class fails with ClassCastException on assignment,
      // not with the missing-view message.
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.mb_action_button;
      MaterialButton mbActionButton = ViewBindings.findChildViewById(rootView, id);
      if (mbActionButton == null) {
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

      id = R.id.rv_items;
      RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_problem_description;
      TextView tvProblemDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvProblemDescription == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only here, after all seven lookups, so a root of a
      // different type shows up as ClassCastException only when every view exists.
      return new FragmentFavouriteItemSelectionBinding((LinearLayout) rootView, appbar,
          mbActionButton, placeholder, refresher, rvItems, toolbar, tvProblemDescription);
    }
    // Builds the message from the resource name of whichever id was set last before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
