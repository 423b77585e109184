/*
 * Wraps the dialog_confirm_favorite_delete layout, whose root is a CardView, and exposes its
 * cancel and remove buttons and two text views as final fields. inflate creates the tree without
 * attaching it, optionally adds it to a parent, then delegates to bind. bind resolves the four
 * children in a fixed order and returns the binding only if all of them exist.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.sybetra.smarthome.R;

public final class DialogConfirmFavoriteDeleteBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MaterialButton mbCancelButton;

  @NonNull
  public final MaterialButton mbRemoveButton;

  @NonNull
  public final TextView tvPostTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Reachable only through bind, so each field is guaranteed non-null.
   */
  private DialogConfirmFavoriteDeleteBinding(@NonNull CardView rootView,
      @NonNull MaterialButton mbCancelButton, @NonNull MaterialButton mbRemoveButton,
      @NonNull TextView tvPostTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.mbCancelButton = mbCancelButton;
    this.mbRemoveButton = mbRemoveButton;
    this.tvPostTitle = tvPostTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirmFavoriteDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmFavoriteDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value the CardView root, which bind needs
    // for its cast; parent, if any, only provides layout params.
    View root = inflater.inflate(R.layout.dialog_confirm_favorite_delete, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmFavoriteDeleteBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    // If both tv_post_title and tv_title are missing, id still holds tv_post_title when the block
    // is left, so the message names only that first gap.
    missingId: {
      id = R.id.mb_cancel_button;
      MaterialButton mbCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (mbCancelButton == null) {
        break missingId;
      }

      id = R.id.mb_remove_button;
      MaterialButton mbRemoveButton = ViewBindings.findChildViewById(rootView, id);
      if (mbRemoveButton == null) {
        break missingId;
      }

      id = R.id.tv_post_title;
      TextView tvPostTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPostTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All four views are non-null here; the CardView cast fails with ClassCastException for a
      // root of another type.
      return new DialogConfirmFavoriteDeleteBinding((CardView) rootView, mbCancelButton,
          mbRemoveButton, tvPostTitle, tvTitle);
    }
    // The message carries the full resource name from getResourceName, not the bare integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
