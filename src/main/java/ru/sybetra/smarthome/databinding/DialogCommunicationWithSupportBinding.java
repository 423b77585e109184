/*
 * Binds the dialog_communication_with_support layout, whose root is a ConstraintLayout. The
 * binding exposes a close image, five MaterialButtons, a title and vLine as final fields. inflate
 * creates the tree unattached, optionally adds it to a parent, and delegates to bind. bind
 * resolves the eight children in a fixed order and builds the binding only when all are present;
 * otherwise it throws with the name of the first missing id.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.sybetra.smarthome.R;

public final class DialogCommunicationWithSupportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final MaterialButton mbCall;

  @NonNull
  public final MaterialButton mbMail;

  @NonNull
  public final MaterialButton mbSendLogs;

  @NonNull
  public final MaterialButton mbTelegram;

  @NonNull
  public final MaterialButton mbVk;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as ImageView here. The generic lookup casts to the variable's type, so a vLine of
   * another view class fails with ClassCastException in bind instead of coming back null.
   */
  @NonNull
  public final ImageView vLine;

  /**
   * Private; bind is the only caller and passes views it has already null-checked.
   */
  private DialogCommunicationWithSupportBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull MaterialButton mbCall, @NonNull MaterialButton mbMail,
      @NonNull MaterialButton mbSendLogs, @NonNull MaterialButton mbTelegram,
      @NonNull MaterialButton mbVk, @NonNull TextView tvTitle, @NonNull ImageView vLine) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.mbCall = mbCall;
    this.mbMail = mbMail;
    this.mbSendLogs = mbSendLogs;
    this.mbTelegram = mbTelegram;
    this.mbVk = mbVk;
    this.tvTitle = tvTitle;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommunicationWithSupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommunicationWithSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the ConstraintLayout root that bind casts;
    // parent, if given, only shapes the layout params.
    View root = inflater.inflate(R.layout.dialog_communication_with_support, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommunicationWithSupportBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    // Lookups run ivClose, mbCall, mbMail, mbSendLogs, mbTelegram, mbVk, tvTitle, vLine. If mbMail
    // and mbVk are both absent, id still holds mbMail at the break, so the error names only
    // mbMail.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.mbCall;
      MaterialButton mbCall = ViewBindings.findChildViewById(rootView, id);
      if (mbCall == null) {
        break missingId;
      }

      id = R.id.mbMail;
      MaterialButton mbMail = ViewBindings.findChildViewById(rootView, id);
      if (mbMail == null) {
        break missingId;
      }

      id = R.id.mbSendLogs;
      MaterialButton mbSendLogs = ViewBindings.findChildViewById(rootView, id);
      if (mbSendLogs == null) {
        break missingId;
      }

      id = R.id.mbTelegram;
      MaterialButton mbTelegram = ViewBindings.findChildViewById(rootView, id);
      if (mbTelegram == null) {
        break missingId;
      }

      id = R.id.mbVk;
      MaterialButton mbVk = ViewBindings.findChildViewById(rootView, id);
      if (mbVk == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vLine;
      ImageView vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // All eight views are non-null at this point; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new DialogCommunicationWithSupportBinding((ConstraintLayout) rootView, ivClose, mbCall,
          mbMail, mbSendLogs, mbTelegram, mbVk, tvTitle, vLine);
    }
    // The full resource name from getResourceName makes the message name the view rather than an
    // opaque integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
