/*
 * Binds the dialog_qr layout, whose root must be a LinearLayout, to typed fields for five of its
 * child views, including one of the app's own ShimmerFrameLayout class. inflate creates the view
 * tree and hands it to bind. bind resolves the ids in order and stops at the first absent one,
 * putting that id's resource name into a NullPointerException message. Callers receive the views
 * only as a complete set, so no field of a built instance is null.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.sybetra.smarthome.R;
import ru.sybetra.smarthome.views.shimmer.ShimmerFrameLayout;

public final class DialogQrBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivQr;

  @NonNull
  public final AppCompatImageView ivRectangle;

  @NonNull
  public final MaterialButton mbShare;

  @NonNull
  public final ShimmerFrameLayout shimmerQr;

  @NonNull
  public final TextView textView6;

  private DialogQrBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivQr,
      @NonNull AppCompatImageView ivRectangle, @NonNull MaterialButton mbShare,
      @NonNull ShimmerFrameLayout shimmerQr, @NonNull TextView textView6) {
    this.rootView = rootView;
    this.ivQr = ivQr;
    this.ivRectangle = ivRectangle;
    this.mbShare = mbShare;
    this.shimmerQr = shimmerQr;
    this.textView6 = textView6;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQrBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root keeps whatever layout params the layout itself implies and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent is used only to derive layout params, because attachToRoot is false.
    // Adding the root is left to the addView below so that bind always receives the layout's own
    // root.
    View root = inflater.inflate(R.layout.dialog_qr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQrBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.ivQr;
      // findChildViewById infers its result type from this variable, so a view of an incompatible
      // type under this id fails with ClassCastException at this assignment rather than returning
      // null.
      AppCompatImageView ivQr = ViewBindings.findChildViewById(rootView, id);
      if (ivQr == null) {
        break missingId;
      }

      id = R.id.ivRectangle;
      AppCompatImageView ivRectangle = ViewBindings.findChildViewById(rootView, id);
      if (ivRectangle == null) {
        break missingId;
      }

      id = R.id.mbShare;
      MaterialButton mbShare = ViewBindings.findChildViewById(rootView, id);
      if (mbShare == null) {
        break missingId;
      }

      id = R.id.shimmerQr;
      // The shimmer container is looked up like any other view; its type only has to match the
      // class declared on this field.
      ShimmerFrameLayout shimmerQr = ViewBindings.findChildViewById(rootView, id);
      if (shimmerQr == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      // Only the root is cast; a layout whose root is not a LinearLayout fails here after every
      // child was found.
      return new DialogQrBinding((LinearLayout) rootView, ivQr, ivRectangle, mbShare, shimmerQr,
          textView6);
    }
    // getResourceName gives the qualified package:type/entry name of the missing id, so the
    // message identifies the view even without the layout source.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
