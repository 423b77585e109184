/*
 * Binds a row of two images and two text views under a LinearLayout root. inflate builds the row
 * and calls bind, and bind can also be applied directly to a view inflated elsewhere. bind checks
 * four ids in a fixed order and throws on the first absent one, so a returned binding always has
 * all four fields set.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.sybetra.smarthome.R;

public final class ItemCameraSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivFavorite;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final TextView tvCameraSearchAddress;

  @NonNull
  public final TextView tvCameraSearchTitle;

  /**
   * Private, so every instance is created by bind after each argument has been checked for null.
   */
  private ItemCameraSearchBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivFavorite,
      @NonNull ImageView ivPreview, @NonNull TextView tvCameraSearchAddress,
      @NonNull TextView tvCameraSearchTitle) {
    this.rootView = rootView;
    this.ivFavorite = ivFavorite;
    this.ivPreview = ivPreview;
    this.tvCameraSearchAddress = tvCameraSearchAddress;
    this.tvCameraSearchTitle = tvCameraSearchTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCameraSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCameraSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and the root is added to parent separately below only
    // when asked, so it is never attached twice.
    View root = inflater.inflate(R.layout.item_camera_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCameraSearchBinding bind(@NonNull View rootView) {
    // On a missing child view, breaks out with that view's id.
    int id;
    missingId: {
      id = R.id.ivFavorite;
      ImageView ivFavorite = ViewBindings.findChildViewById(rootView, id);
      if (ivFavorite == null) {
        break missingId;
      }

      id = R.id.ivPreview;
      ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.tvCameraSearchAddress;
      TextView tvCameraSearchAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraSearchAddress == null) {
        break missingId;
      }

      id = R.id.tvCameraSearchTitle;
      TextView tvCameraSearchTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraSearchTitle == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; a different root type throws ClassCastException.
      return new ItemCameraSearchBinding((LinearLayout) rootView, ivFavorite, ivPreview,
          tvCameraSearchAddress, tvCameraSearchTitle);
    }
    // For example, with ivFavorite and ivPreview present and tvCameraSearchAddress missing, id
    // equals R.id.tvCameraSearchAddress at the break, the title lookup is skipped, and the message
    // names the address view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
