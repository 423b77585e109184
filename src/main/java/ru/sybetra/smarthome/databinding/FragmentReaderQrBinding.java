/*
 * Holds typed references to the views of the fragment_reader_qr layout, whose outermost view is a
 * ConstraintLayout. The inflate overloads inflate the layout and pass its root to bind. bind finds
 * nine required children by ID, among them a CameraX PreviewView and two Guideline views, and
 * throws if any is absent. As a result, every public field of a built instance is non-null.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.sybetra.smarthome.R;

public final class FragmentReaderQrBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView appCompatImageView2;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final ImageView ivBackButton;

  @NonNull
  public final ImageView ivOpenGallery;

  /**
   * This class only holds the PreviewView reference and does nothing with the camera itself.
   */
  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final TextView tvQrScannerPrompt;

  @NonNull
  public final TextView tvQrScannerPromptInfo;

  /**
   * Private; instances come only from bind, which has already rejected every null.
   */
  private FragmentReaderQrBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView appCompatImageView2, @NonNull FrameLayout frameLayout,
      @NonNull Guideline guideline3, @NonNull Guideline guideline4, @NonNull ImageView ivBackButton,
      @NonNull ImageView ivOpenGallery, @NonNull PreviewView previewView,
      @NonNull TextView tvQrScannerPrompt, @NonNull TextView tvQrScannerPromptInfo) {
    this.rootView = rootView;
    this.appCompatImageView2 = appCompatImageView2;
    this.frameLayout = frameLayout;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
    this.ivBackButton = ivBackButton;
    this.ivOpenGallery = ivOpenGallery;
    this.previewView = previewView;
    this.tvQrScannerPrompt = tvQrScannerPrompt;
    this.tvQrScannerPromptInfo = tvQrScannerPromptInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReaderQrBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, so the caller attaches getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReaderQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; if attaching is asked for, the addView below does it, and
    // then parent must not be null.
    View root = inflater.inflate(R.layout.fragment_reader_qr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReaderQrBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its ID goes into the exception.
    int id;
    // Each lookup writes its ID into id before searching, so a break leaves the first missing
    // view's ID for the message below; views after it are never looked up.
    missingId: {
      id = R.id.appCompatImageView2;
      ImageView appCompatImageView2 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatImageView2 == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.guideline3;
      // Guidelines are required just like visible views, so removing one from the layout makes
      // bind throw.
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.guideline4;
      Guideline guideline4 = ViewBindings.findChildViewById(rootView, id);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.ivBackButton;
      ImageView ivBackButton = ViewBindings.findChildViewById(rootView, id);
      if (ivBackButton == null) {
        break missingId;
      }

      id = R.id.ivOpenGallery;
      ImageView ivOpenGallery = ViewBindings.findChildViewById(rootView, id);
      if (ivOpenGallery == null) {
        break missingId;
      }

      id = R.id.previewView;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.tvQrScannerPrompt;
      TextView tvQrScannerPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvQrScannerPrompt == null) {
        break missingId;
      }

      id = R.id.tvQrScannerPromptInfo;
      TextView tvQrScannerPromptInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvQrScannerPromptInfo == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentReaderQrBinding((ConstraintLayout) rootView, appCompatImageView2,
          frameLayout, guideline3, guideline4, ivBackButton, ivOpenGallery, previewView,
          tvQrScannerPrompt, tvQrScannerPromptInfo);
    }
    // Reached only through a break, so id names a view that findChildViewById did not find under
    // rootView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
