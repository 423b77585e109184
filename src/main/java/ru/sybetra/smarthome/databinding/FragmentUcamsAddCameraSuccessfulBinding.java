/*
 * Gives typed access to the fragment_ucams_add_camera_successful layout: a ConstraintLayout root
 * holding btnClose, a MaterialButton, and ll, a LinearLayout. The inflate methods produce the root
 * and hand it to bind, which finds both children and builds the binding only when both exist. If
 * either child is missing, bind throws instead of returning a partial binding.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.sybetra.smarthome.R;

public final class FragmentUcamsAddCameraSuccessfulBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnClose;

  @NonNull
  public final LinearLayout ll;

  /**
   * Private, so bind is the only route in; the three views are stored as given.
   */
  private FragmentUcamsAddCameraSuccessfulBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnClose, @NonNull LinearLayout ll) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.ll = ll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUcamsAddCameraSuccessfulBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUcamsAddCameraSuccessfulBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams for the root while false keeps the root detached; a true
    // attachToParent then adds the root by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_ucams_add_camera_successful, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUcamsAddCameraSuccessfulBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // If btnClose is found but ll is not, id is R.id.ll when the block exits, and that id is the
    // one reported.
    missingId: {
      id = R.id.btnClose;
      MaterialButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentUcamsAddCameraSuccessfulBinding((ConstraintLayout) rootView, btnClose, ll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
