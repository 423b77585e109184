/*
 * Wraps the dialog_finger_print layout, exposing its CardView root, an ImageView, a MaterialButton
 * and a TextView as non-null final fields. Either inflate overload reads the layout and hands the
 * root to bind, which finds the three children by id and builds the binding or throws a
 * NullPointerException naming the first missing id.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.sybetra.smarthome.R;

public final class DialogFingerPrintBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView fingerView;

  @NonNull
  public final MaterialButton mbCancelButton;

  @NonNull
  public final TextView tvTitle;

  private DialogFingerPrintBinding(@NonNull CardView rootView, @NonNull ImageView fingerView,
      @NonNull MaterialButton mbCancelButton, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.fingerView = fingerView;
    this.mbCancelButton = mbCancelButton;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFingerPrintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFingerPrintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; addView below does it instead, and needs parent non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_finger_print, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFingerPrintBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it identifies the failing one; a
    // layout without fingerView reports fingerView even if the others are also absent.
    missingId: {
      id = R.id.fingerView;
      ImageView fingerView = ViewBindings.findChildViewById(rootView, id);
      if (fingerView == null) {
        break missingId;
      }

      id = R.id.mb_cancel_button;
      MaterialButton mbCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (mbCancelButton == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the view passed in is not a CardView.
      return new DialogFingerPrintBinding((CardView) rootView, fingerView, mbCancelButton, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
