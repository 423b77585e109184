/*
 * Binds the item_smart_entry_confirm_photos_button layout: a CardView root holding an arrow
 * ImageView and a TextView for a photo count. The inflate overloads build the tree and pass it to
 * bind. bind finds both children and returns the binding, or throws a NullPointerException naming
 * the first missing id. The binding itself sets no text or images; callers work through the public
 * fields.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.sybetra.smarthome.R;

public final class ItemSmartEntryConfirmPhotosButtonBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivArrowRight;

  /**
   * Plain TextView reference; any count formatting is left to whatever code writes to it.
   */
  @NonNull
  public final TextView tvPhotosToConfirmCount;

  private ItemSmartEntryConfirmPhotosButtonBinding(@NonNull CardView rootView,
      @NonNull ImageView ivArrowRight, @NonNull TextView tvPhotosToConfirmCount) {
    this.rootView = rootView;
    this.ivArrowRight = ivArrowRight;
    this.tvPhotosToConfirmCount = tvPhotosToConfirmCount;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSmartEntryConfirmPhotosButtonBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSmartEntryConfirmPhotosButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the card layout params from the container while
    // keeping the return value the card itself, which bind expects.
    View root = inflater.inflate(R.layout.item_smart_entry_confirm_photos_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSmartEntryConfirmPhotosButtonBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.iv_arrow_right;
      ImageView ivArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowRight == null) {
        break missingId;
      }

      // Reached only after iv_arrow_right was found; if this lookup fails, the message names
      // tv_photos_to_confirm_count.
      id = R.id.tv_photos_to_confirm_count;
      TextView tvPhotosToConfirmCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotosToConfirmCount == null) {
        break missingId;
      }

      return new ItemSmartEntryConfirmPhotosButtonBinding((CardView) rootView, ivArrowRight,
          tvPhotosToConfirmCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
