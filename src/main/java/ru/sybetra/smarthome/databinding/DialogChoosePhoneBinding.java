/*
 * Binds the dialog_choose_phone layout. inflate builds the LinearLayout tree and passes it to
 * bind. bind finds the two LinearButtonBig children, lbPhoneOne and lbPhoneTwo, and wraps them
 * with the root in an object whose fields never change, or throws if either is absent.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.sybetra.smarthome.R;
import ru.sybetra.smarthome.views.customView.linearButton.ui.LinearButtonBig;

public final class DialogChoosePhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearButtonBig lbPhoneOne;

  @NonNull
  public final LinearButtonBig lbPhoneTwo;

  /**
   * Only bind calls this, after both buttons were found.
   */
  private DialogChoosePhoneBinding(@NonNull LinearLayout rootView,
      @NonNull LinearButtonBig lbPhoneOne, @NonNull LinearButtonBig lbPhoneTwo) {
    this.rootView = rootView;
    this.lbPhoneOne = lbPhoneOne;
    this.lbPhoneTwo = lbPhoneTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChoosePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChoosePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the result is the layout root itself; parent only contributes
    // layout params, and attaching is done separately below.
    View root = inflater.inflate(R.layout.dialog_choose_phone, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChoosePhoneBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    // Checks run in field order, so if both buttons are missing the error names lbPhoneOne, the
    // first one checked.
    missingId: {
      id = R.id.lbPhoneOne;
      LinearButtonBig lbPhoneOne = ViewBindings.findChildViewById(rootView, id);
      if (lbPhoneOne == null) {
        break missingId;
      }

      id = R.id.lbPhoneTwo;
      LinearButtonBig lbPhoneTwo = ViewBindings.findChildViewById(rootView, id);
      if (lbPhoneTwo == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type fails with
      // ClassCastException.
      return new DialogChoosePhoneBinding((LinearLayout) rootView, lbPhoneOne, lbPhoneTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
