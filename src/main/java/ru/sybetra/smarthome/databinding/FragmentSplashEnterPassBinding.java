/*
 * Holds the fragment_splash_enter_pass layout, whose root must be a LinearLayout, in typed fields
 * for its five required child views. An inflate overload builds the layout and hands the root to
 * bind. bind checks the children in declaration order and throws naming the first missing ID;
 * otherwise it casts the root and calls the private constructor.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.sybetra.smarthome.R;

public final class FragmentSplashEnterPassBinding implements ViewBinding {
  /**
   * Typed as LinearLayout so getRoot needs no cast by callers; bind enforces the type with a cast
   * that throws ClassCastException for any other root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView loginText;

  @NonNull
  public final MaterialButton next;

  @NonNull
  public final TextInputEditText passField;

  @NonNull
  public final TextInputLayout textInputLayout;

  @NonNull
  public final Toolbar toolbar;

  private FragmentSplashEnterPassBinding(@NonNull LinearLayout rootView, @NonNull TextView loginText,
      @NonNull MaterialButton next, @NonNull TextInputEditText passField,
      @NonNull TextInputLayout textInputLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.loginText = loginText;
    this.next = next;
    this.passField = passField;
    this.textInputLayout = textInputLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSplashEnterPassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSplashEnterPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so the returned view is the layout root; attaching is done by
    // hand below, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_splash_enter_pass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSplashEnterPassBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out here with id still set to the failing ID; success returns from
    // inside the block.
    missingId: {
      id = R.id.loginText;
      TextView loginText = ViewBindings.findChildViewById(rootView, id);
      if (loginText == null) {
        break missingId;
      }

      id = R.id.next;
      MaterialButton next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.passField;
      TextInputEditText passField = ViewBindings.findChildViewById(rootView, id);
      if (passField == null) {
        break missingId;
      }

      id = R.id.textInputLayout;
      TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast runs only after every child was found, so a missing view is reported before a
      // wrong root type.
      return new FragmentSplashEnterPassBinding((LinearLayout) rootView, loginText, next, passField,
          textInputLayout, toolbar);
    }
    // For example, if loginText is found but next is not, the message carries the resource name of
    // R.id.next.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
