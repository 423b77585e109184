/*
 * Gives typed access to the views of the activity_widget_config layout, so callers use fields
 * instead of repeated lookups. Either inflate overload builds the view tree and passes it to bind.
 * bind looks up each required child by id and stops at the first one that is absent; only when all
 * ten are found does it call the private constructor. A caller that already has the inflated tree
 * can call bind directly. Every field is final and set once.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.sybetra.smarthome.R;

public final class ActivityWidgetConfigBinding implements ViewBinding {
  /**
   * Top-level view, returned by getRoot(); bind casts it to ConstraintLayout, so a layout rooted
   * in any other type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout ablWidgetConfig;

  @NonNull
  public final MaterialButton btnObjectWidgetize;

  @NonNull
  public final MaterialButton btnWidgetConfigLogin;

  @NonNull
  public final TextInputEditText etCustomName;

  @NonNull
  public final RecyclerView rvWidgetObjects;

  @NonNull
  public final SwipeRefreshLayout srlWidgetConfig;

  @NonNull
  public final TextInputLayout tilCustomName;

  @NonNull
  public final Toolbar toolbarWidgetConfig;

  @NonNull
  public final TextView toolbarWidgetTitle;

  @NonNull
  public final TextView tvNoUserHint;

  /**
   * Private, so every instance comes from bind, which has already checked that no argument is
   * null.
   */
  private ActivityWidgetConfigBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout ablWidgetConfig, @NonNull MaterialButton btnObjectWidgetize,
      @NonNull MaterialButton btnWidgetConfigLogin, @NonNull TextInputEditText etCustomName,
      @NonNull RecyclerView rvWidgetObjects, @NonNull SwipeRefreshLayout srlWidgetConfig,
      @NonNull TextInputLayout tilCustomName, @NonNull Toolbar toolbarWidgetConfig,
      @NonNull TextView toolbarWidgetTitle, @NonNull TextView tvNoUserHint) {
    this.rootView = rootView;
    this.ablWidgetConfig = ablWidgetConfig;
    this.btnObjectWidgetize = btnObjectWidgetize;
    this.btnWidgetConfigLogin = btnWidgetConfigLogin;
    this.etCustomName = etCustomName;
    this.rvWidgetObjects = rvWidgetObjects;
    this.srlWidgetConfig = srlWidgetConfig;
    this.tilCustomName = tilCustomName;
    this.toolbarWidgetConfig = toolbarWidgetConfig;
    this.toolbarWidgetTitle = toolbarWidgetTitle;
    this.tvNoUserHint = tvNoUserHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater ignores the root's layout_ attributes, and the caller must add
   * the returned root to a container itself.
   */
  @NonNull
  public static ActivityWidgetConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because addView is called on it; if false,
   * parent may be null.
   */
  @NonNull
  public static ActivityWidgetConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the new root rather than parent,
    // which is what bind needs. Passing parent still lets the inflater build layout params that
    // suit that parent.
    View root = inflater.inflate(R.layout.activity_widget_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWidgetConfigBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup, so after a break the error can name the view that was
    // not found.
    int id;
    // Each failed lookup breaks to the throw after this block, and only a complete run reaches the
    // return. Lookups run in this fixed order, so if both btnObjectWidgetize and rvWidgetObjects
    // are absent, the message names btnObjectWidgetize.
    missingId: {
      id = R.id.ablWidgetConfig;
      // The result type comes from the variable being assigned, so a view with this id but of
      // another class fails with ClassCastException here instead of yielding null.
      AppBarLayout ablWidgetConfig = ViewBindings.findChildViewById(rootView, id);
      if (ablWidgetConfig == null) {
        break missingId;
      }

      id = R.id.btnObjectWidgetize;
      MaterialButton btnObjectWidgetize = ViewBindings.findChildViewById(rootView, id);
      if (btnObjectWidgetize == null) {
        break missingId;
      }

      id = R.id.btnWidgetConfigLogin;
      MaterialButton btnWidgetConfigLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnWidgetConfigLogin == null) {
        break missingId;
      }

      id = R.id.et_custom_name;
      TextInputEditText etCustomName = ViewBindings.findChildViewById(rootView, id);
      if (etCustomName == null) {
        break missingId;
      }

      id = R.id.rvWidgetObjects;
      RecyclerView rvWidgetObjects = ViewBindings.findChildViewById(rootView, id);
      if (rvWidgetObjects == null) {
        break missingId;
      }

      id = R.id.srlWidgetConfig;
      SwipeRefreshLayout srlWidgetConfig = ViewBindings.findChildViewById(rootView, id);
      if (srlWidgetConfig == null) {
        break missingId;
      }

      id = R.id.til_custom_name;
      TextInputLayout tilCustomName = ViewBindings.findChildViewById(rootView, id);
      if (tilCustomName == null) {
        break missingId;
      }

      id = R.id.toolbarWidgetConfig;
      Toolbar toolbarWidgetConfig = ViewBindings.findChildViewById(rootView, id);
      if (toolbarWidgetConfig == null) {
        break missingId;
      }

      id = R.id.toolbarWidgetTitle;
      TextView toolbarWidgetTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarWidgetTitle == null) {
        break missingId;
      }

      id = R.id.tvNoUserHint;
      TextView tvNoUserHint = ViewBindings.findChildViewById(rootView, id);
      if (tvNoUserHint == null) {
        break missingId;
      }

      // The root is cast only after every lookup has succeeded, so a missing child is reported
      // before a wrong root type.
      return new ActivityWidgetConfigBinding((ConstraintLayout) rootView, ablWidgetConfig,
          btnObjectWidgetize, btnWidgetConfigLogin, etCustomName, rvWidgetObjects, srlWidgetConfig,
          tilCustomName, toolbarWidgetConfig, toolbarWidgetTitle, tvNoUserHint);
    }
    // Turns the int id into its resource name for the message, for example a name ending in
    // id/tvNoUserHint.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
