/*
 * Holds the four views of an inflated item_whats_new layout as final fields: a MaterialButton, an
 * ImageView and two TextViews. Both inflate overloads end in bind, which is the only path to the
 * private constructor. bind either finds all four views or throws, so no instance ever holds a
 * missing view; the root is kept as a plain View, so any root type is accepted.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.sybetra.smarthome.R;

public final class ItemWhatsNewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final ImageView pic;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  private ItemWhatsNewBinding(@NonNull View rootView, @NonNull MaterialButton btnNext,
      @NonNull ImageView pic, @NonNull TextView text, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.pic = pic;
    this.text = text;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWhatsNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWhatsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but attaching
    // stays false and is done by hand below, so the returned view is the inflated root and not the
    // parent.
    View root = inflater.inflate(R.layout.item_whats_new, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null, so callers
      // passing true must supply a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWhatsNewBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // Breaking out of this labeled block skips the constructor and lands on the error path with id
    // still holding the first id not found; for example, if btnNext and pic exist but text does
    // not, the message names the text id.
    missingId: {
      id = R.id.btnNext;
      MaterialButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.pic;
      ImageView pic = ViewBindings.findChildViewById(rootView, id);
      if (pic == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemWhatsNewBinding(rootView, btnNext, pic, text, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
