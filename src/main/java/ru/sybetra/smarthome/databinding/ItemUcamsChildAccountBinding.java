/*
 * Holds the views of the item_ucams_child_account layout in one object. The root is a
 * MaterialCardView with a divider, a person image, a LinearLayout and three text views. inflate
 * builds the tree and passes it to bind, which collects the six children in a fixed order and
 * throws at the first absent one. The fields are final, so they keep the views found at bind time,
 * and getRoot returns the card.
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

import com.google.android.material.card.MaterialCardView;

import ru.sybetra.smarthome.R;

public final class ItemUcamsChildAccountBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Typed as plain View, so bind accepts any kind of view with the divider id.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivPerson;

  /**
   * Found by its own id lookup. bind does not check how it relates to tvAttachedAccountShareCount
   * in the tree.
   */
  @NonNull
  public final LinearLayout llAttachedAccountShareCount;

  @NonNull
  public final TextView tvAttachedAccountShareCount;

  @NonNull
  public final TextView tvAttachedAccountStatus;

  @NonNull
  public final TextView tvUcamsAttachedAccountUsername;

  private ItemUcamsChildAccountBinding(@NonNull MaterialCardView rootView, @NonNull View divider,
      @NonNull ImageView ivPerson, @NonNull LinearLayout llAttachedAccountShareCount,
      @NonNull TextView tvAttachedAccountShareCount, @NonNull TextView tvAttachedAccountStatus,
      @NonNull TextView tvUcamsAttachedAccountUsername) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivPerson = ivPerson;
    this.llAttachedAccountShareCount = llAttachedAccountShareCount;
    this.tvAttachedAccountShareCount = tvAttachedAccountShareCount;
    this.tvAttachedAccountStatus = tvAttachedAccountStatus;
    this.tvUcamsAttachedAccountUsername = tvUcamsAttachedAccountUsername;
  }

  @NonNull
  @Override
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUcamsChildAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null because addView is called on it. The
   * returned binding wraps the inflated card, not the parent.
   */
  @NonNull
  public static ItemUcamsChildAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ucams_child_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first child not found. Throws ClassCastException if the
   * root is not a MaterialCardView.
   */
  @NonNull
  public static ItemUcamsChildAccountBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // id is set before each search, so after a break it names the view that failed. For example,
      // if divider, ivPerson and llAttachedAccountShareCount are found but
      // tvAttachedAccountShareCount is not, the block exits with that id and the last two lookups
      // never run.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ivPerson;
      ImageView ivPerson = ViewBindings.findChildViewById(rootView, id);
      if (ivPerson == null) {
        break missingId;
      }

      id = R.id.llAttachedAccountShareCount;
      LinearLayout llAttachedAccountShareCount = ViewBindings.findChildViewById(rootView, id);
      if (llAttachedAccountShareCount == null) {
        break missingId;
      }

      id = R.id.tvAttachedAccountShareCount;
      TextView tvAttachedAccountShareCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAttachedAccountShareCount == null) {
        break missingId;
      }

      id = R.id.tvAttachedAccountStatus;
      TextView tvAttachedAccountStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvAttachedAccountStatus == null) {
        break missingId;
      }

      id = R.id.tvUcamsAttachedAccountUsername;
      TextView tvUcamsAttachedAccountUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUcamsAttachedAccountUsername == null) {
        break missingId;
      }

      // The cast comes only after all six lookups succeed, so a layout missing a child reports the
      // missing id even when its root has the wrong type.
      return new ItemUcamsChildAccountBinding((MaterialCardView) rootView, divider, ivPerson,
          llAttachedAccountShareCount, tvAttachedAccountShareCount, tvAttachedAccountStatus,
          tvUcamsAttachedAccountUsername);
    }
    // getResourceName gives the package:type/entry form of the failed id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
