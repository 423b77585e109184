/*
 * Binds the item_shared layout, a ConstraintLayout root with seven required descendants: a delete
 * container, a divider view, two images and three text views. The inflate overloads build the tree
 * and pass it to bind, which checks each id in turn. The first id not found ends the labeled
 * block, and its resource name goes into a NullPointerException. When all are present, one binding
 * holds the root and every child as final fields.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.sybetra.smarthome.R;

public final class ItemSharedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested ConstraintLayout found among the root's descendants, not the root itself.
   */
  @NonNull
  public final ConstraintLayout clDelete;

  /**
   * Typed as plain View, so the layout may use any view class for the divider without breaking the
   * lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivDeleteGuest;

  @NonNull
  public final AppCompatImageView ivPerson;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvSharedDate;

  @NonNull
  public final TextView tvSharedName;

  private ItemSharedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clDelete, @NonNull View divider, @NonNull ImageView ivDeleteGuest,
      @NonNull AppCompatImageView ivPerson, @NonNull TextView tvDelete,
      @NonNull TextView tvSharedDate, @NonNull TextView tvSharedName) {
    this.rootView = rootView;
    this.clDelete = clDelete;
    this.divider = divider;
    this.ivDeleteGuest = ivDeleteGuest;
    this.ivPerson = ivPerson;
    this.tvDelete = tvDelete;
    this.tvSharedDate = tvSharedDate;
    this.tvSharedName = tvSharedName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSharedBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment; getRoot must then be added to a container by
    // the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSharedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the new root rather than the parent, and that
    // root is what bind must receive.
    View root = inflater.inflate(R.layout.item_shared, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSharedBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // id is assigned before every lookup so that after a break it names the view that was missing.
    // A missing tvSharedName, for example, is only detected after the six lookups before it
    // succeed.
    missingId: {
      id = R.id.clDelete;
      ConstraintLayout clDelete = ViewBindings.findChildViewById(rootView, id);
      if (clDelete == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ivDeleteGuest;
      ImageView ivDeleteGuest = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteGuest == null) {
        break missingId;
      }

      id = R.id.ivPerson;
      AppCompatImageView ivPerson = ViewBindings.findChildViewById(rootView, id);
      if (ivPerson == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvSharedDate;
      TextView tvSharedDate = ViewBindings.findChildViewById(rootView, id);
      if (tvSharedDate == null) {
        break missingId;
      }

      id = R.id.tvSharedName;
      TextView tvSharedName = ViewBindings.findChildViewById(rootView, id);
      if (tvSharedName == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null, so every @NonNull field holds a
      // real view.
      return new ItemSharedBinding((ConstraintLayout) rootView, clDelete, divider, ivDeleteGuest,
          ivPerson, tvDelete, tvSharedDate, tvSharedName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
