/*
 * Binds R.layout.fragment_connect_to_wifi_start_page, a ConstraintLayout holding two
 * MaterialButtons, one ImageView and two TextViews. inflate builds the view tree and hands its
 * root to bind. bind fetches each child by id, stopping at the first one missing, and either
 * returns the finished binding or throws. Fields are final and public, so fragments read them
 * directly once the binding exists.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.sybetra.smarthome.R;

public final class FragmentConnectToWifiStartPageBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot. bind requires it to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnAuto;

  @NonNull
  public final MaterialButton btnManual;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView12;

  /**
   * Private constructor: instances exist only after bind has found every child.
   */
  private FragmentConnectToWifiStartPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnAuto, @NonNull MaterialButton btnManual,
      @NonNull ImageView imageView4, @NonNull TextView textView11, @NonNull TextView textView12) {
    this.rootView = rootView;
    this.btnAuto = btnAuto;
    this.btnManual = btnManual;
    this.imageView4 = imageView4;
    this.textView11 = textView11;
    this.textView12 = textView12;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConnectToWifiStartPageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root's layout_ attributes are ignored during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConnectToWifiStartPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while forcing attach to false gives the root the parent's layout params
    // without adding it yet.
    View root = inflater.inflate(R.layout.fragment_connect_to_wifi_start_page, parent, false);
    // When attachToParent is true the parent must be non-null, as addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConnectToWifiStartPageBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by resource name.
    int id;
    // Each failed lookup breaks to the throw after this block, with id still set to the view that
    // was not found. Because checks run in field order, btnAuto is reported before any later view
    // is even searched for.
    missingId: {
      id = R.id.btnAuto;
      MaterialButton btnAuto = ViewBindings.findChildViewById(rootView, id);
      if (btnAuto == null) {
        break missingId;
      }

      id = R.id.btnManual;
      MaterialButton btnManual = ViewBindings.findChildViewById(rootView, id);
      if (btnManual == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      // The cast to ConstraintLayout fails with ClassCastException if the layout's root is another
      // type.
      return new FragmentConnectToWifiStartPageBinding((ConstraintLayout) rootView, btnAuto,
          btnManual, imageView4, textView11, textView12);
    }
    // getResourceName converts the int id into a readable package:type/entry name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
