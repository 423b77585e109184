/*
 * Binds the bottom_dialog_logout layout: a LinearLayout root with a CheckBox, an ImageView, two
 * MaterialButtons and a TextView. Both inflate overloads end in bind. bind checks the five ids in
 * order and throws on the first one absent, so a returned binding always has every field set.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.sybetra.smarthome.R;

public final class BottomDialogLogoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbDelete;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final MaterialButton mbCancel;

  @NonNull
  public final MaterialButton mbLogout;

  @NonNull
  public final TextView tvTitle;

  private BottomDialogLogoutBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbDelete,
      @NonNull ImageView ivClose, @NonNull MaterialButton mbCancel,
      @NonNull MaterialButton mbLogout, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cbDelete = cbDelete;
    this.ivClose = ivClose;
    this.mbCancel = mbCancel;
    this.mbLogout = mbLogout;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomDialogLogoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Requires a non-null parent when attachToParent is true; it is added with addView only after
   * inflation.
   */
  @NonNull
  public static BottomDialogLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the LinearLayout root as the return value, which bind
    // casts.
    View root = inflater.inflate(R.layout.bottom_dialog_logout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomDialogLogoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order of lookups sets which id is named when several are missing: with both cbDelete
      // and mbLogout absent, the error names cbDelete.
      id = R.id.cbDelete;
      CheckBox cbDelete = ViewBindings.findChildViewById(rootView, id);
      if (cbDelete == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.mbCancel;
      MaterialButton mbCancel = ViewBindings.findChildViewById(rootView, id);
      if (mbCancel == null) {
        break missingId;
      }

      // mbCancel and mbLogout are separate ids; a layout holding only one of them fails at the
      // other.
      id = R.id.mbLogout;
      MaterialButton mbLogout = ViewBindings.findChildViewById(rootView, id);
      if (mbLogout == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Runs only after all five children are found; the LinearLayout cast is the last check that
      // can fail.
      return new BottomDialogLogoutBinding((LinearLayout) rootView, cbDelete, ivClose, mbCancel,
          mbLogout, tvTitle);
    }
    // Resolves the numeric id of the failed lookup into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
