/*
 * Binds the item_guest_shared layout: a MaterialCardView root holding a constraint container, an
 * icon card, two image views and three text views. bind resolves the seven children one after
 * another, in declaration order, and breaks out at the first absent one so its resource name goes
 * into a NullPointerException. Both inflate overloads inflate without attaching, optionally add
 * the root to the parent, then delegate to bind. The root is cast last, so a wrong root type shows
 * up only after every child was found.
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

import com.google.android.material.card.MaterialCardView;

import ru.sybetra.smarthome.R;

public final class ItemGuestSharedBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final CardView cvIconCard;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvText;

  private ItemGuestSharedBinding(@NonNull MaterialCardView rootView,
      @NonNull ConstraintLayout clContainer, @NonNull CardView cvIconCard,
      @NonNull ImageView ivArrow, @NonNull ImageView ivIcon, @NonNull TextView tvCount,
      @NonNull TextView tvDescription, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.cvIconCard = cvIconCard;
    this.ivArrow = ivArrow;
    this.ivIcon = ivIcon;
    this.tvCount = tvCount;
    this.tvDescription = tvDescription;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGuestSharedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGuestSharedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the MaterialCardView itself, with parent used
    // only for layout parameters.
    View root = inflater.inflate(R.layout.item_guest_shared, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGuestSharedBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // The container's resource id is cl_container, while the other ids here use camel case. The
      // field name clContainer does not match the id's spelling.
      id = R.id.cl_container;
      ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.cvIconCard;
      // The lookup searches all descendants of the root, so this card is found whether it sits
      // directly under the root or inside clContainer.
      CardView cvIconCard = ViewBindings.findChildViewById(rootView, id);
      if (cvIconCard == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a MaterialCardView.
      return new ItemGuestSharedBinding((MaterialCardView) rootView, clContainer, cvIconCard,
          ivArrow, ivIcon, tvCount, tvDescription, tvText);
    }
    // id is the last value assigned before the break. For example, if only tvCount and tvText are
    // missing, tvCount is reported because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
