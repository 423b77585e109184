/*
 * Holds typed references to the views of the fragment_qr_camera_creation layout, whose outermost
 * view is a FrameLayout. Both inflate overloads end in bind, which looks up each required child by
 * ID in a fixed order. It calls the private constructor only once all thirteen were found, so a
 * built instance never holds a null field. The fields are final and set once, and the class keeps
 * no other state.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import ru.sybetra.smarthome.R;

public final class FragmentQrCameraCreationBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot, which is how the ViewBinding interface exposes
   * the outermost view.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clRetry;

  @NonNull
  public final LinearLayout llProgress;

  @NonNull
  public final MaterialButton mbRetry;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final TextView tvInstructionNumber1;

  @NonNull
  public final TextView tvInstructionNumber2;

  @NonNull
  public final TextView tvInstructionNumber3;

  @NonNull
  public final TextView tvInstructionText1;

  @NonNull
  public final TextView tvInstructionText2;

  @NonNull
  public final TextView tvInstructionText3;

  @NonNull
  public final TextView tvProgressSubtitle;

  @NonNull
  public final TextView tvProgressTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only way to build an instance; it stores what it is given without
   * checks, relying on bind to have rejected every null.
   */
  private FragmentQrCameraCreationBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clRetry, @NonNull LinearLayout llProgress,
      @NonNull MaterialButton mbRetry, @NonNull CircularProgressIndicator progressIndicator,
      @NonNull TextView tvInstructionNumber1, @NonNull TextView tvInstructionNumber2,
      @NonNull TextView tvInstructionNumber3, @NonNull TextView tvInstructionText1,
      @NonNull TextView tvInstructionText2, @NonNull TextView tvInstructionText3,
      @NonNull TextView tvProgressSubtitle, @NonNull TextView tvProgressTitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clRetry = clRetry;
    this.llProgress = llProgress;
    this.mbRetry = mbRetry;
    this.progressIndicator = progressIndicator;
    this.tvInstructionNumber1 = tvInstructionNumber1;
    this.tvInstructionNumber2 = tvInstructionNumber2;
    this.tvInstructionNumber3 = tvInstructionNumber3;
    this.tvInstructionText1 = tvInstructionText1;
    this.tvInstructionText2 = tvInstructionText2;
    this.tvInstructionText3 = tvInstructionText3;
    this.tvProgressSubtitle = tvProgressSubtitle;
    this.tvProgressTitle = tvProgressTitle;
    this.tvTitle = tvTitle;
  }

  /**
   * Narrows the ViewBinding return type to FrameLayout, so callers need no cast to use FrameLayout
   * methods.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQrCameraCreationBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attachment, so the caller must add
    // getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQrCameraCreationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params fit the parent's type, but attachToRoot
    // stays false; attaching happens below, and only when asked.
    View root = inflater.inflate(R.layout.fragment_qr_camera_creation, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQrCameraCreationBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its ID goes into the exception.
    int id;
    // The labeled block lets a failed lookup jump straight to the error code after it; reaching
    // the return inside means all thirteen views were found.
    missingId: {
      // id is written before each lookup so that after a break it still names the view that was
      // not found; for example, a layout lacking only tv_title passes twelve lookups and leaves id
      // at R.id.tv_title.
      id = R.id.cl_retry;
      ConstraintLayout clRetry = ViewBindings.findChildViewById(rootView, id);
      if (clRetry == null) {
        break missingId;
      }

      id = R.id.ll_progress;
      LinearLayout llProgress = ViewBindings.findChildViewById(rootView, id);
      if (llProgress == null) {
        break missingId;
      }

      id = R.id.mb_retry;
      MaterialButton mbRetry = ViewBindings.findChildViewById(rootView, id);
      if (mbRetry == null) {
        break missingId;
      }

      id = R.id.progress_indicator;
      CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.tv_instruction_number_1;
      TextView tvInstructionNumber1 = ViewBindings.findChildViewById(rootView, id);
      if (tvInstructionNumber1 == null) {
        break missingId;
      }

      id = R.id.tv_instruction_number_2;
      TextView tvInstructionNumber2 = ViewBindings.findChildViewById(rootView, id);
      if (tvInstructionNumber2 == null) {
        break missingId;
      }

      id = R.id.tv_instruction_number_3;
      TextView tvInstructionNumber3 = ViewBindings.findChildViewById(rootView, id);
      if (tvInstructionNumber3 == null) {
        break missingId;
      }

      id = R.id.tv_instruction_text_1;
      TextView tvInstructionText1 = ViewBindings.findChildViewById(rootView, id);
      if (tvInstructionText1 == null) {
        break missingId;
      }

      id = R.id.tv_instruction_text_2;
      TextView tvInstructionText2 = ViewBindings.findChildViewById(rootView, id);
      if (tvInstructionText2 == null) {
        break missingId;
      }

      id = R.id.tv_instruction_text_3;
      TextView tvInstructionText3 = ViewBindings.findChildViewById(rootView, id);
      if (tvInstructionText3 == null) {
        break missingId;
      }

      id = R.id.tv_progress_subtitle;
      TextView tvProgressSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_progress_title;
      TextView tvProgressTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's outermost view is a FrameLayout; any other root type throws
      // ClassCastException here.
      return new FragmentQrCameraCreationBinding((FrameLayout) rootView, clRetry, llProgress,
          mbRetry, progressIndicator, tvInstructionNumber1, tvInstructionNumber2,
          tvInstructionNumber3, tvInstructionText1, tvInstructionText2, tvInstructionText3,
          tvProgressSubtitle, tvProgressTitle, tvTitle);
    }
    // getResourceName turns the integer ID into its package:type/entry name, so the message names
    // the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view surfaces as NullPointerException from bind and from both inflate
    // overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
