/*
 * Binds the bottom_dialog_confirm_give_access layout, rooted in a LinearLayout. bind checks seven
 * required children in a fixed order and casts the root once. It passes the same root to two
 * constructor slots, so the private root and the public rootView hold one object. inflate creates
 * the tree, optionally adds it to a parent, and defers to bind.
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

public final class BottomDialogConfirmGiveAccessBinding implements ViewBinding {
  /**
   * Returned by getRoot(); always the same object as the public rootView field.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final CheckBox cbConfirmAccess;

  @NonNull
  public final ImageView ivBackButton;

  @NonNull
  public final ImageView ivCloseButton;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final MaterialButton mvAddAccount;

  /**
   * Public handle on the root; writing code against it or against getRoot() reaches the same
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as plain View, so any view class with the vLine id satisfies the lookup.
   */
  @NonNull
  public final View vLine;

  private BottomDialogConfirmGiveAccessBinding(@NonNull LinearLayout root,
      @NonNull CheckBox cbConfirmAccess, @NonNull ImageView ivBackButton,
      @NonNull ImageView ivCloseButton, @NonNull ImageView ivPreview,
      @NonNull MaterialButton mvAddAccount, @NonNull LinearLayout rootView,
      @NonNull TextView tvText, @NonNull TextView tvTitle, @NonNull View vLine) {
    this.root = root;
    this.cbConfirmAccess = cbConfirmAccess;
    this.ivBackButton = ivBackButton;
    this.ivCloseButton = ivCloseButton;
    this.ivPreview = ivPreview;
    this.mvAddAccount = mvAddAccount;
    this.rootView = rootView;
    this.tvText = tvText;
    this.tvTitle = tvTitle;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static BottomDialogConfirmGiveAccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomDialogConfirmGiveAccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so this returns the root; if attachToParent is true, parent
    // must be non-null for the addView call.
    View root = inflater.inflate(R.layout.bottom_dialog_confirm_give_access, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomDialogConfirmGiveAccessBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked in this order: cbConfirmAccess, ivBackButton, ivCloseButton, ivPreview,
      // mvAddAccount, tvText, tvTitle, vLine. The first one missing is named in the error.
      id = R.id.cbConfirmAccess;
      CheckBox cbConfirmAccess = ViewBindings.findChildViewById(rootView, id);
      if (cbConfirmAccess == null) {
        break missingId;
      }

      id = R.id.ivBackButton;
      ImageView ivBackButton = ViewBindings.findChildViewById(rootView, id);
      if (ivBackButton == null) {
        break missingId;
      }

      id = R.id.ivCloseButton;
      ImageView ivCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseButton == null) {
        break missingId;
      }

      id = R.id.ivPreview;
      ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.mvAddAccount;
      MaterialButton mvAddAccount = ViewBindings.findChildViewById(rootView, id);
      if (mvAddAccount == null) {
        break missingId;
      }

      // The cast runs after the first five lookups, so a non-LinearLayout root fails here before
      // tvText, tvTitle and vLine are checked.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The first argument and rootLayout are both rootView cast to LinearLayout, so the two root
      // fields end up identical.
      return new BottomDialogConfirmGiveAccessBinding((LinearLayout) rootView, cbConfirmAccess,
          ivBackButton, ivCloseButton, ivPreview, mvAddAccount, rootLayout, tvText, tvTitle, vLine);
    }
    // id still holds the lookup that broke the block; getResourceName turns it into a readable
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
