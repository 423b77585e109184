/*
 * Wraps the dialog_enter_edit layout, a CardView root holding a TextView, an EditText, an
 * AutoCompleteTextView, a TextInputLayout, a nested CardView and two MaterialButtons, and exposes
 * each as a typed final field. Every entry point takes the same path: inflate reads the layout,
 * optionally adds it to a parent, and passes the root to bind. bind resolves the seven children by
 * id in a fixed order and builds the instance only once all are found; otherwise it throws a
 * NullPointerException naming the missing id.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import ru.sybetra.smarthome.R;

public final class DialogEnterEditBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AutoCompleteTextView camera;

  @NonNull
  public final CardView cvContainerEdittext;

  @NonNull
  public final EditText et;

  @NonNull
  public final MaterialButton mbCancelButton;

  @NonNull
  public final MaterialButton mbSaveButton;

  @NonNull
  public final TextInputLayout til;

  @NonNull
  public final TextView tvTitle;

  private DialogEnterEditBinding(@NonNull CardView rootView,
      @NonNull AutoCompleteTextView camera, @NonNull CardView cvContainerEdittext,
      @NonNull EditText et, @NonNull MaterialButton mbCancelButton,
      @NonNull MaterialButton mbSaveButton, @NonNull TextInputLayout til,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.camera = camera;
    this.cvContainerEdittext = cvContainerEdittext;
    this.et = et;
    this.mbCancelButton = mbCancelButton;
    this.mbSaveButton = mbSaveButton;
    this.til = til;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEnterEditBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form gives a detached root that the caller places itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEnterEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching is done by the following addView, which
    // requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_enter_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEnterEditBinding bind(@NonNull View rootView) {
    int id;
    // Leaving the labelled block early skips the constructor; id keeps the value of the failing
    // lookup for the error below.
    missingId: {
      id = R.id.camera;
      AutoCompleteTextView camera = ViewBindings.findChildViewById(rootView, id);
      if (camera == null) {
        break missingId;
      }

      id = R.id.cv_container_edittext;
      CardView cvContainerEdittext = ViewBindings.findChildViewById(rootView, id);
      if (cvContainerEdittext == null) {
        break missingId;
      }

      id = R.id.et;
      EditText et = ViewBindings.findChildViewById(rootView, id);
      if (et == null) {
        break missingId;
      }

      id = R.id.mb_cancel_button;
      MaterialButton mbCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (mbCancelButton == null) {
        break missingId;
      }

      id = R.id.mb_save_button;
      MaterialButton mbSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (mbSaveButton == null) {
        break missingId;
      }

      id = R.id.til;
      TextInputLayout til = ViewBindings.findChildViewById(rootView, id);
      if (til == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView must itself be a CardView, or this cast throws ClassCastException.
      return new DialogEnterEditBinding((CardView) rootView, camera, cvContainerEdittext, et,
          mbCancelButton, mbSaveButton, til, tvTitle);
    }
    // With camera and et both absent the search stops at camera, the first lookup, so only that id
    // is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
