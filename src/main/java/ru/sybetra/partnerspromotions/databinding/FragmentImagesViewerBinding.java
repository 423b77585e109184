/*
 * View binding for fragment_images_viewer, a FrameLayout root holding a ConstraintLayout, a
 * Guideline, an image button, a TextView, a background View and a ViewPager2. inflate builds the
 * tree and passes it to bind. bind resolves the children in a fixed order and throws a
 * NullPointerException naming the first ID it cannot find. flMainImageViewer is the root view
 * itself rather than a looked-up child.
 */
package ru.sybetra.partnerspromotions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import ru.sybetra.partnerspromotions.R;

public final class FragmentImagesViewerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clViewsTopControl;

  @NonNull
  public final FrameLayout flMainImageViewer;

  @NonNull
  public final Guideline glHorizonte;

  @NonNull
  public final AppCompatImageButton ibClose;

  @NonNull
  public final TextView tvViewPosition;

  @NonNull
  public final View viewBackground;

  @NonNull
  public final ViewPager2 vpImagesViewer;

  private FragmentImagesViewerBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clViewsTopControl, @NonNull FrameLayout flMainImageViewer,
      @NonNull Guideline glHorizonte, @NonNull AppCompatImageButton ibClose,
      @NonNull TextView tvViewPosition, @NonNull View viewBackground,
      @NonNull ViewPager2 vpImagesViewer) {
    this.rootView = rootView;
    this.clViewsTopControl = clViewsTopControl;
    this.flMainImageViewer = flMainImageViewer;
    this.glHorizonte = glHorizonte;
    this.ibClose = ibClose;
    this.tvViewPosition = tvViewPosition;
    this.viewBackground = viewBackground;
    this.vpImagesViewer = vpImagesViewer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImagesViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImagesViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the new root is returned. When attachToParent is true it is added by
    // hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_images_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImagesViewerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so breaking out of this block leaves it holding the ID of
    // the missing view.
    missingId: {
      id = R.id.clViewsTopControl;
      ConstraintLayout clViewsTopControl = ViewBindings.findChildViewById(rootView, id);
      if (clViewsTopControl == null) {
        break missingId;
      }

      // Needs no lookup, because it is the root cast to FrameLayout.
      FrameLayout flMainImageViewer = (FrameLayout) rootView;

      // The lookup order decides which ID is reported. For example, if both glHorizonte and
      // ibClose are absent, the message names glHorizonte.
      id = R.id.glHorizonte;
      Guideline glHorizonte = ViewBindings.findChildViewById(rootView, id);
      if (glHorizonte == null) {
        break missingId;
      }

      id = R.id.ibClose;
      AppCompatImageButton ibClose = ViewBindings.findChildViewById(rootView, id);
      if (ibClose == null) {
        break missingId;
      }

      id = R.id.tvViewPosition;
      TextView tvViewPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvViewPosition == null) {
        break missingId;
      }

      id = R.id.viewBackground;
      // Typed as plain View, so a view of any class under this ID satisfies the check.
      View viewBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewBackground == null) {
        break missingId;
      }

      id = R.id.vpImagesViewer;
      ViewPager2 vpImagesViewer = ViewBindings.findChildViewById(rootView, id);
      if (vpImagesViewer == null) {
        break missingId;
      }

      return new FragmentImagesViewerBinding((FrameLayout) rootView, clViewsTopControl,
          flMainImageViewer, glHorizonte, ibClose, tvViewPosition, viewBackground, vpImagesViewer);
    }
    // Reached only through a break. The numeric ID is turned into its package:id/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
