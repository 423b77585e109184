/*
 * Binds the add-favorite-items activity layout, whose LinearLayout root holds an app bar, a
 * toolbar and a FrameLayout child with id rootView. inflate hands the hierarchy to bind, which
 * resolves the three children in order and throws on the first one it cannot find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import ru.sybetra.smarthome.R;

public final class ActivityAddFavoriteItemsBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot; the name rootView belongs to the public FrameLayout
   * field below.
   */
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * A child view with id R.id.rootView, not the root of the binding; getRoot returns the root.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  private ActivityAddFavoriteItemsBinding(@NonNull LinearLayout rootLayout,
      @NonNull AppBarLayout appbar, @NonNull FrameLayout rootView, @NonNull Toolbar toolbar) {
    this.rootLayout = rootLayout;
    this.appbar = appbar;
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityAddFavoriteItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddFavoriteItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_add_favorite_items, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddFavoriteItemsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.rootView;
      // The trailing underscore keeps this local apart from the rootView parameter, which the
      // later lookups and the cast below still need.
      FrameLayout rootView_ = ViewBindings.findChildViewById(rootView, id);
      if (rootView_ == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Here rootView is the parameter, cast to LinearLayout, while rootView_ becomes the public
      // FrameLayout field.
      return new ActivityAddFavoriteItemsBinding((LinearLayout) rootView, appbar, rootView_,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
