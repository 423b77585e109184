/*
 * Binds the item_fav_selection_title layout, whose only view is its root TextView, so no child
 * lookups occur. Both inflate overloads optionally attach the root to a parent and then pass it to
 * bind.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.sybetra.smarthome.R;

public final class ItemFavSelectionTitleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemFavSelectionTitleBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFavSelectionTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFavSelectionTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so root is the TextView itself; attaching, if requested,
    // follows below.
    View root = inflater.inflate(R.layout.item_fav_selection_title, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFavSelectionTitleBinding bind(@NonNull View rootView) {
    // Rejects null explicitly, since the cast below would accept null and produce a binding with a
    // null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a TextView.
    return new ItemFavSelectionTitleBinding((TextView) rootView);
  }
}
