/*
 * Binds the small camera item: a CardView root containing a favourite checkbox, an error view with
 * text and a placeholder image, a preview inside a photo frame, a ShimmerFrameLayout, and title
 * and subtitle texts. inflate creates the tree, and bind resolves ten children by id in a fixed
 * order, failing on the first that is absent. The root is stored twice, as the private root
 * returned by getRoot and as the public rootView field, so callers reach the same CardView either
 * way.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;

import ru.sybetra.smarthome.R;
import ru.sybetra.smarthome.views.shimmer.ShimmerFrameLayout;

public final class CameraSmallItemBinding implements ViewBinding {
  /**
   * Same object as the public rootView field; this is the one getRoot returns.
   */
  @NonNull
  private final CardView root;

  @NonNull
  public final MaterialCheckBox cameraFavouriteCb;

  @NonNull
  public final TextView errText;

  @NonNull
  public final LinearLayout errView;

  @NonNull
  public final ImageView errorPlaceholder;

  @NonNull
  public final FrameLayout photoFrame;

  @NonNull
  public final ImageView preview;

  /**
   * Refers to the layout root itself, not to a child found by id.
   */
  @NonNull
  public final CardView rootView;

  @NonNull
  public final LinearLayout scrll;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  private CameraSmallItemBinding(@NonNull CardView root,
      @NonNull MaterialCheckBox cameraFavouriteCb, @NonNull TextView errText,
      @NonNull LinearLayout errView, @NonNull ImageView errorPlaceholder,
      @NonNull FrameLayout photoFrame, @NonNull ImageView preview, @NonNull CardView rootView,
      @NonNull LinearLayout scrll, @NonNull ShimmerFrameLayout shimmerViewContainer,
      @NonNull TextView subTitle, @NonNull TextView title) {
    this.root = root;
    this.cameraFavouriteCb = cameraFavouriteCb;
    this.errText = errText;
    this.errView = errView;
    this.errorPlaceholder = errorPlaceholder;
    this.photoFrame = photoFrame;
    this.preview = preview;
    this.rootView = rootView;
    this.scrll = scrll;
    this.shimmerViewContainer = shimmerViewContainer;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static CameraSmallItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraSmallItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and attached afterwards, so attachToParent true with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.camera_small_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraSmallItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in this order: with cameraFavouriteCb and errText present but errView absent,
      // id holds R.id.errView at the break and the message names it.
      id = R.id.cameraFavouriteCb;
      MaterialCheckBox cameraFavouriteCb = ViewBindings.findChildViewById(rootView, id);
      if (cameraFavouriteCb == null) {
        break missingId;
      }

      id = R.id.errText;
      TextView errText = ViewBindings.findChildViewById(rootView, id);
      if (errText == null) {
        break missingId;
      }

      id = R.id.errView;
      LinearLayout errView = ViewBindings.findChildViewById(rootView, id);
      if (errView == null) {
        break missingId;
      }

      id = R.id.errorPlaceholder;
      ImageView errorPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (errorPlaceholder == null) {
        break missingId;
      }

      // The field name photoFrame and the resource name photo_frame differ, and the resource name
      // is what a failure message shows.
      id = R.id.photo_frame;
      FrameLayout photoFrame = ViewBindings.findChildViewById(rootView, id);
      if (photoFrame == null) {
        break missingId;
      }

      id = R.id.preview;
      ImageView preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      // The cast sits between lookups, so a non-CardView root passes the first six checks and then
      // throws ClassCastException before scrll is searched.
      CardView rootView_ = (CardView) rootView;

      id = R.id.scrll;
      LinearLayout scrll = ViewBindings.findChildViewById(rootView, id);
      if (scrll == null) {
        break missingId;
      }

      id = R.id.shimmer_view_container;
      ShimmerFrameLayout shimmerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewContainer == null) {
        break missingId;
      }

      id = R.id.subTitle;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView is cast again for the private root, so both root references hold the same object.
      return new CameraSmallItemBinding((CardView) rootView, cameraFavouriteCb, errText, errView,
          errorPlaceholder, photoFrame, preview, rootView_, scrll, shimmerViewContainer, subTitle,
          title);
    }
    // Reached only through a break, so id always names a lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
