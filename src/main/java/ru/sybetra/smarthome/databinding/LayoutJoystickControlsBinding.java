/*
 * Exposes the five MaterialButtons of the layout_joystick_controls layout (mbCentralize, mbDown,
 * mbLeft, mbRight, mbUp) over a ConstraintLayout root. Either inflate overload produces the view
 * tree and passes it to bind, which finds the buttons in that same order. All five must exist: the
 * first one missing stops the search and is named in a NullPointerException. Only a complete set
 * reaches the private constructor.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.sybetra.smarthome.R;

public final class LayoutJoystickControlsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton mbCentralize;

  @NonNull
  public final MaterialButton mbDown;

  @NonNull
  public final MaterialButton mbLeft;

  @NonNull
  public final MaterialButton mbRight;

  @NonNull
  public final MaterialButton mbUp;

  private LayoutJoystickControlsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton mbCentralize, @NonNull MaterialButton mbDown,
      @NonNull MaterialButton mbLeft, @NonNull MaterialButton mbRight,
      @NonNull MaterialButton mbUp) {
    this.rootView = rootView;
    this.mbCentralize = mbCentralize;
    this.mbDown = mbDown;
    this.mbLeft = mbLeft;
    this.mbRight = mbRight;
    this.mbUp = mbUp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutJoystickControlsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutJoystickControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the root's layout params only; when attachToParent is true, addView
    // attaches the root and throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.layout_joystick_controls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutJoystickControlsBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // Order affects only the message: with mb_left and mb_up both absent, id holds mb_left when
    // the block breaks, so that is the name reported.
    missingId: {
      id = R.id.mb_centralize;
      MaterialButton mbCentralize = ViewBindings.findChildViewById(rootView, id);
      if (mbCentralize == null) {
        break missingId;
      }

      id = R.id.mb_down;
      MaterialButton mbDown = ViewBindings.findChildViewById(rootView, id);
      if (mbDown == null) {
        break missingId;
      }

      id = R.id.mb_left;
      MaterialButton mbLeft = ViewBindings.findChildViewById(rootView, id);
      if (mbLeft == null) {
        break missingId;
      }

      id = R.id.mb_right;
      MaterialButton mbRight = ViewBindings.findChildViewById(rootView, id);
      if (mbRight == null) {
        break missingId;
      }

      id = R.id.mb_up;
      MaterialButton mbUp = ViewBindings.findChildViewById(rootView, id);
      if (mbUp == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes after every lookup, so a wrong root type surfaces only
      // once all five buttons were found.
      return new LayoutJoystickControlsBinding((ConstraintLayout) rootView, mbCentralize, mbDown,
          mbLeft, mbRight, mbUp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
