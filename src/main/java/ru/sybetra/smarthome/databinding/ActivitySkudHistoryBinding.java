/*
 * Wraps the access-history screen's view tree, whose root is a ConstraintLayout. The root holds an
 * app bar and toolbar, two images, four LinearLayouts, and device address and time texts, each
 * with a matching title text. Either inflate overload builds the tree and hands the root to bind.
 * bind resolves twelve children by resource id and exposes the root a second time as
 * rootSkudHistoryView. If any child is absent, bind throws instead of returning a binding.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import ru.sybetra.smarthome.R;

public final class ActivitySkudHistoryBinding implements ViewBinding {
  /**
   * Returned by getRoot; rootSkudHistoryView holds the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final LinearLayout llButtons;

  @NonNull
  public final LinearLayout llDownloadPreview;

  @NonNull
  public final LinearLayout llDownloadVideo;

  @NonNull
  public final LinearLayout llGotoArch;

  /**
   * Not looked up; bind casts the root into this field.
   */
  @NonNull
  public final ConstraintLayout rootSkudHistoryView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAdressDevice;

  @NonNull
  public final TextView tvTimeDevice;

  @NonNull
  public final TextView tvTitleAdressDevice;

  @NonNull
  public final TextView tvTitleTimeDevice;

  /**
   * Private, so instances exist only after bind has found all twelve children and cast the root.
   */
  private ActivitySkudHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull ImageView imageView, @NonNull ImageView imageView2,
      @NonNull LinearLayout llButtons, @NonNull LinearLayout llDownloadPreview,
      @NonNull LinearLayout llDownloadVideo, @NonNull LinearLayout llGotoArch,
      @NonNull ConstraintLayout rootSkudHistoryView, @NonNull Toolbar toolbar,
      @NonNull TextView tvAdressDevice, @NonNull TextView tvTimeDevice,
      @NonNull TextView tvTitleAdressDevice, @NonNull TextView tvTitleTimeDevice) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.imageView = imageView;
    this.imageView2 = imageView2;
    this.llButtons = llButtons;
    this.llDownloadPreview = llDownloadPreview;
    this.llDownloadVideo = llDownloadVideo;
    this.llGotoArch = llGotoArch;
    this.rootSkudHistoryView = rootSkudHistoryView;
    this.toolbar = toolbar;
    this.tvAdressDevice = tvAdressDevice;
    this.tvTimeDevice = tvTimeDevice;
    this.tvTitleAdressDevice = tvTitleAdressDevice;
    this.tvTitleTimeDevice = tvTitleTimeDevice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySkudHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySkudHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the layout root as the returned view; attachToParent true with a
    // null parent makes addView throw.
    View root = inflater.inflate(R.layout.activity_skud_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySkudHistoryBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // Lookups run in field order from appbar to tv_title_time_device. Resource ids use snake case
    // while fields use camel case, so a missing ll_download_video is reported by its resource name
    // ending in id/ll_download_video, not by the field name llDownloadVideo.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.ll_buttons;
      LinearLayout llButtons = ViewBindings.findChildViewById(rootView, id);
      if (llButtons == null) {
        break missingId;
      }

      id = R.id.ll_download_preview;
      LinearLayout llDownloadPreview = ViewBindings.findChildViewById(rootView, id);
      if (llDownloadPreview == null) {
        break missingId;
      }

      id = R.id.ll_download_video;
      LinearLayout llDownloadVideo = ViewBindings.findChildViewById(rootView, id);
      if (llDownloadVideo == null) {
        break missingId;
      }

      id = R.id.ll_goto_arch;
      LinearLayout llGotoArch = ViewBindings.findChildViewById(rootView, id);
      if (llGotoArch == null) {
        break missingId;
      }

      // Cast rather than searched, because findChildViewById never matches the root itself. A root
      // that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout rootSkudHistoryView = (ConstraintLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The resource id and the field keep the same spelling, so a rename must change both the
      // layout and this lookup.
      id = R.id.tv_adress_device;
      TextView tvAdressDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvAdressDevice == null) {
        break missingId;
      }

      id = R.id.tv_time_device;
      TextView tvTimeDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeDevice == null) {
        break missingId;
      }

      id = R.id.tv_title_adress_device;
      TextView tvTitleAdressDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleAdressDevice == null) {
        break missingId;
      }

      id = R.id.tv_title_time_device;
      TextView tvTitleTimeDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTimeDevice == null) {
        break missingId;
      }

      return new ActivitySkudHistoryBinding((ConstraintLayout) rootView, appbar, imageView,
          imageView2, llButtons, llDownloadPreview, llDownloadVideo, llGotoArch,
          rootSkudHistoryView, toolbar, tvAdressDevice, tvTimeDevice, tvTitleAdressDevice,
          tvTitleTimeDevice);
    }
    // Only reachable by a break. id names the first absent child in lookup order; with both
    // imageView2 and toolbar missing, imageView2 is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
