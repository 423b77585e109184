/*
 * Wraps the shared guests screen's view tree. The root is a SwipeRefreshLayout holding an app bar
 * with its toolbar, a share button, an address text, a hint text, a RecyclerView of guests and a
 * ConstraintLayout named flSharedRoot. Either inflate overload builds the tree and hands the root
 * to bind. bind resolves each child by id, casts the root for srlSharedRoot, and either returns a
 * binding with every field set or throws naming the first absent id.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

import ru.sybetra.smarthome.R;

public final class ActivitySharedGuestsBinding implements ViewBinding {
  /**
   * Same object as srlSharedRoot; getRoot returns it.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final MaterialButton btnShare;

  /**
   * A ConstraintLayout found among the children, not the root.
   */
  @NonNull
  public final ConstraintLayout flSharedRoot;

  @NonNull
  public final RecyclerView rvSharedGuests;

  @NonNull
  public final SwipeRefreshLayout srlSharedRoot;

  @NonNull
  public final Toolbar toolbarShared;

  @NonNull
  public final TextView tvAddressShared;

  @NonNull
  public final TextView tvSharedHint;

  /**
   * Reachable only from bind, after all eight child views have been found or cast.
   */
  private ActivitySharedGuestsBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull MaterialButton btnShare,
      @NonNull ConstraintLayout flSharedRoot, @NonNull RecyclerView rvSharedGuests,
      @NonNull SwipeRefreshLayout srlSharedRoot, @NonNull Toolbar toolbarShared,
      @NonNull TextView tvAddressShared, @NonNull TextView tvSharedHint) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnShare = btnShare;
    this.flSharedRoot = flSharedRoot;
    this.rvSharedGuests = rvSharedGuests;
    this.srlSharedRoot = srlSharedRoot;
    this.toolbarShared = toolbarShared;
    this.tvAddressShared = tvAddressShared;
    this.tvSharedHint = tvSharedHint;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySharedGuestsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySharedGuestsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens after inflating so bind always receives the layout root. attachToParent
    // true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_shared_guests, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySharedGuestsBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // Lookups follow field order. With btnShare and tvSharedHint both absent, the break comes at
    // btnShare and only that id is reported.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btnShare;
      MaterialButton btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.flSharedRoot;
      ConstraintLayout flSharedRoot = ViewBindings.findChildViewById(rootView, id);
      if (flSharedRoot == null) {
        break missingId;
      }

      id = R.id.rvSharedGuests;
      RecyclerView rvSharedGuests = ViewBindings.findChildViewById(rootView, id);
      if (rvSharedGuests == null) {
        break missingId;
      }

      // The root cannot be found through findChildViewById, which looks only inside children, so
      // it is cast instead. This throws ClassCastException if the layout root is of another type.
      SwipeRefreshLayout srlSharedRoot = (SwipeRefreshLayout) rootView;

      id = R.id.toolbarShared;
      Toolbar toolbarShared = ViewBindings.findChildViewById(rootView, id);
      if (toolbarShared == null) {
        break missingId;
      }

      id = R.id.tvAddressShared;
      TextView tvAddressShared = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressShared == null) {
        break missingId;
      }

      id = R.id.tvSharedHint;
      TextView tvSharedHint = ViewBindings.findChildViewById(rootView, id);
      if (tvSharedHint == null) {
        break missingId;
      }

      return new ActivitySharedGuestsBinding((SwipeRefreshLayout) rootView, appBarLayout, btnShare,
          flSharedRoot, rvSharedGuests, srlSharedRoot, toolbarShared, tvAddressShared, tvSharedHint);
    }
    // id still holds the lookup that broke out, so the message gives that view's full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
