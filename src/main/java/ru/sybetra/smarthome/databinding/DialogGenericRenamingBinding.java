/*
 * Binds the dialog_generic_renaming layout, whose root is a CardView, to typed fields for a nested
 * card container, an EditText, a close icon, a save button and a title. The inflate overloads
 * route into bind. bind looks up all five children in a fixed order and builds the binding only
 * when every one is present. Callers therefore never get a binding with a null field.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.sybetra.smarthome.R;

public final class DialogGenericRenamingBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cvContainerEdittext;

  @NonNull
  public final EditText et;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final MaterialButton mbSaveButton;

  @NonNull
  public final TextView tvTitle;

  private DialogGenericRenamingBinding(@NonNull CardView rootView,
      @NonNull CardView cvContainerEdittext, @NonNull EditText et, @NonNull ImageView ivClose,
      @NonNull MaterialButton mbSaveButton, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cvContainerEdittext = cvContainerEdittext;
    this.et = et;
    this.ivClose = ivClose;
    this.mbSaveButton = mbSaveButton;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGenericRenamingBinding inflate(@NonNull LayoutInflater inflater) {
    // The view is created without a parent and is not attached; adding it to a container is left
    // to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGenericRenamingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater hands back the new root itself rather than the parent. The
    // parent is only used to produce fitting layout params for that root.
    View root = inflater.inflate(R.layout.dialog_generic_renaming, parent, false);
    // A null parent combined with attachToParent true fails on this addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGenericRenamingBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Lookups run cv_container_edittext, et, iv_close, mb_save_button, tv_title. If both et and
    // tv_title are absent, only et is reported, because the block is left at the first failure.
    missingId: {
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

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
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

      // The root must be a CardView, or this cast throws ClassCastException after all five
      // children were already found.
      return new DialogGenericRenamingBinding((CardView) rootView, cvContainerEdittext, et, ivClose,
          mbSaveButton, tvTitle);
    }
    // getResourceName turns the integer ID into its resource name, so the exception message names
    // the absent view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
