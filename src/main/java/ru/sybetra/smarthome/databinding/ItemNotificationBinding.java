/*
 * Gives typed access to a notification list item: three TextViews for title, text and date under a
 * ConstraintLayout. inflate builds the item and passes it to bind. bind resolves the three views
 * in that order and throws with the resource name of the first missing one, so no field is ever
 * null.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.sybetra.smarthome.R;

/** Views of R.layout.item_notification (written as the view-binding generator writes it; the tree had only its users). */
public final class ItemNotificationBinding implements ViewBinding {
  /**
   * Private root, exposed through getRoot as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvDate;

  private ItemNotificationBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvTitle, @NonNull TextView tvText, @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvText = tvText;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The item is inflated unattached, so the parent only provides layout params. It is attached
    // below only when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationBinding bind(@NonNull View rootView) {
    int id;
    // The ID is saved before each lookup so that the code after this block can name whichever of
    // tvTitle, tvText or tvDate returned null.
    missingId: {
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. The root cast throws ClassCastException for a
      // non-ConstraintLayout root.
      return new ItemNotificationBinding((ConstraintLayout) rootView, tvTitle, tvText, tvDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
