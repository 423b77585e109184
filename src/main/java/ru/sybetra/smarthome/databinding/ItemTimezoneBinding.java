/*
 * Holds the item_timezone layout, a FrameLayout root with one text view, timezoneTv. inflate
 * creates the tree and bind wraps it, throwing if timezone_tv is absent.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.sybetra.smarthome.R;

public final class ItemTimezoneBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same FrameLayout as the private rootView. bind fills both from the one root it is given.
   */
  @NonNull
  public final FrameLayout llRootView;

  @NonNull
  public final TextView timezoneTv;

  private ItemTimezoneBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout llRootView,
      @NonNull TextView timezoneTv) {
    this.rootView = rootView;
    this.llRootView = llRootView;
    this.timezoneTv = timezoneTv;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTimezoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static ItemTimezoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_timezone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws ClassCastException for a root that is not a FrameLayout, and NullPointerException if
   * timezone_tv is not found below the root.
   */
  @NonNull
  public static ItemTimezoneBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The cast runs before id is assigned, so a root of the wrong type fails here and never
      // reaches the missing-view message. id is set before the only break, so it always holds
      // R.id.timezone_tv at the throw.
      FrameLayout llRootView = (FrameLayout) rootView;

      id = R.id.timezone_tv;
      TextView timezoneTv = ViewBindings.findChildViewById(rootView, id);
      if (timezoneTv == null) {
        break missingId;
      }

      return new ItemTimezoneBinding((FrameLayout) rootView, llRootView, timezoneTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
