/*
 * Holds typed references to the views of the dialog_change_camera layout, so callers reach them as
 * fields instead of repeated id lookups. Both inflate overloads build the view tree and pass its
 * root to bind. bind looks up eight required children and either returns a fully populated binding
 * or throws. Every field is final and set once in the private constructor, so a binding can only
 * come from bind, directly or through inflate.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.sybetra.smarthome.R;

public final class DialogChangeCameraBinding implements ViewBinding {
  /**
   * Root of the inflated layout; getRoot returns it wherever the whole layout is needed.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MaterialButton mbCancelButton;

  @NonNull
  public final MaterialButton mbSaveButton;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvNoCameras;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vLine;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * was found.
   */
  private DialogChangeCameraBinding(@NonNull CardView rootView,
      @NonNull MaterialButton mbCancelButton, @NonNull MaterialButton mbSaveButton,
      @NonNull RadioGroup radioGroup, @NonNull NestedScrollView scroll, @NonNull TextView tvInfo,
      @NonNull TextView tvNoCameras, @NonNull TextView tvTitle, @NonNull View vLine) {
    this.rootView = rootView;
    this.mbCancelButton = mbCancelButton;
    this.mbSaveButton = mbSaveButton;
    this.radioGroup = radioGroup;
    this.scroll = scroll;
    this.tvInfo = tvInfo;
    this.tvNoCameras = tvNoCameras;
    this.tvTitle = tvTitle;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChangeCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and is not attached; the
    // caller adds it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChangeCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout root itself and not the parent;
    // a given parent only supplies layout params.
    View root = inflater.inflate(R.layout.dialog_change_camera, parent, false);
    // Attaching by hand keeps bind working on the layout root. If attachToParent is true while
    // parent is null, this call throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChangeCameraBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    // Each step stores its id before searching, so after a break id names exactly the missing
    // view. For example, if mb_save_button is absent, the later lookups are skipped and the
    // message reports mb_save_button.
    missingId: {
      id = R.id.mbCancelButton;
      MaterialButton mbCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (mbCancelButton == null) {
        break missingId;
      }

      id = R.id.mb_save_button;
      MaterialButton mbSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (mbSaveButton == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.scroll;
      NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_no_cameras;
      TextView tvNoCameras = ViewBindings.findChildViewById(rootView, id);
      if (tvNoCameras == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast throws ClassCastException if
      // rootView is not a CardView.
      return new DialogChangeCameraBinding((CardView) rootView, mbCancelButton, mbSaveButton,
          radioGroup, scroll, tvInfo, tvNoCameras, tvTitle, vLine);
    }
    // getResourceName turns the int id into its full resource name, so the message is readable
    // rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
