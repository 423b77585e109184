/*
 * Gives typed access to the gain_access_button layout: a LinearLayoutCompat root holding one
 * Button, btnGainAccess. Both inflate methods produce the root and hand it to bind. bind finds the
 * button by id and builds the binding only if it exists, otherwise it throws with the button's
 * resource name.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.sybetra.smarthome.R;

public final class GainAccessButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final Button btnGainAccess;

  private GainAccessButtonBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull Button btnGainAccess) {
    this.rootView = rootView;
    this.btnGainAccess = btnGainAccess;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static GainAccessButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GainAccessButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams for the root while false keeps the root detached; a true
    // attachToParent needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.gain_access_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GainAccessButtonBinding bind(@NonNull View rootView) {
    // The required child is looked up; if it is missing, it is reported by its id.
    int id;
    missingId: {
      id = R.id.btnGainAccess;
      // The search covers the views below rootView, not rootView itself, so the button must be a
      // descendant of the root.
      Button btnGainAccess = ViewBindings.findChildViewById(rootView, id);
      if (btnGainAccess == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayoutCompat.
      return new GainAccessButtonBinding((LinearLayoutCompat) rootView, btnGainAccess);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
