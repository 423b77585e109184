/*
 * Gives typed access to the two buttons of the dialog_confirm_gain_access layout,
 * btnCancelConfirmGain and btnOkConfirmGain, under a CardView root. Callers get it from inflate,
 * which inflates the layout and hands the root to bind, or call bind directly on an existing root.
 * Either way the result holds non-null views, or bind throws.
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

import com.google.android.material.button.MaterialButton;

import ru.sybetra.smarthome.R;

public final class DialogConfirmGainAccessBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MaterialButton btnCancelConfirmGain;

  @NonNull
  public final MaterialButton btnOkConfirmGain;

  /**
   * Private; bind supplies both buttons only after finding them.
   */
  private DialogConfirmGainAccessBinding(@NonNull CardView rootView,
      @NonNull MaterialButton btnCancelConfirmGain, @NonNull MaterialButton btnOkConfirmGain) {
    this.rootView = rootView;
    this.btnCancelConfirmGain = btnCancelConfirmGain;
    this.btnOkConfirmGain = btnOkConfirmGain;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirmGainAccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmGainAccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the CardView root itself; parent only lends layout
    // params.
    View root = inflater.inflate(R.layout.dialog_confirm_gain_access, parent, false);
    if (attachToParent) {
      // NullPointerException results if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmGainAccessBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    // Cancel is looked up before OK, so when both are absent the error reports
    // btnCancelConfirmGain.
    missingId: {
      id = R.id.btnCancelConfirmGain;
      MaterialButton btnCancelConfirmGain = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelConfirmGain == null) {
        break missingId;
      }

      id = R.id.btnOkConfirmGain;
      MaterialButton btnOkConfirmGain = ViewBindings.findChildViewById(rootView, id);
      if (btnOkConfirmGain == null) {
        break missingId;
      }

      // Both buttons were found; the cast throws ClassCastException unless the root is a CardView.
      return new DialogConfirmGainAccessBinding((CardView) rootView, btnCancelConfirmGain,
          btnOkConfirmGain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
