/*
 * Binds the item_prefix_phone_drop_down layout: a LinearLayout root holding one TextView,
 * prefixDropDownTv. Either inflate overload creates the tree and passes it to bind, which finds
 * the TextView below the root and stores both references. If the TextView is absent, bind throws a
 * NullPointerException carrying the resource name of the id.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.sybetra.smarthome.R;

public final class ItemPrefixPhoneDropDownBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView prefixDropDownTv;

  private ItemPrefixPhoneDropDownBinding(@NonNull LinearLayout rootView,
      @NonNull TextView prefixDropDownTv) {
    this.rootView = rootView;
    this.prefixDropDownTv = prefixDropDownTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPrefixPhoneDropDownBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the inflater no container to derive layout params from, and nothing is
    // attached, so the caller must add getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrefixPhoneDropDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_prefix_phone_drop_down, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrefixPhoneDropDownBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.prefix_drop_down_tv;
      TextView prefixDropDownTv = ViewBindings.findChildViewById(rootView, id);
      if (prefixDropDownTv == null) {
        break missingId;
      }

      // The root is cast unchecked, so a layout whose top element is not a LinearLayout fails here
      // with ClassCastException after the child was found.
      return new ItemPrefixPhoneDropDownBinding((LinearLayout) rootView, prefixDropDownTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
