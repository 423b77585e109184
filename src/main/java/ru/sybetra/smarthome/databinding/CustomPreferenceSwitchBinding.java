/*
 * Binds a switch preference row: a ConstraintLayout root holding a MaterialSwitch, a LinearLayout,
 * and summary and title TextViews. inflate creates the tree, and bind resolves the four children
 * in order; each one must exist, or a NullPointerException names the first absent resource.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.materialswitch.MaterialSwitch;

import ru.sybetra.smarthome.R;

public final class CustomPreferenceSwitchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a MaterialSwitch although it is named checkbox; its resource id is R.id.checkbox.
   */
  @NonNull
  public final MaterialSwitch checkbox;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final TextView summary;

  @NonNull
  public final TextView title;

  private CustomPreferenceSwitchBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialSwitch checkbox, @NonNull LinearLayout linearLayout3,
      @NonNull TextView summary, @NonNull TextView title) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.linearLayout3 = linearLayout3;
    this.summary = summary;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomPreferenceSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomPreferenceSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout params, but attachment is separate, so attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.custom_preference_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomPreferenceSwitchBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Order matters for the message only: if checkbox and summary are both missing, the
      // exception names checkbox because its lookup breaks first.
      id = R.id.checkbox;
      MaterialSwitch checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      // linearLayout3 is required just like the text views, so a layout without this id fails here
      // even when the switch was found.
      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.summary;
      TextView summary = ViewBindings.findChildViewById(rootView, id);
      if (summary == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, once all four
      // lookups pass.
      return new CustomPreferenceSwitchBinding((ConstraintLayout) rootView, checkbox, linearLayout3,
          summary, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
