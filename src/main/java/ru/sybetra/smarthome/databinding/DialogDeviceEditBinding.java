/*
 * Wraps the dialog_device_edit layout, whose root is a CardView, and exposes its three
 * MaterialButton children as non-null final fields. Both inflate overloads read the layout and
 * hand the root to bind, which can also be called on a view inflated elsewhere. bind looks up each
 * button by id and either builds the instance through the private constructor or throws a
 * NullPointerException naming the first id it cannot find.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.sybetra.smarthome.R;

public final class DialogDeviceEditBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MaterialButton mbChangeCameraButton;

  @NonNull
  public final MaterialButton mbDeleteButton;

  @NonNull
  public final MaterialButton mbRenameButton;

  private DialogDeviceEditBinding(@NonNull CardView rootView,
      @NonNull MaterialButton mbChangeCameraButton, @NonNull MaterialButton mbDeleteButton,
      @NonNull MaterialButton mbRenameButton) {
    this.rootView = rootView;
    this.mbChangeCameraButton = mbChangeCameraButton;
    this.mbDeleteButton = mbDeleteButton;
    this.mbRenameButton = mbRenameButton;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeviceEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeviceEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach; when attachToParent is true the root is added by hand,
    // so parent must then be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_device_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeviceEditBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the id being searched, so
    // the message below names only the first missing view in this order.
    missingId: {
      id = R.id.mb_change_camera_button;
      MaterialButton mbChangeCameraButton = ViewBindings.findChildViewById(rootView, id);
      if (mbChangeCameraButton == null) {
        break missingId;
      }

      id = R.id.mb_delete_button;
      MaterialButton mbDeleteButton = ViewBindings.findChildViewById(rootView, id);
      if (mbDeleteButton == null) {
        break missingId;
      }

      id = R.id.mb_rename_button;
      MaterialButton mbRenameButton = ViewBindings.findChildViewById(rootView, id);
      if (mbRenameButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a CardView.
      return new DialogDeviceEditBinding((CardView) rootView, mbChangeCameraButton, mbDeleteButton,
          mbRenameButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
