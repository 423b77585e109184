/*
 * View binding for activity_partners_promotions, a layout whose root is itself a
 * FragmentContainerView. inflate builds the view tree and passes it to bind, which wraps the root.
 * rootView and fcvPartnerPromotion refer to the same view object.
 */
package ru.sybetra.partnerspromotions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import ru.sybetra.partnerspromotions.R;

public final class ActivityPartnersPromotionsBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView fcvPartnerPromotion;

  private ActivityPartnersPromotionsBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView fcvPartnerPromotion) {
    this.rootView = rootView;
    this.fcvPartnerPromotion = fcvPartnerPromotion;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPartnersPromotionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPartnersPromotionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false, so the inflater returns the new root rather than the
    // parent. Attaching is then done by hand, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_partners_promotions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPartnersPromotionsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is done: the root view is cast and reused as fcvPartnerPromotion. A root of
    // any other type throws ClassCastException.
    FragmentContainerView fcvPartnerPromotion = (FragmentContainerView) rootView;

    return new ActivityPartnersPromotionsBinding((FragmentContainerView) rootView,
        fcvPartnerPromotion);
  }
}
