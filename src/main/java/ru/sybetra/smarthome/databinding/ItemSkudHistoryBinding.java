/*
 * Binds the item_skud_history layout, whose CardView root contains a preview ImageView, a
 * ConstraintLayout named llRootView, and two TextViews, tvAdress and tvTime. bind resolves these
 * four in order and returns a binding only when all exist. Otherwise it throws a
 * NullPointerException with the missing id's resource name. The inflate overloads only build the
 * tree and hand it to bind.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.sybetra.smarthome.R;

public final class ItemSkudHistoryBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivPreview;

  /**
   * A ConstraintLayout found below the card, separate from the CardView that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout llRootView;

  @NonNull
  public final TextView tvAdress;

  @NonNull
  public final TextView tvTime;

  private ItemSkudHistoryBinding(@NonNull CardView rootView, @NonNull ImageView ivPreview,
      @NonNull ConstraintLayout llRootView, @NonNull TextView tvAdress, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivPreview = ivPreview;
    this.llRootView = llRootView;
    this.tvAdress = tvAdress;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSkudHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot derive layout params for the card from a container, and
    // the card is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSkudHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_skud_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSkudHistoryBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.iv_preview;
      ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      // If llRootView is absent while iv_preview is present, id is R.id.llRootView at the break.
      // That name is reported, and tv_adress and tv_time are not searched.
      id = R.id.llRootView;
      ConstraintLayout llRootView = ViewBindings.findChildViewById(rootView, id);
      if (llRootView == null) {
        break missingId;
      }

      id = R.id.tv_adress;
      TextView tvAdress = ViewBindings.findChildViewById(rootView, id);
      if (tvAdress == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // A root that is not a CardView fails this cast with ClassCastException.
      return new ItemSkudHistoryBinding((CardView) rootView, ivPreview, llRootView, tvAdress,
          tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
