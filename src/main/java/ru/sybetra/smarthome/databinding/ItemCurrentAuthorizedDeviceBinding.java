/*
 * Binds the item_current_authorized_device layout, whose CardView root holds a divider and two
 * LinearButtonBig buttons. bind resolves the three children in declaration order and stops at the
 * first one absent, reporting its resource name in a NullPointerException. Both inflate overloads
 * inflate without attaching, optionally add the root to the parent, then delegate to bind.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.sybetra.smarthome.R;
import ru.sybetra.smarthome.views.customView.linearButton.ui.LinearButtonBig;

public final class ItemCurrentAuthorizedDeviceBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearButtonBig lbCurrentDevice;

  @NonNull
  public final LinearButtonBig lbTerminateOtherSessions;

  private ItemCurrentAuthorizedDeviceBinding(@NonNull CardView rootView, @NonNull View divider,
      @NonNull LinearButtonBig lbCurrentDevice,
      @NonNull LinearButtonBig lbTerminateOtherSessions) {
    this.rootView = rootView;
    this.divider = divider;
    this.lbCurrentDevice = lbCurrentDevice;
    this.lbTerminateOtherSessions = lbTerminateOtherSessions;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCurrentAuthorizedDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCurrentAuthorizedDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false makes the inflater return the layout's own root, which bind
    // expects; parent only provides layout parameters.
    View root = inflater.inflate(R.layout.item_current_authorized_device, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCurrentAuthorizedDeviceBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.divider;
      // The divider is typed as plain View, so any view class carrying this id satisfies the
      // lookup.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.lb_current_device;
      LinearButtonBig lbCurrentDevice = ViewBindings.findChildViewById(rootView, id);
      if (lbCurrentDevice == null) {
        break missingId;
      }

      id = R.id.lb_terminate_other_sessions;
      LinearButtonBig lbTerminateOtherSessions = ViewBindings.findChildViewById(rootView, id);
      if (lbTerminateOtherSessions == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a CardView, even
      // after all three children were found.
      return new ItemCurrentAuthorizedDeviceBinding((CardView) rootView, divider, lbCurrentDevice,
          lbTerminateOtherSessions);
    }
    // id still holds the value assigned just before the failed lookup. For example, if only
    // lb_terminate_other_sessions is missing, that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
