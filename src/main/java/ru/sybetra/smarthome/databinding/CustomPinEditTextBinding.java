/*
 * Binds a PIN digit layout: a FrameLayout root holding a background ImageView and an EditText.
 * inflate creates the tree, and bind finds both children by id, returning the binding or throwing
 * a NullPointerException that names the first missing one.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.sybetra.smarthome.R;

public final class CustomPinEditTextBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView backCircleIv;

  @NonNull
  public final EditText editText;

  private CustomPinEditTextBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView backCircleIv, @NonNull EditText editText) {
    this.rootView = rootView;
    this.backCircleIv = backCircleIv;
    this.editText = editText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomPinEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomPinEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens by hand after inflation, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.custom_pin_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomPinEditTextBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // back_circle_iv is checked first, so if both children are absent the message names
      // back_circle_iv.
      id = R.id.back_circle_iv;
      ImageView backCircleIv = ViewBindings.findChildViewById(rootView, id);
      if (backCircleIv == null) {
        break missingId;
      }

      id = R.id.edit_text;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, after both lookups
      // succeed.
      return new CustomPinEditTextBinding((FrameLayout) rootView, backCircleIv, editText);
    }
    // getResourceName yields the full package:type/name string used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
