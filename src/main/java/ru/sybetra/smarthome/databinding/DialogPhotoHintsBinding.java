/*
 * Binds the dialog_photo_hints layout, with a CardView root, to an OK button, a content text view
 * and a card reference. The inflate overloads inflate the layout and pass it to bind. The card
 * field is not looked up as a child; bind assigns the root itself to it. As a result,
 * cvDialogPhotoHints and getRoot() return the same object.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.sybetra.smarthome.R;

public final class DialogPhotoHintsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MaterialButton btnPhotoHintsOk;

  @NonNull
  public final CardView cvDialogPhotoHints;

  @NonNull
  public final TextView tvPhotoHintsContent;

  private DialogPhotoHintsBinding(@NonNull CardView rootView,
      @NonNull MaterialButton btnPhotoHintsOk, @NonNull CardView cvDialogPhotoHints,
      @NonNull TextView tvPhotoHintsContent) {
    this.rootView = rootView;
    this.btnPhotoHintsOk = btnPhotoHintsOk;
    this.cvDialogPhotoHints = cvDialogPhotoHints;
    this.tvPhotoHintsContent = tvPhotoHintsContent;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPhotoHintsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view is left detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPhotoHintsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching and makes it return the new root, which bind
    // needs.
    View root = inflater.inflate(R.layout.dialog_photo_hints, parent, false);
    // This branch calls addView on parent, so parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPhotoHintsBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btnPhotoHintsOk;
      MaterialButton btnPhotoHintsOk = ViewBindings.findChildViewById(rootView, id);
      if (btnPhotoHintsOk == null) {
        break missingId;
      }

      // The card is the root itself rather than a found child, so id is not reassigned. A root
      // that is not a CardView throws ClassCastException here, before tvPhotoHintsContent is
      // checked.
      CardView cvDialogPhotoHints = (CardView) rootView;

      id = R.id.tvPhotoHintsContent;
      TextView tvPhotoHintsContent = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoHintsContent == null) {
        break missingId;
      }

      return new DialogPhotoHintsBinding((CardView) rootView, btnPhotoHintsOk, cvDialogPhotoHints,
          tvPhotoHintsContent);
    }
    // id holds either btnPhotoHintsOk or tvPhotoHintsContent, whichever lookup returned null
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
