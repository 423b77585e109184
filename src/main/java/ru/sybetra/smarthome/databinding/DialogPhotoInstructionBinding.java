/*
 * Gives typed access to the dialog_photo_instruction layout: a CardView root holding an OK button,
 * a cancel button, a title and a contents text. Both inflate overloads delegate to bind, which can
 * also take a view inflated elsewhere. bind checks the four children in the order btnInfoOk,
 * btnInstructionCancel, tvInfoContents, tvInfoTitle and builds the binding only if none is
 * missing.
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

public final class DialogPhotoInstructionBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MaterialButton btnInfoOk;

  @NonNull
  public final MaterialButton btnInstructionCancel;

  @NonNull
  public final TextView tvInfoContents;

  @NonNull
  public final TextView tvInfoTitle;

  private DialogPhotoInstructionBinding(@NonNull CardView rootView,
      @NonNull MaterialButton btnInfoOk, @NonNull MaterialButton btnInstructionCancel,
      @NonNull TextView tvInfoContents, @NonNull TextView tvInfoTitle) {
    this.rootView = rootView;
    this.btnInfoOk = btnInfoOk;
    this.btnInstructionCancel = btnInstructionCancel;
    this.tvInfoContents = tvInfoContents;
    this.tvInfoTitle = tvInfoTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPhotoInstructionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates standalone; the caller must attach getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPhotoInstructionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the inflated root instead of the parent, while
    // a given parent still shapes its layout params.
    View root = inflater.inflate(R.layout.dialog_photo_instruction, parent, false);
    // Requires a non-null parent whenever attaching is requested, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPhotoInstructionBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // A failed lookup leaves the block at once, so later children go unchecked. For example, when
    // both buttons are missing, only btnInfoOk is reported.
    missingId: {
      id = R.id.btnInfoOk;
      MaterialButton btnInfoOk = ViewBindings.findChildViewById(rootView, id);
      if (btnInfoOk == null) {
        break missingId;
      }

      id = R.id.btnInstructionCancel;
      MaterialButton btnInstructionCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnInstructionCancel == null) {
        break missingId;
      }

      id = R.id.tvInfoContents;
      TextView tvInfoContents = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoContents == null) {
        break missingId;
      }

      id = R.id.tvInfoTitle;
      TextView tvInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoTitle == null) {
        break missingId;
      }

      // The cast assumes a CardView root and throws ClassCastException otherwise.
      return new DialogPhotoInstructionBinding((CardView) rootView, btnInfoOk,
          btnInstructionCancel, tvInfoContents, tvInfoTitle);
    }
    // getResourceName converts the integer ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
