/*
 * Binds the views of the fragment_password_change layout: a custom toolbar, three text-input
 * layouts each paired with an edit field for the current, new and confirmed password, and a change
 * button. Inflation goes through inflate, which creates the tree and calls bind. bind fetches all
 * eight children by id in a fixed order and builds the binding only when every one is found;
 * otherwise it throws, naming the first absent id. The root itself is taken as a ConstraintLayout
 * with no lookup.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.sybetra.smarthome.R;
import ru.sybetra.smarthome.views.customView.toolbar.CustomToolbar;

public final class FragmentPasswordChangeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton mbChangePassword;

  /**
   * Each edit field and its TextInputLayout are looked up independently from the root; bind does
   * not check that one sits inside the other.
   */
  @NonNull
  public final TextInputEditText tetConfirmNewPassword;

  @NonNull
  public final TextInputEditText tetCurrentPassword;

  @NonNull
  public final TextInputEditText tetNewPassword;

  @NonNull
  public final TextInputLayout tilConfirmNewPassword;

  @NonNull
  public final TextInputLayout tilCurrentPassword;

  @NonNull
  public final TextInputLayout tilNewPassword;

  /**
   * If the view with id toolbar is of another class, the assignment in bind throws
   * ClassCastException rather than reporting a missing view.
   */
  @NonNull
  public final CustomToolbar toolbar;

  /**
   * Called only from bind; several parameters share a type, so swapped arguments would still
   * compile but would bind the wrong field to a view.
   */
  private FragmentPasswordChangeBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton mbChangePassword, @NonNull TextInputEditText tetConfirmNewPassword,
      @NonNull TextInputEditText tetCurrentPassword, @NonNull TextInputEditText tetNewPassword,
      @NonNull TextInputLayout tilConfirmNewPassword, @NonNull TextInputLayout tilCurrentPassword,
      @NonNull TextInputLayout tilNewPassword, @NonNull CustomToolbar toolbar) {
    this.rootView = rootView;
    this.mbChangePassword = mbChangePassword;
    this.tetConfirmNewPassword = tetConfirmNewPassword;
    this.tetCurrentPassword = tetCurrentPassword;
    this.tetNewPassword = tetNewPassword;
    this.tilConfirmNewPassword = tilConfirmNewPassword;
    this.tilCurrentPassword = tilCurrentPassword;
    this.tilNewPassword = tilNewPassword;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPasswordChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPasswordChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the root is added with addView below, so
    // inflation is identical in both cases.
    View root = inflater.inflate(R.layout.fragment_password_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPasswordChangeBinding bind(@NonNull View rootView) {
    // On the first missing required view, jumps to the error below with its id.
    int id;
    missingId: {
      // Lookups start with the button and end with the toolbar. If several views are missing, only
      // the first in this order is reported; for example, a layout lacking both tetNewPassword and
      // toolbar reports tetNewPassword.
      id = R.id.mbChangePassword;
      MaterialButton mbChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (mbChangePassword == null) {
        break missingId;
      }

      id = R.id.tetConfirmNewPassword;
      TextInputEditText tetConfirmNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (tetConfirmNewPassword == null) {
        break missingId;
      }

      id = R.id.tetCurrentPassword;
      TextInputEditText tetCurrentPassword = ViewBindings.findChildViewById(rootView, id);
      if (tetCurrentPassword == null) {
        break missingId;
      }

      id = R.id.tetNewPassword;
      TextInputEditText tetNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (tetNewPassword == null) {
        break missingId;
      }

      id = R.id.tilConfirmNewPassword;
      TextInputLayout tilConfirmNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilConfirmNewPassword == null) {
        break missingId;
      }

      id = R.id.tilCurrentPassword;
      TextInputLayout tilCurrentPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilCurrentPassword == null) {
        break missingId;
      }

      id = R.id.tilNewPassword;
      TextInputLayout tilNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilNewPassword == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CustomToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, so a root of another type throws
      // ClassCastException only after all eight lookups have succeeded.
      return new FragmentPasswordChangeBinding((ConstraintLayout) rootView, mbChangePassword,
          tetConfirmNewPassword, tetCurrentPassword, tetNewPassword, tilConfirmNewPassword,
          tilCurrentPassword, tilNewPassword, toolbar);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
