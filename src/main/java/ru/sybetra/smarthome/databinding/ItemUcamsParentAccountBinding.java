/*
 * Holds the views of the item_ucams_parent_account layout in one object: a ConstraintLayout root
 * with a person image and three text views. inflate creates the tree and passes it to bind. bind
 * fetches ivPerson, tvSharedDate, tvSharedUserStatus and tvUcamsSharedUsername in that order and
 * throws at the first it cannot find. The fields are final, and getRoot returns the
 * ConstraintLayout.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.sybetra.smarthome.R;

public final class ItemUcamsParentAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPerson;

  @NonNull
  public final TextView tvSharedDate;

  @NonNull
  public final TextView tvSharedUserStatus;

  @NonNull
  public final TextView tvUcamsSharedUsername;

  private ItemUcamsParentAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPerson, @NonNull TextView tvSharedDate,
      @NonNull TextView tvSharedUserStatus, @NonNull TextView tvUcamsSharedUsername) {
    this.rootView = rootView;
    this.ivPerson = ivPerson;
    this.tvSharedDate = tvSharedDate;
    this.tvSharedUserStatus = tvSharedUserStatus;
    this.tvUcamsSharedUsername = tvUcamsSharedUsername;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUcamsParentAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null because addView is called on it. Either way
   * the binding wraps the inflated root.
   */
  @NonNull
  public static ItemUcamsParentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ucams_parent_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first child not found. Throws ClassCastException if the
   * root is not a ConstraintLayout.
   */
  @NonNull
  public static ItemUcamsParentAccountBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // id is set before each search, so after a break it names the view that failed. For example,
      // if ivPerson is found but tvSharedDate is not, the block exits with R.id.tvSharedDate and
      // the two remaining lookups never run.
      id = R.id.ivPerson;
      ImageView ivPerson = ViewBindings.findChildViewById(rootView, id);
      if (ivPerson == null) {
        break missingId;
      }

      id = R.id.tvSharedDate;
      TextView tvSharedDate = ViewBindings.findChildViewById(rootView, id);
      if (tvSharedDate == null) {
        break missingId;
      }

      id = R.id.tvSharedUserStatus;
      TextView tvSharedUserStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvSharedUserStatus == null) {
        break missingId;
      }

      id = R.id.tvUcamsSharedUsername;
      TextView tvUcamsSharedUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUcamsSharedUsername == null) {
        break missingId;
      }

      // The cast happens only once all four children are found, so a missing child is reported
      // before a root of the wrong type.
      return new ItemUcamsParentAccountBinding((ConstraintLayout) rootView, ivPerson, tvSharedDate,
          tvSharedUserStatus, tvUcamsSharedUsername);
    }
    // getResourceName converts the failed id into its package:type/entry name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
