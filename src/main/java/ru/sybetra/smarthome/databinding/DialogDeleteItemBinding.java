/*
 * Binds the dialog_delete_item layout, whose root is a ConstraintLayout. The binding exposes an
 * image, two LinearLayout containers, three text views and a plain View as final fields. inflate
 * builds the tree without attaching it, optionally adds it to a parent, and delegates to bind.
 * bind looks up all seven children in a fixed sequence and returns the binding only when every one
 * exists; otherwise it throws with the resource name of the first missing id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.sybetra.smarthome.R;

public final class DialogDeleteItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final LinearLayout llDeleteItem;

  @NonNull
  public final LinearLayout llInfoItem;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as a plain View, so any view class with this id satisfies the lookup.
   */
  @NonNull
  public final View viewGrabber;

  /**
   * Private; bind passes it views it has already null-checked.
   */
  private DialogDeleteItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView5, @NonNull LinearLayout llDeleteItem,
      @NonNull LinearLayout llInfoItem, @NonNull TextView tvDelete,
      @NonNull TextView tvDescription, @NonNull TextView tvTitle, @NonNull View viewGrabber) {
    this.rootView = rootView;
    this.imageView5 = imageView5;
    this.llDeleteItem = llDeleteItem;
    this.llInfoItem = llInfoItem;
    this.tvDelete = tvDelete;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
    this.viewGrabber = viewGrabber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeleteItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeleteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the ConstraintLayout root that bind casts;
    // parent, when given, only provides layout params.
    View root = inflater.inflate(R.layout.dialog_delete_item, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeleteItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    // The sequence is imageView5, llDeleteItem, llInfoItem, tvDelete, tvDescription, tvTitle,
    // viewGrabber. If llInfoItem and viewGrabber are both missing, id holds llInfoItem at the
    // break, so only llInfoItem is reported.
    missingId: {
      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.llDeleteItem;
      LinearLayout llDeleteItem = ViewBindings.findChildViewById(rootView, id);
      if (llDeleteItem == null) {
        break missingId;
      }

      id = R.id.llInfoItem;
      LinearLayout llInfoItem = ViewBindings.findChildViewById(rootView, id);
      if (llInfoItem == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewGrabber;
      View viewGrabber = ViewBindings.findChildViewById(rootView, id);
      if (viewGrabber == null) {
        break missingId;
      }

      // All seven views were found; the cast throws ClassCastException when the root is not a
      // ConstraintLayout.
      return new DialogDeleteItemBinding((ConstraintLayout) rootView, imageView5, llDeleteItem,
          llInfoItem, tvDelete, tvDescription, tvTitle, viewGrabber);
    }
    // The full resource name from getResourceName gives a readable message in place of the numeric
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
