/*
 * Binds the item_city layout to typed fields: bind uses the root itself as llRootView and looks up
 * two text views beneath it, and both inflate overloads route through bind. Lookups run in field
 * order, so if several children are missing, only the first one's resource name reaches the
 * exception message.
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

public final class ItemCityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout llRootView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSelectedMarker;

  private ItemCityBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout llRootView,
      @NonNull TextView tvName, @NonNull TextView tvSelectedMarker) {
    this.rootView = rootView;
    this.llRootView = llRootView;
    this.tvName = tvName;
    this.tvSelectedMarker = tvSelectedMarker;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent only contributes layout parameters, so root is the item's
    // own FrameLayout rather than the parent.
    View root = inflater.inflate(R.layout.item_city, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCityBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // llRootView is the root, not a child, so it and getRoot() return the same object. If the
      // root is not a FrameLayout, this cast throws ClassCastException before any child lookup
      // runs.
      FrameLayout llRootView = (FrameLayout) rootView;

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvSelectedMarker;
      TextView tvSelectedMarker = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedMarker == null) {
        break missingId;
      }

      return new ItemCityBinding((FrameLayout) rootView, llRootView, tvName, tvSelectedMarker);
    }
    // Reached only through break, so id holds the last id assigned, which is the one whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
