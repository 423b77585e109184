/*
 * Holds the views of the item_ucams_my_account layout in one object: a ConstraintLayout root with
 * a divider, a LinearLayout and two text views. inflate builds the tree and hands it to bind. bind
 * looks up the four children in a fixed order, throws at the first absent one and otherwise builds
 * a binding whose final fields keep those views.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.sybetra.smarthome.R;

public final class ItemUcamsMyAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any kind of view with the divider id satisfies bind.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout llMyAccountShareCount;

  @NonNull
  public final TextView tvMyAccountCameraCount;

  @NonNull
  public final TextView tvUcamsMyAccountUsername;

  private ItemUcamsMyAccountBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull LinearLayout llMyAccountShareCount, @NonNull TextView tvMyAccountCameraCount,
      @NonNull TextView tvUcamsMyAccountUsername) {
    this.rootView = rootView;
    this.divider = divider;
    this.llMyAccountShareCount = llMyAccountShareCount;
    this.tvMyAccountCameraCount = tvMyAccountCameraCount;
    this.tvUcamsMyAccountUsername = tvUcamsMyAccountUsername;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUcamsMyAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null because addView is called on it. Inflating
   * against the parent without attaching still gives the root the parent's layout params.
   */
  @NonNull
  public static ItemUcamsMyAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ucams_my_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first absent child. Throws ClassCastException if the
   * root is not a ConstraintLayout.
   */
  @NonNull
  public static ItemUcamsMyAccountBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // id is assigned before each search, so a break leaves it naming the failed view. For
      // example, if divider and llMyAccountShareCount are found but tvMyAccountCameraCount is not,
      // id ends as R.id.tvMyAccountCameraCount and tvUcamsMyAccountUsername is never searched.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.llMyAccountShareCount;
      LinearLayout llMyAccountShareCount = ViewBindings.findChildViewById(rootView, id);
      if (llMyAccountShareCount == null) {
        break missingId;
      }

      id = R.id.tvMyAccountCameraCount;
      TextView tvMyAccountCameraCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMyAccountCameraCount == null) {
        break missingId;
      }

      id = R.id.tvUcamsMyAccountUsername;
      TextView tvUcamsMyAccountUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUcamsMyAccountUsername == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed, so a missing child is reported
      // before any type mismatch of the root.
      return new ItemUcamsMyAccountBinding((ConstraintLayout) rootView, divider,
          llMyAccountShareCount, tvMyAccountCameraCount, tvUcamsMyAccountUsername);
    }
    // The message carries the resource name of the failed id, not its int value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
