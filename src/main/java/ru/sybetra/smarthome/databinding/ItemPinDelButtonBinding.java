/*
 * Binds the item_pin_del_button layout: a LinearLayout root with one MaterialButton found by ID
 * button. bind performs that lookup and either wraps the root and the button or throws a
 * NullPointerException naming the ID. Both inflate overloads end in bind.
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

import com.google.android.material.button.MaterialButton;

import ru.sybetra.smarthome.R;

public final class ItemPinDelButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton button;

  /**
   * Private, so only bind creates instances, and only with a found button.
   */
  private ItemPinDelButtonBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPinDelButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPinDelButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true; the view is added by hand so the
    // LinearLayout root is what gets bound.
    View root = inflater.inflate(R.layout.item_pin_del_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPinDelButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The same ID name as in item_pin_button, but the search covers only this root's tree, so
      // each binding finds the button in its own layout.
      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; another root type throws ClassCastException.
      return new ItemPinDelButtonBinding((LinearLayout) rootView, button);
    }
    // id still holds R.id.button, the single ID looked up, so this is the only name the message
    // can show.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
