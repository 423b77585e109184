/*
 * Binds the bottom sheet dialog layout, a CardView root holding a LinearLayout, so callers can
 * reach the card and its inner container. bind needs just one child lookup and treats the root
 * view itself as the card.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.sybetra.smarthome.R;

public final class DialogBottomSheetBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cvBottomDialog;

  @NonNull
  public final LinearLayout llBottomDialog;

  /**
   * rootView and cvBottomDialog receive the same object from bind.
   */
  private DialogBottomSheetBinding(@NonNull CardView rootView, @NonNull CardView cvBottomDialog,
      @NonNull LinearLayout llBottomDialog) {
    this.rootView = rootView;
    this.cvBottomDialog = cvBottomDialog;
    this.llBottomDialog = llBottomDialog;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The card is the root, not a child, so it is taken by casting rather than by an id lookup
      // and can never be missing. A root that is not a CardView throws a ClassCastException here.
      CardView cvBottomDialog = (CardView) rootView;

      // This is the only lookup, so if llBottomDialog is absent, id is R.id.llBottomDialog and the
      // message names it.
      id = R.id.llBottomDialog;
      LinearLayout llBottomDialog = ViewBindings.findChildViewById(rootView, id);
      if (llBottomDialog == null) {
        break missingId;
      }

      return new DialogBottomSheetBinding((CardView) rootView, cvBottomDialog, llBottomDialog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
