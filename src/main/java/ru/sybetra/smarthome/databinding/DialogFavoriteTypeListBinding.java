/*
 * Wraps the dialog_favorite_type_list layout, exposing only its CardView root since no child views
 * are bound by id; inflate reads the layout, optionally attaches it, and passes the root to bind.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import ru.sybetra.smarthome.R;

public final class DialogFavoriteTypeListBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  private DialogFavoriteTypeListBinding(@NonNull CardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFavoriteTypeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFavoriteTypeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_favorite_type_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFavoriteTypeListBinding bind(@NonNull View rootView) {
    // Despite the @NonNull annotation, a null rootView is checked explicitly and reported as a
    // NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // With no children to look up, the only remaining failure is a ClassCastException when the
    // root is not a CardView.
    return new DialogFavoriteTypeListBinding((CardView) rootView);
  }
}
