/*
 * Binds the dialog_skud_key_info layout, whose root must be a FrameLayout, to three
 * MaterialButtons and two TextViews. inflate builds the view tree and passes the root to bind.
 * bind looks up the five children in a fixed order and returns an instance only when all are
 * present. The first absent id stops the lookups and is reported by resource name in a
 * NullPointerException, so a partial binding is never returned.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.sybetra.smarthome.R;

public final class DialogSkudKeyInfoBinding implements ViewBinding {
  /**
   * Root returned by getRoot; the five public views are all descendants of it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton mbCancel;

  @NonNull
  public final MaterialButton mbDeleteKey;

  @NonNull
  public final MaterialButton mbRenameKey;

  @NonNull
  public final TextView tvKeyCreationDate;

  @NonNull
  public final TextView tvKeyId;

  private DialogSkudKeyInfoBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton mbCancel, @NonNull MaterialButton mbDeleteKey,
      @NonNull MaterialButton mbRenameKey, @NonNull TextView tvKeyCreationDate,
      @NonNull TextView tvKeyId) {
    this.rootView = rootView;
    this.mbCancel = mbCancel;
    this.mbDeleteKey = mbDeleteKey;
    this.mbRenameKey = mbRenameKey;
    this.tvKeyCreationDate = tvKeyCreationDate;
    this.tvKeyId = tvKeyId;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSkudKeyInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is neither attached nor given container-specific layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSkudKeyInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout's own root for bind.
    View root = inflater.inflate(R.layout.dialog_skud_key_info, parent, false);
    if (attachToParent) {
      // Adding happens only on request, and requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSkudKeyInfoBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      // Buttons are checked before the text views, so when views of both kinds are missing the
      // message names a button id.
      id = R.id.mb_cancel;
      MaterialButton mbCancel = ViewBindings.findChildViewById(rootView, id);
      if (mbCancel == null) {
        break missingId;
      }

      id = R.id.mb_delete_key;
      MaterialButton mbDeleteKey = ViewBindings.findChildViewById(rootView, id);
      if (mbDeleteKey == null) {
        break missingId;
      }

      id = R.id.mb_rename_key;
      MaterialButton mbRenameKey = ViewBindings.findChildViewById(rootView, id);
      if (mbRenameKey == null) {
        break missingId;
      }

      id = R.id.tv_key_creation_date;
      TextView tvKeyCreationDate = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyCreationDate == null) {
        break missingId;
      }

      id = R.id.tv_key_id;
      TextView tvKeyId = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyId == null) {
        break missingId;
      }

      // The FrameLayout cast throws ClassCastException if the root has another type, even after
      // every child was found.
      return new DialogSkudKeyInfoBinding((FrameLayout) rootView, mbCancel, mbDeleteKey,
          mbRenameKey, tvKeyCreationDate, tvKeyId);
    }
    // id holds the id of the first failed lookup, because each failed check breaks out before id
    // is reassigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
