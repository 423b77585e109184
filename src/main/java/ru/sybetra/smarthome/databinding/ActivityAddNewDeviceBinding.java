/*
 * Binds the add-new-device activity layout: a LinearLayout root holding a FrameLayout with id
 * cl_content_layout and a toolbar, both required. inflate hands the hierarchy to bind, which looks
 * the two ids up in order and throws, naming the first one that is absent.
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

import ru.sybetra.smarthome.R;

public final class ActivityAddNewDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as FrameLayout; if the layout declared another class under this id, the generic lookup's
   * result would throw ClassCastException on assignment.
   */
  @NonNull
  public final FrameLayout clContentLayout;

  @NonNull
  public final Toolbar toolbar;

  private ActivityAddNewDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout clContentLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.clContentLayout = clContentLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddNewDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddNewDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the layout root take parent's layout params without being
    // attached yet.
    View root = inflater.inflate(R.layout.activity_add_new_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddNewDeviceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_content_layout;
      FrameLayout clContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (clContentLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityAddNewDeviceBinding((LinearLayout) rootView, clContentLayout, toolbar);
    }
    // Reached only on a missing view. If cl_content_layout is missing, the toolbar is never looked
    // up, and the message names cl_content_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
