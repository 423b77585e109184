/*
 * Gives typed references to the three required views of the fragment_fullscreen_wifi_qr layout.
 * inflate builds and optionally attaches the tree, then calls bind. bind finds each id in order
 * and either constructs the binding or throws with the first missing id's name.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.sybetra.smarthome.R;

public final class FragmentFullscreenWifiQrBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivQr;

  @NonNull
  public final MaterialButton mbClose;

  /**
   * Typed as plain View, so any view class with this id is accepted and no cast can fail here.
   */
  @NonNull
  public final View preferredIvBox;

  private FragmentFullscreenWifiQrBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivQr, @NonNull MaterialButton mbClose, @NonNull View preferredIvBox) {
    this.rootView = rootView;
    this.ivQr = ivQr;
    this.mbClose = mbClose;
    this.preferredIvBox = preferredIvBox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFullscreenWifiQrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFullscreenWifiQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the layout's own root as the return value. When attachToParent is true,
    // parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.fragment_fullscreen_wifi_qr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFullscreenWifiQrBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // If iv_qr and mb_close are found but preferred_iv_box is not, id holds R.id.preferred_iv_box
    // at the break and that name ends up in the exception.
    missingId: {
      id = R.id.iv_qr;
      ImageView ivQr = ViewBindings.findChildViewById(rootView, id);
      if (ivQr == null) {
        break missingId;
      }

      id = R.id.mb_close;
      MaterialButton mbClose = ViewBindings.findChildViewById(rootView, id);
      if (mbClose == null) {
        break missingId;
      }

      id = R.id.preferred_iv_box;
      View preferredIvBox = ViewBindings.findChildViewById(rootView, id);
      if (preferredIvBox == null) {
        break missingId;
      }

      // Reached only when all three views exist. The root must be a ConstraintLayout, or the cast
      // throws ClassCastException.
      return new FragmentFullscreenWifiQrBinding((ConstraintLayout) rootView, ivQr, mbClose,
          preferredIvBox);
    }
    // Converts the id that failed into its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
