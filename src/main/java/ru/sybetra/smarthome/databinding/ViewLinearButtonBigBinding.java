/*
 * Gives typed access to the large list-button layout, whose root is a MaterialCardView. Inside it
 * are a nested icon card, an icon, main text, description, count and an arrow. inflate creates the
 * layout and passes it to bind. bind finds all six children in a fixed order before constructing
 * the binding, and throws with the missing view's resource name otherwise. getRoot returns the
 * outer card.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import ru.sybetra.smarthome.R;

/** Views of R.layout.view_linear_button_big (written as the view-binding generator writes it; the tree had only its users). */
public final class ViewLinearButtonBigBinding implements ViewBinding {
  /**
   * Private outer card. getRoot returns it typed as MaterialCardView rather than ConstraintLayout.
   */
  @NonNull
  private final MaterialCardView rootView;

  /**
   * This is a second MaterialCardView nested inside the root, not the root itself.
   */
  @NonNull
  public final MaterialCardView cvIconCard;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final ImageView ivArrow;

  private ViewLinearButtonBigBinding(@NonNull MaterialCardView rootView, @NonNull MaterialCardView cvIconCard, @NonNull ImageView ivIcon, @NonNull TextView tvText, @NonNull TextView tvDescription, @NonNull TextView tvCount, @NonNull ImageView ivArrow) {
    this.rootView = rootView;
    this.cvIconCard = cvIconCard;
    this.ivIcon = ivIcon;
    this.tvText = tvText;
    this.tvDescription = tvDescription;
    this.tvCount = tvCount;
    this.ivArrow = ivArrow;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLinearButtonBigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLinearButtonBigBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The view is inflated with attach off so the parent contributes layout params only. The
    // manual addView attaches it when requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.view_linear_button_big, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLinearButtonBigBinding bind(@NonNull View rootView) {
    int id;
    // id records the ID being searched, so a break leaves it naming the first missing child. The
    // order is cvIconCard, ivIcon, tvText, tvDescription, tvCount, ivArrow.
    missingId: {
      id = R.id.cvIconCard;
      // findChildViewById searches only below the root. A root that itself carried this ID would
      // not satisfy the lookup.
      MaterialCardView cvIconCard = ViewBindings.findChildViewById(rootView, id);
      if (cvIconCard == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      // The root is cast to MaterialCardView, which throws ClassCastException if the layout's top
      // view is another type.
      return new ViewLinearButtonBigBinding((MaterialCardView) rootView, cvIconCard, ivIcon, tvText, tvDescription, tvCount, ivArrow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
