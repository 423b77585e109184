/*
 * Binds the fragment_meter_correction layout, whose root is a ScrollView. inflate builds the tree,
 * and bind resolves every required view by id and wraps the three included sub-layouts in their
 * own binding objects. All of them are then stored in final fields of a single instance. The
 * nested bindings let callers reach the inner views of each photo slot and of the tooltip through
 * this one object. A missing id, at this level or inside a nested binding's own bind, ends
 * construction with an exception.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.sybetra.smarthome.R;

public final class FragmentMeterCorrectionBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ConstraintLayout clPhotos;

  @NonNull
  public final EditText etCurrentReadings;

  @NonNull
  public final EditText etSerialNumber;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final MaterialButton mbBack;

  @NonNull
  public final MaterialButton mbSendRequest;

  /**
   * photoOne and photoTwo share a binding type but wrap different subtrees, so their inner views
   * are separate objects.
   */
  @NonNull
  public final ItemTeleAddMeterPhotoBinding photoOne;

  @NonNull
  public final ItemTeleAddMeterPhotoBinding photoTwo;

  /**
   * Same instance as getRoot, taken from the root cast rather than found by id.
   */
  @NonNull
  public final ScrollView svMeterCorrection;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TooltipPopupBalloonBinding tooltipMeterPhoto;

  @NonNull
  public final TextView tvMeterPhoto;

  @NonNull
  public final TextView tvToolbarTitle;

  private FragmentMeterCorrectionBinding(@NonNull ScrollView rootView,
      @NonNull ConstraintLayout clPhotos, @NonNull EditText etCurrentReadings,
      @NonNull EditText etSerialNumber, @NonNull ImageView ivInfo, @NonNull MaterialButton mbBack,
      @NonNull MaterialButton mbSendRequest, @NonNull ItemTeleAddMeterPhotoBinding photoOne,
      @NonNull ItemTeleAddMeterPhotoBinding photoTwo, @NonNull ScrollView svMeterCorrection,
      @NonNull Toolbar toolbar, @NonNull TooltipPopupBalloonBinding tooltipMeterPhoto,
      @NonNull TextView tvMeterPhoto, @NonNull TextView tvToolbarTitle) {
    this.rootView = rootView;
    this.clPhotos = clPhotos;
    this.etCurrentReadings = etCurrentReadings;
    this.etSerialNumber = etSerialNumber;
    this.ivInfo = ivInfo;
    this.mbBack = mbBack;
    this.mbSendRequest = mbSendRequest;
    this.photoOne = photoOne;
    this.photoTwo = photoTwo;
    this.svMeterCorrection = svMeterCorrection;
    this.toolbar = toolbar;
    this.tooltipMeterPhoto = tooltipMeterPhoto;
    this.tvMeterPhoto = tvMeterPhoto;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMeterCorrectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMeterCorrectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches by itself; addView below does, so bind always receives the
    // layout root it expects. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_meter_correction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMeterCorrectionBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order with id set before each one. If both cl_photos and toolbar were
    // absent, the message would name cl_photos, the first reached.
    missingId: {
      id = R.id.cl_photos;
      ConstraintLayout clPhotos = ViewBindings.findChildViewById(rootView, id);
      if (clPhotos == null) {
        break missingId;
      }

      id = R.id.etCurrentReadings;
      EditText etCurrentReadings = ViewBindings.findChildViewById(rootView, id);
      if (etCurrentReadings == null) {
        break missingId;
      }

      id = R.id.etSerialNumber;
      EditText etSerialNumber = ViewBindings.findChildViewById(rootView, id);
      if (etSerialNumber == null) {
        break missingId;
      }

      id = R.id.iv_info;
      ImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.mbBack;
      MaterialButton mbBack = ViewBindings.findChildViewById(rootView, id);
      if (mbBack == null) {
        break missingId;
      }

      id = R.id.mbSendRequest;
      MaterialButton mbSendRequest = ViewBindings.findChildViewById(rootView, id);
      if (mbSendRequest == null) {
        break missingId;
      }

      id = R.id.photo_one;
      // An included layout is found as a plain View, since only its nested binding knows its inner
      // structure.
      View photoOne = ViewBindings.findChildViewById(rootView, id);
      if (photoOne == null) {
        break missingId;
      }
      // The nested bind checks the included layout's own required views and throws if one is
      // missing, before any of the lookups below run.
      ItemTeleAddMeterPhotoBinding binding_photoOne = ItemTeleAddMeterPhotoBinding.bind(photoOne);

      id = R.id.photo_two;
      View photoTwo = ViewBindings.findChildViewById(rootView, id);
      if (photoTwo == null) {
        break missingId;
      }
      ItemTeleAddMeterPhotoBinding binding_photoTwo = ItemTeleAddMeterPhotoBinding.bind(photoTwo);

      // The root itself is reused here. The cast succeeds only when the layout root is a
      // ScrollView; a mismatch throws ClassCastException rather than the missing-view exception.
      ScrollView svMeterCorrection = (ScrollView) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tooltip_meter_photo;
      View tooltipMeterPhoto = ViewBindings.findChildViewById(rootView, id);
      if (tooltipMeterPhoto == null) {
        break missingId;
      }
      // Same wrapping as for the photo slots, making the tooltip's inner views reachable through
      // tooltipMeterPhoto.
      TooltipPopupBalloonBinding binding_tooltipMeterPhoto = TooltipPopupBalloonBinding.bind(tooltipMeterPhoto);

      id = R.id.tv_meter_photo;
      TextView tvMeterPhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvMeterPhoto == null) {
        break missingId;
      }

      id = R.id.tvToolbarTitle;
      TextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      return new FragmentMeterCorrectionBinding((ScrollView) rootView, clPhotos, etCurrentReadings,
          etSerialNumber, ivInfo, mbBack, mbSendRequest, binding_photoOne, binding_photoTwo,
          svMeterCorrection, toolbar, binding_tooltipMeterPhoto, tvMeterPhoto, tvToolbarTitle);
    }
    // Reached only through a break, with id still holding the value set just before the failed
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
