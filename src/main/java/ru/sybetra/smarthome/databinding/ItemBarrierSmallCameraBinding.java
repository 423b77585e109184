/*
 * Binds a preview tile whose FrameLayout root is paired with a preview image and a nested
 * small-error binding. Both inflate overloads end in bind, which returns a complete binding or
 * throws a NullPointerException naming the first missing child.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.sybetra.smarthome.R;

public final class ItemBarrierSmallCameraBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the same view object as rootView: bind fills both from the one argument.
   */
  @NonNull
  public final FrameLayout flPreviewBlock;

  @NonNull
  public final ItemCameraErrorSmallBinding itemCameraError;

  @NonNull
  public final ImageView ivPreview;

  private ItemBarrierSmallCameraBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flPreviewBlock, @NonNull ItemCameraErrorSmallBinding itemCameraError,
      @NonNull ImageView ivPreview) {
    this.rootView = rootView;
    this.flPreviewBlock = flPreviewBlock;
    this.itemCameraError = itemCameraError;
    this.ivPreview = ivPreview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBarrierSmallCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBarrierSmallCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_barrier_small_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBarrierSmallCameraBinding bind(@NonNull View rootView) {
    // On a missing child view, breaks out with that view's id.
    int id;
    missingId: {
      // Taken from the root itself rather than looked up by id, so it can never be missing; the
      // cast throws ClassCastException if the root is not a FrameLayout.
      FrameLayout flPreviewBlock = (FrameLayout) rootView;

      id = R.id.itemCameraError;
      View itemCameraError = ViewBindings.findChildViewById(rootView, id);
      if (itemCameraError == null) {
        break missingId;
      }
      // Runs before ivPreview is looked up, so a missing child inside the error layout makes the
      // nested bind throw first, with its own message.
      ItemCameraErrorSmallBinding binditemCameraError = ItemCameraErrorSmallBinding.bind(itemCameraError);

      id = R.id.ivPreview;
      ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      return new ItemBarrierSmallCameraBinding((FrameLayout) rootView, flPreviewBlock,
          binditemCameraError, ivPreview);
    }
    // If only ivPreview is absent, id holds R.id.ivPreview at the break, and its resource name
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
