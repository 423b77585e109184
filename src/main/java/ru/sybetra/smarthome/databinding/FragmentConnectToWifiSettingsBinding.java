/*
 * Binds R.layout.fragment_connect_to_wifi_settings: two TextInputEditText fields, the
 * TextInputLayout namTil, a button and a title. Each inflate overload inflates the layout,
 * optionally attaches it, and delegates to bind. bind resolves the five children in declaration
 * order and either returns a complete binding or throws, naming the first id it could not find.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.sybetra.smarthome.R;

public final class FragmentConnectToWifiSettingsBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It must be a ConstraintLayout, because bind casts to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final TextInputLayout namTil;

  @NonNull
  public final TextInputEditText tePass;

  @NonNull
  public final TextInputEditText teSSID;

  @NonNull
  public final TextView title;

  /**
   * Reachable only from bind, so each reference stored here has already been found non-null.
   */
  private FragmentConnectToWifiSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnNext, @NonNull TextInputLayout namTil,
      @NonNull TextInputEditText tePass, @NonNull TextInputEditText teSSID,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.namTil = namTil;
    this.tePass = tePass;
    this.teSSID = teSSID;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConnectToWifiSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root view gets no layout params from a container at inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConnectToWifiSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false in this call so that attaching happens in a separate step
    // below. The parent is still passed so the root receives layout params suited to it.
    View root = inflater.inflate(R.layout.fragment_connect_to_wifi_settings, parent, false);
    // Callers that pass true must also pass a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConnectToWifiSettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by resource name.
    int id;
    // Breaking out of this block skips the return and lands on the throw. If namTil is missing
    // while btnNext is present, id holds R.id.namTil at exit, and that is the id reported.
    missingId: {
      id = R.id.btnNext;
      MaterialButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.namTil;
      TextInputLayout namTil = ViewBindings.findChildViewById(rootView, id);
      if (namTil == null) {
        break missingId;
      }

      id = R.id.tePass;
      TextInputEditText tePass = ViewBindings.findChildViewById(rootView, id);
      if (tePass == null) {
        break missingId;
      }

      id = R.id.teSSID;
      TextInputEditText teSSID = ViewBindings.findChildViewById(rootView, id);
      if (teSSID == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FragmentConnectToWifiSettingsBinding((ConstraintLayout) rootView, btnNext, namTil,
          tePass, teSSID, title);
    }
    // The numeric id is turned into its resource name so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
