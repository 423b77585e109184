/*
 * Binds the dialog_rename_camera layout, whose root must be a CardView, to references for a nested
 * CardView, an EditText, two MaterialButtons and a TextView. inflate produces the tree and bind
 * resolves the five children in a fixed order. Only a complete set creates an instance; otherwise
 * the first absent id is reported in a NullPointerException. The root and cvContainerEdittext
 * share a type, but only the root comes from the argument, while the nested card must be found by
 * its own id.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.sybetra.smarthome.R;

public final class DialogRenameCameraBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * A second CardView below the root, distinct from rootView even though both have the same class.
   */
  @NonNull
  public final CardView cvContainerEdittext;

  @NonNull
  public final EditText et;

  @NonNull
  public final MaterialButton mbCancelButton;

  @NonNull
  public final MaterialButton mbSaveButton;

  @NonNull
  public final TextView tvTitle;

  private DialogRenameCameraBinding(@NonNull CardView rootView,
      @NonNull CardView cvContainerEdittext, @NonNull EditText et,
      @NonNull MaterialButton mbCancelButton, @NonNull MaterialButton mbSaveButton,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cvContainerEdittext = cvContainerEdittext;
    this.et = et;
    this.mbCancelButton = mbCancelButton;
    this.mbSaveButton = mbSaveButton;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRenameCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRenameCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflater returns the layout's root rather than the
    // parent, which bind expects.
    View root = inflater.inflate(R.layout.dialog_rename_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRenameCameraBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      // Ids in this layout use underscore names while the fields use camel case; the lookup goes
      // by the resource id, not by the field name.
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

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting the root last means a wrong root type surfaces as ClassCastException only after
      // all five children were found.
      return new DialogRenameCameraBinding((CardView) rootView, cvContainerEdittext, et,
          mbCancelButton, mbSaveButton, tvTitle);
    }
    // For example, if et and tv_title are both absent, id holds et's id, and the message names
    // that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
