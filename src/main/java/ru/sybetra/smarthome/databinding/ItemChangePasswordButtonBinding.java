/*
 * Wraps the item_change_password_button layout so callers reach its single child button through a
 * typed field instead of an id lookup. Both inflate overloads end in bind, which finds the button
 * under the root and casts the root to LinearLayout. If the button is absent, bind throws a
 * NullPointerException naming its resource.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.sybetra.smarthome.R;
import ru.sybetra.smarthome.views.customView.linearButton.ui.LinearButtonBig;

public final class ItemChangePasswordButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearButtonBig lbChangePassword;

  private ItemChangePasswordButtonBinding(@NonNull LinearLayout rootView,
      @NonNull LinearButtonBig lbChangePassword) {
    this.rootView = rootView;
    this.lbChangePassword = lbChangePassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChangePasswordButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChangePasswordButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so it only supplies layout parameters and the
    // returned view is the inflated root itself. Attaching happens separately below.
    View root = inflater.inflate(R.layout.item_change_password_button, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChangePasswordButtonBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.lb_change_password;
      LinearButtonBig lbChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (lbChangePassword == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new ItemChangePasswordButtonBinding((LinearLayout) rootView, lbChangePassword);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
