/*
 * Binds the fragment_active_devices_control layout, which is rooted at a LinearLayout, to three
 * typed child views. inflate produces the tree, and bind checks that the list, the refresh layout
 * and the toolbar all exist before building the binding.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.sybetra.smarthome.R;

/**
 * Fields are final and filled only through bind, so a constructed binding always holds all three
 * views.
 */
public final class FragmentActiveDevicesControlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvDevices;

  @NonNull
  public final SwipeRefreshLayout swipeRefresher;

  @NonNull
  public final Toolbar toolbar;

  private FragmentActiveDevicesControlBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvDevices, @NonNull SwipeRefreshLayout swipeRefresher,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.rvDevices = rvDevices;
    this.swipeRefresher = swipeRefresher;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActiveDevicesControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActiveDevicesControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the layout root is returned. The caller's parent, which must
    // be non-null if attachToParent is true, only provides layout parameters until addView runs.
    View root = inflater.inflate(R.layout.fragment_active_devices_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActiveDevicesControlBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks out with id still naming that view, and the exception after the
    // block reports it. For example, if rv_devices were missing, swipe_refresher and toolbar would
    // not be looked up at all.
    missingId: {
      id = R.id.rv_devices;
      RecyclerView rvDevices = ViewBindings.findChildViewById(rootView, id);
      if (rvDevices == null) {
        break missingId;
      }

      id = R.id.swipe_refresher;
      SwipeRefreshLayout swipeRefresher = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresher == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentActiveDevicesControlBinding((LinearLayout) rootView, rvDevices,
          swipeRefresher, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
