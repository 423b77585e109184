/*
 * Holds typed references to the views of the dialog_profile_enter_amount layout, so callers reach
 * them without repeated id lookups. Either inflate overload inflates that layout and passes the
 * root to bind. bind looks up eight child views by id in a fixed order and builds the instance
 * only when every one is found. If one is absent, it throws a NullPointerException naming the
 * first missing id. Each reference is final and set once by the private constructor, so a built
 * instance never holds a null view.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.sybetra.smarthome.R;

public final class DialogProfileEnterAmountBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; each public field below refers to a descendant of
   * it found in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText etAmount;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final MaterialButton mbPay;

  @NonNull
  public final TextInputLayout tilAmount;

  @NonNull
  public final TextView tvContract;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvPay;

  private DialogProfileEnterAmountBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText etAmount, @NonNull EditText etEmail, @NonNull ImageView ivClose,
      @NonNull MaterialButton mbPay, @NonNull TextInputLayout tilAmount,
      @NonNull TextView tvContract, @NonNull TextView tvError, @NonNull TextView tvPay) {
    this.rootView = rootView;
    this.etAmount = etAmount;
    this.etEmail = etEmail;
    this.ivClose = ivClose;
    this.mbPay = mbPay;
    this.tilAmount = tilAmount;
    this.tvContract = tvContract;
    this.tvError = tvError;
    this.tvPay = tvPay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProfileEnterAmountBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProfileEnterAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent only lets the inflater build layout params
    // that suit it, and attaching is done separately below.
    View root = inflater.inflate(R.layout.dialog_profile_enter_amount, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, otherwise this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProfileEnterAmountBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.etAmount;
      TextInputEditText etAmount = ViewBindings.findChildViewById(rootView, id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.etEmail;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.mbPay;
      MaterialButton mbPay = ViewBindings.findChildViewById(rootView, id);
      if (mbPay == null) {
        break missingId;
      }

      id = R.id.tilAmount;
      TextInputLayout tilAmount = ViewBindings.findChildViewById(rootView, id);
      if (tilAmount == null) {
        break missingId;
      }

      id = R.id.tvContract;
      TextView tvContract = ViewBindings.findChildViewById(rootView, id);
      if (tvContract == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvPay;
      TextView tvPay = ViewBindings.findChildViewById(rootView, id);
      if (tvPay == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even when all
      // eight children were found.
      return new DialogProfileEnterAmountBinding((ConstraintLayout) rootView, etAmount, etEmail,
          ivClose, mbPay, tilAmount, tvContract, tvError, tvPay);
    }
    // id still holds the last id tried, so if both etAmount and tvPay are missing the message
    // names etAmount, the one checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
