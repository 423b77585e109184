/*
 * Gives typed access to the dialog_intercom_key_purchase_options layout: a RecyclerView for the
 * list and a TextView header, inside a ConstraintLayout root. The inflate overloads funnel into
 * bind, which checks for the RecyclerView first and then the header before constructing the
 * binding. bind only locates the list; no adapter or items are set here.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.sybetra.smarthome.R;

public final class DialogIntercomKeyPurchaseOptionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvListKeyPurchaseOptions;

  @NonNull
  public final TextView tvNameDialog;

  private DialogIntercomKeyPurchaseOptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvListKeyPurchaseOptions, @NonNull TextView tvNameDialog) {
    this.rootView = rootView;
    this.rvListKeyPurchaseOptions = rvListKeyPurchaseOptions;
    this.tvNameDialog = tvNameDialog;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogIntercomKeyPurchaseOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated without a parent and not attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogIntercomKeyPurchaseOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root itself; the parent only
    // contributes layout params.
    View root = inflater.inflate(R.layout.dialog_intercom_key_purchase_options, parent, false);
    // Relies on parent being non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogIntercomKeyPurchaseOptionsBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // If the RecyclerView is missing, the header is never checked and the error names
    // rvListKeyPurchaseOptions.
    missingId: {
      id = R.id.rvListKeyPurchaseOptions;
      RecyclerView rvListKeyPurchaseOptions = ViewBindings.findChildViewById(rootView, id);
      if (rvListKeyPurchaseOptions == null) {
        break missingId;
      }

      id = R.id.tvNameDialog;
      TextView tvNameDialog = ViewBindings.findChildViewById(rootView, id);
      if (tvNameDialog == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new DialogIntercomKeyPurchaseOptionsBinding((ConstraintLayout) rootView,
          rvListKeyPurchaseOptions, tvNameDialog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
