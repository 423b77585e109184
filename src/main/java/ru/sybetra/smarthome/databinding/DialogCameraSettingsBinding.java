/*
 * Binds dialog_camera_settings, a CardView root, exposing its twenty-nine children as non-null
 * public fields. These are a ChipGroup and three Chips, four ConstraintLayouts, four ImageViews,
 * four MaterialSwitches, eleven TextViews, a LinearLayout and a plain View. inflate creates the
 * tree and passes the root to bind, which resolves every child by id in the order of the field
 * list and builds the holder only after all are found. The first missing id stops bind with a
 * NullPointerException carrying that id's resource name, and the object holds no state besides
 * these references.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.materialswitch.MaterialSwitch;

import ru.sybetra.smarthome.R;

public final class DialogCameraSettingsBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot and never null once construction succeeds; bind requires
   * it to be a CardView.
   */
  @NonNull
  private final CardView rootView;

  /**
   * bind resolves this group and the three Chips separately by id under the root, and does not
   * check how they are nested.
   */
  @NonNull
  public final ChipGroup cgVideofeedType;

  @NonNull
  public final ConstraintLayout clBitrate;

  @NonNull
  public final ConstraintLayout clNightMode;

  @NonNull
  public final ConstraintLayout clResolution;

  @NonNull
  public final ConstraintLayout clTimezone;

  @NonNull
  public final LinearLayout container;

  /**
   * Typed as plain View, so any view class carrying dialog_divider satisfies the lookup and this
   * step can fail only by absence, never by type.
   */
  @NonNull
  public final View dialogDivider;

  /**
   * One of four MaterialSwitch fields; because all share a type, bind's lookups and constructor
   * arguments for them differ only by id and position.
   */
  @NonNull
  public final MaterialSwitch enableMotionControl;

  @NonNull
  public final MaterialSwitch enableSound;

  @NonNull
  public final MaterialSwitch enableVideofeed;

  @NonNull
  public final ImageView ivBitrate;

  @NonNull
  public final ImageView ivNightMode;

  @NonNull
  public final ImageView ivResolution;

  @NonNull
  public final ImageView ivTimezone;

  @NonNull
  public final MaterialSwitch noDelay;

  /**
   * The three Chips are each found by their own id anywhere beneath the root, and bind does not
   * check that they lie inside cgVideofeedType.
   */
  @NonNull
  public final Chip option1;

  @NonNull
  public final Chip option2;

  @NonNull
  public final Chip option3;

  /**
   * The eleven TextView fields share one type, so a swapped id or argument would still compile and
   * would bind the wrong text view without any error.
   */
  @NonNull
  public final TextView tvBitrate;

  @NonNull
  public final TextView tvBitrateTitle;

  @NonNull
  public final TextView tvMotionControlHint;

  @NonNull
  public final TextView tvNightMode;

  @NonNull
  public final TextView tvNightModeTitle;

  @NonNull
  public final TextView tvNoDelayHint;

  @NonNull
  public final TextView tvResolution;

  @NonNull
  public final TextView tvResolutionTitle;

  @NonNull
  public final TextView tvTimezone;

  @NonNull
  public final TextView tvTimezoneTitle;

  @NonNull
  public final TextView tvVideofeedType;

  /**
   * Thirty parameters in the exact order bind passes them; since eleven are TextViews and four are
   * MaterialSwitches, reordering either list here or in bind must be done in both places.
   */
  private DialogCameraSettingsBinding(@NonNull CardView rootView,
      @NonNull ChipGroup cgVideofeedType, @NonNull ConstraintLayout clBitrate,
      @NonNull ConstraintLayout clNightMode, @NonNull ConstraintLayout clResolution,
      @NonNull ConstraintLayout clTimezone, @NonNull LinearLayout container,
      @NonNull View dialogDivider, @NonNull MaterialSwitch enableMotionControl,
      @NonNull MaterialSwitch enableSound, @NonNull MaterialSwitch enableVideofeed,
      @NonNull ImageView ivBitrate, @NonNull ImageView ivNightMode, @NonNull ImageView ivResolution,
      @NonNull ImageView ivTimezone, @NonNull MaterialSwitch noDelay, @NonNull Chip option1,
      @NonNull Chip option2, @NonNull Chip option3, @NonNull TextView tvBitrate,
      @NonNull TextView tvBitrateTitle, @NonNull TextView tvMotionControlHint,
      @NonNull TextView tvNightMode, @NonNull TextView tvNightModeTitle,
      @NonNull TextView tvNoDelayHint, @NonNull TextView tvResolution,
      @NonNull TextView tvResolutionTitle, @NonNull TextView tvTimezone,
      @NonNull TextView tvTimezoneTitle, @NonNull TextView tvVideofeedType) {
    this.rootView = rootView;
    this.cgVideofeedType = cgVideofeedType;
    this.clBitrate = clBitrate;
    this.clNightMode = clNightMode;
    this.clResolution = clResolution;
    this.clTimezone = clTimezone;
    this.container = container;
    this.dialogDivider = dialogDivider;
    this.enableMotionControl = enableMotionControl;
    this.enableSound = enableSound;
    this.enableVideofeed = enableVideofeed;
    this.ivBitrate = ivBitrate;
    this.ivNightMode = ivNightMode;
    this.ivResolution = ivResolution;
    this.ivTimezone = ivTimezone;
    this.noDelay = noDelay;
    this.option1 = option1;
    this.option2 = option2;
    this.option3 = option3;
    this.tvBitrate = tvBitrate;
    this.tvBitrateTitle = tvBitrateTitle;
    this.tvMotionControlHint = tvMotionControlHint;
    this.tvNightMode = tvNightMode;
    this.tvNightModeTitle = tvNightModeTitle;
    this.tvNoDelayHint = tvNoDelayHint;
    this.tvResolution = tvResolution;
    this.tvResolutionTitle = tvResolutionTitle;
    this.tvTimezone = tvTimezone;
    this.tvTimezoneTitle = tvTimezoneTitle;
    this.tvVideofeedType = tvVideofeedType;
  }

  /**
   * Returns the CardView that bind was given, so the whole dialog content can be set as a single
   * view.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's XML layout parameters are not resolved against a
   * container.
   */
  @NonNull
  public static DialogCameraSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCameraSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root itself; bind needs that root,
    // not the parent.
    View root = inflater.inflate(R.layout.dialog_camera_settings, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves all twenty-nine required children beneath rootView and returns a fully populated
   * holder, or throws without returning a partial one.
   */
  @NonNull
  public static DialogCameraSettingsBinding bind(@NonNull View rootView) {
    // Tracks the id currently being looked up, so after a break it identifies the view that was
    // absent.
    int id;
    // Each failed lookup breaks to the throw below; the first missing id in this order is the only
    // one reported, even if later ones are missing too.
    missingId: {
      id = R.id.cg_videofeed_type;
      // The generic result is cast to ChipGroup on assignment, so a view with this id but another
      // class throws ClassCastException instead of breaking out.
      ChipGroup cgVideofeedType = ViewBindings.findChildViewById(rootView, id);
      if (cgVideofeedType == null) {
        break missingId;
      }

      id = R.id.cl_bitrate;
      ConstraintLayout clBitrate = ViewBindings.findChildViewById(rootView, id);
      if (clBitrate == null) {
        break missingId;
      }

      id = R.id.cl_night_mode;
      ConstraintLayout clNightMode = ViewBindings.findChildViewById(rootView, id);
      if (clNightMode == null) {
        break missingId;
      }

      id = R.id.cl_resolution;
      ConstraintLayout clResolution = ViewBindings.findChildViewById(rootView, id);
      if (clResolution == null) {
        break missingId;
      }

      id = R.id.cl_timezone;
      ConstraintLayout clTimezone = ViewBindings.findChildViewById(rootView, id);
      if (clTimezone == null) {
        break missingId;
      }

      // R.id.container is also looked up by another binding, but this lookup is confined to views
      // beneath this root.
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.dialog_divider;
      View dialogDivider = ViewBindings.findChildViewById(rootView, id);
      if (dialogDivider == null) {
        break missingId;
      }

      id = R.id.enable_motion_control;
      MaterialSwitch enableMotionControl = ViewBindings.findChildViewById(rootView, id);
      if (enableMotionControl == null) {
        break missingId;
      }

      id = R.id.enable_sound;
      MaterialSwitch enableSound = ViewBindings.findChildViewById(rootView, id);
      if (enableSound == null) {
        break missingId;
      }

      id = R.id.enable_videofeed;
      MaterialSwitch enableVideofeed = ViewBindings.findChildViewById(rootView, id);
      if (enableVideofeed == null) {
        break missingId;
      }

      id = R.id.iv_bitrate;
      ImageView ivBitrate = ViewBindings.findChildViewById(rootView, id);
      if (ivBitrate == null) {
        break missingId;
      }

      id = R.id.iv_night_mode;
      ImageView ivNightMode = ViewBindings.findChildViewById(rootView, id);
      if (ivNightMode == null) {
        break missingId;
      }

      id = R.id.iv_resolution;
      ImageView ivResolution = ViewBindings.findChildViewById(rootView, id);
      if (ivResolution == null) {
        break missingId;
      }

      id = R.id.iv_timezone;
      ImageView ivTimezone = ViewBindings.findChildViewById(rootView, id);
      if (ivTimezone == null) {
        break missingId;
      }

      id = R.id.no_delay;
      MaterialSwitch noDelay = ViewBindings.findChildViewById(rootView, id);
      if (noDelay == null) {
        break missingId;
      }

      // option_1, option_2 and option_3 are checked one at a time, so with two of them absent the
      // message names only the first.
      id = R.id.option_1;
      Chip option1 = ViewBindings.findChildViewById(rootView, id);
      if (option1 == null) {
        break missingId;
      }

      id = R.id.option_2;
      Chip option2 = ViewBindings.findChildViewById(rootView, id);
      if (option2 == null) {
        break missingId;
      }

      id = R.id.option_3;
      Chip option3 = ViewBindings.findChildViewById(rootView, id);
      if (option3 == null) {
        break missingId;
      }

      id = R.id.tv_bitrate;
      TextView tvBitrate = ViewBindings.findChildViewById(rootView, id);
      if (tvBitrate == null) {
        break missingId;
      }

      id = R.id.tv_bitrate_title;
      TextView tvBitrateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBitrateTitle == null) {
        break missingId;
      }

      id = R.id.tv_motion_control_hint;
      TextView tvMotionControlHint = ViewBindings.findChildViewById(rootView, id);
      if (tvMotionControlHint == null) {
        break missingId;
      }

      id = R.id.tv_night_mode;
      TextView tvNightMode = ViewBindings.findChildViewById(rootView, id);
      if (tvNightMode == null) {
        break missingId;
      }

      id = R.id.tv_night_mode_title;
      TextView tvNightModeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNightModeTitle == null) {
        break missingId;
      }

      id = R.id.tv_no_delay_hint;
      TextView tvNoDelayHint = ViewBindings.findChildViewById(rootView, id);
      if (tvNoDelayHint == null) {
        break missingId;
      }

      id = R.id.tv_resolution;
      TextView tvResolution = ViewBindings.findChildViewById(rootView, id);
      if (tvResolution == null) {
        break missingId;
      }

      id = R.id.tv_resolution_title;
      TextView tvResolutionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvResolutionTitle == null) {
        break missingId;
      }

      id = R.id.tv_timezone;
      TextView tvTimezone = ViewBindings.findChildViewById(rootView, id);
      if (tvTimezone == null) {
        break missingId;
      }

      id = R.id.tv_timezone_title;
      TextView tvTimezoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTimezoneTitle == null) {
        break missingId;
      }

      id = R.id.tv_videofeed_type;
      TextView tvVideofeedType = ViewBindings.findChildViewById(rootView, id);
      if (tvVideofeedType == null) {
        break missingId;
      }

      // Reached only after all twenty-nine lookups returned non-null; the root's cast to CardView
      // happens last, after its children were checked.
      return new DialogCameraSettingsBinding((CardView) rootView, cgVideofeedType, clBitrate,
          clNightMode, clResolution, clTimezone, container, dialogDivider, enableMotionControl,
          enableSound, enableVideofeed, ivBitrate, ivNightMode, ivResolution, ivTimezone, noDelay,
          option1, option2, option3, tvBitrate, tvBitrateTitle, tvMotionControlHint, tvNightMode,
          tvNightModeTitle, tvNoDelayHint, tvResolution, tvResolutionTitle, tvTimezone,
          tvTimezoneTitle, tvVideofeedType);
    }
    // Example: if iv_bitrate and tv_timezone are both missing, bind stops at iv_bitrate, which
    // comes first, so the message names only it, and the tv_timezone gap shows up only once
    // iv_bitrate exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
