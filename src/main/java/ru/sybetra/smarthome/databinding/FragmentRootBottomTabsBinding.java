/*
 * Holds typed references to the views of the fragment_root_bottom_tabs layout: a ComposeView for
 * the bottom navigation and a FragmentContainerView that hosts the tab content, both under a
 * LinearLayout root. The inflate methods build the view tree and pass it to bind. bind looks up
 * each child by id and either returns a complete binding or throws, naming the first id it could
 * not find.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.sybetra.smarthome.R;

public final class FragmentRootBottomTabsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ComposeView composeBottomNav;

  @NonNull
  public final FragmentContainerView navBottomMenuHost;

  @NonNull
  public final LinearLayout rootMainView;

  /**
   * This constructor is reached only from bind, after every lookup has succeeded, so no field is
   * ever null.
   */
  private FragmentRootBottomTabsBinding(@NonNull LinearLayout rootView,
      @NonNull ComposeView composeBottomNav, @NonNull FragmentContainerView navBottomMenuHost,
      @NonNull LinearLayout rootMainView) {
    this.rootView = rootView;
    this.composeBottomNav = composeBottomNav;
    this.navBottomMenuHost = navBottomMenuHost;
    this.rootMainView = rootMainView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRootBottomTabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRootBottomTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, and attaching is done by hand below. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_root_bottom_tabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRootBottomTabsBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id of the view
    // it could not find, which is then used for the error message below.
    missingId: {
      id = R.id.composeBottomNav;
      ComposeView composeBottomNav = ViewBindings.findChildViewById(rootView, id);
      if (composeBottomNav == null) {
        break missingId;
      }

      id = R.id.nav_bottom_menu_host;
      FragmentContainerView navBottomMenuHost = ViewBindings.findChildViewById(rootView, id);
      if (navBottomMenuHost == null) {
        break missingId;
      }

      // rootMainView is the root view itself, so it is the same object that getRoot returns. If
      // the layout's root is not a LinearLayout, the cast throws ClassCastException.
      LinearLayout rootMainView = (LinearLayout) rootView;

      return new FragmentRootBottomTabsBinding((LinearLayout) rootView, composeBottomNav,
          navBottomMenuHost, rootMainView);
    }
    // getResourceName turns the numeric id into a readable package:type/entry name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
