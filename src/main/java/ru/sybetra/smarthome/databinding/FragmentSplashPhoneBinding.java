/*
 * Holds the fragment_splash_phone layout, rooted in a LinearLayout, in typed fields for its four
 * required children. inflate builds the layout and passes the root to bind. bind finds callBtn,
 * callText, counterText and toolbar in that order and throws naming the first one missing;
 * otherwise it casts the root and builds the binding.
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

import ru.sybetra.smarthome.R;

public final class FragmentSplashPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton callBtn;

  @NonNull
  public final TextView callText;

  @NonNull
  public final TextView counterText;

  @NonNull
  public final Toolbar toolbar;

  private FragmentSplashPhoneBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton callBtn, @NonNull TextView callText, @NonNull TextView counterText,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.callBtn = callBtn;
    this.callText = callText;
    this.counterText = counterText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSplashPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSplashPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the return value is the layout root itself; if attachToParent
    // is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_splash_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSplashPhoneBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still set, so the message below names only the first
    // missing view; the views after it are not checked.
    missingId: {
      id = R.id.callBtn;
      MaterialButton callBtn = ViewBindings.findChildViewById(rootView, id);
      if (callBtn == null) {
        break missingId;
      }

      id = R.id.callText;
      TextView callText = ViewBindings.findChildViewById(rootView, id);
      if (callText == null) {
        break missingId;
      }

      id = R.id.counterText;
      TextView counterText = ViewBindings.findChildViewById(rootView, id);
      if (counterText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Casting after the lookups means a missing child is reported before a wrong root type.
      return new FragmentSplashPhoneBinding((LinearLayout) rootView, callBtn, callText, counterText,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
