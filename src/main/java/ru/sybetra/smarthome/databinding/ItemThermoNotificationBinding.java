/*
 * Holds the views of the item_thermo_notification layout in one object: a CardView root with two
 * text views and two image views. inflate creates the tree and passes it to bind. bind fetches
 * description, imageView11, imageView14 and title in that order and throws at the first it cannot
 * find. All fields are final, so the binding keeps the views found when it was built.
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

public final class ItemThermoNotificationBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView imageView11;

  @NonNull
  public final ImageView imageView14;

  @NonNull
  public final TextView title;

  private ItemThermoNotificationBinding(@NonNull CardView rootView,
      @NonNull TextView description, @NonNull ImageView imageView11,
      @NonNull ImageView imageView14, @NonNull TextView title) {
    this.rootView = rootView;
    this.description = description;
    this.imageView11 = imageView11;
    this.imageView14 = imageView14;
    this.title = title;
  }

  @NonNull
  @Override
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemThermoNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null because addView is called on it. Either way
   * the returned binding wraps the inflated card.
   */
  @NonNull
  public static ItemThermoNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_thermo_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first absent child. Throws ClassCastException if the
   * root is not a CardView.
   */
  @NonNull
  public static ItemThermoNotificationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // If description is found but imageView11 is not, id holds R.id.imageView11 when the block
      // exits, and imageView14 and title are never searched.
      id = R.id.imageView11;
      ImageView imageView11 = ViewBindings.findChildViewById(rootView, id);
      if (imageView11 == null) {
        break missingId;
      }

      id = R.id.imageView14;
      ImageView imageView14 = ViewBindings.findChildViewById(rootView, id);
      if (imageView14 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemThermoNotificationBinding((CardView) rootView, description, imageView11,
          imageView14, title);
    }
    // The message carries the resource name of the failed id rather than its int value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
