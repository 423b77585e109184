/*
 * View binding for fragment_partner_has_not_partners_error, a ConstraintLayout root holding an
 * ImageView, a MaterialButton, a MaterialToolbar and a TextView. Besides being reached through
 * inflate, bind is called directly by FragmentPartnerPromotionCategoryListBinding on an included
 * view, so it must work on a root it did not inflate. Every child is required, and the first
 * missing ID ends binding with a NullPointerException.
 */
package ru.sybetra.partnerspromotions.databinding;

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

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import ru.sybetra.partnerspromotions.R;

public final class FragmentPartnerHasNotPartnersErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivFish;

  @NonNull
  public final MaterialButton mbtnClose;

  @NonNull
  public final MaterialToolbar mtbTitleError;

  @NonNull
  public final TextView tvErrorMessage;

  private FragmentPartnerHasNotPartnersErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivFish, @NonNull MaterialButton mbtnClose,
      @NonNull MaterialToolbar mtbTitleError, @NonNull TextView tvErrorMessage) {
    this.rootView = rootView;
    this.ivFish = ivFish;
    this.mbtnClose = mbtnClose;
    this.mtbTitleError = mtbTitleError;
    this.tvErrorMessage = tvErrorMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPartnerHasNotPartnersErrorBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPartnerHasNotPartnersErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the new root is returned. It is then added to parent by hand, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_partner_has_not_partners_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPartnerHasNotPartnersErrorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id holds the ID being searched for, so a break leaves the missing view's ID for the error
    // after the block.
    missingId: {
      id = R.id.ivFish;
      ImageView ivFish = ViewBindings.findChildViewById(rootView, id);
      if (ivFish == null) {
        break missingId;
      }

      id = R.id.mbtnClose;
      MaterialButton mbtnClose = ViewBindings.findChildViewById(rootView, id);
      if (mbtnClose == null) {
        break missingId;
      }

      id = R.id.mtbTitleError;
      MaterialToolbar mtbTitleError = ViewBindings.findChildViewById(rootView, id);
      if (mtbTitleError == null) {
        break missingId;
      }

      id = R.id.tvErrorMessage;
      TextView tvErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMessage == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all children were found. A root of
      // another type throws ClassCastException rather than the missing-ID error.
      return new FragmentPartnerHasNotPartnersErrorBinding((ConstraintLayout) rootView, ivFish,
          mbtnClose, mtbTitleError, tvErrorMessage);
    }
    // Reached only through a break. Converts the missing numeric ID into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
