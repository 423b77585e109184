/*
 * Binds the item_discounts_from_partners layout: a CardView root, also exposed as flRoot,
 * containing a guideline, two Lottie animation views and a title text view. bind casts the root
 * first, then resolves the four children in declaration order, breaking out at the first absent
 * one so its resource name is reported in a NullPointerException. Both inflate overloads inflate
 * without attaching, optionally add the root to the parent, then hand it to bind.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import ru.sybetra.smarthome.R;

public final class ItemDiscountsFromPartnersBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView flRoot;

  @NonNull
  public final Guideline glEndText;

  @NonNull
  public final LottieAnimationView lavDiscountBackground;

  @NonNull
  public final LottieAnimationView lavDiscountImage;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ItemDiscountsFromPartnersBinding(@NonNull CardView rootView, @NonNull CardView flRoot,
      @NonNull Guideline glEndText, @NonNull LottieAnimationView lavDiscountBackground,
      @NonNull LottieAnimationView lavDiscountImage, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.flRoot = flRoot;
    this.glEndText = glEndText;
    this.lavDiscountBackground = lavDiscountBackground;
    this.lavDiscountImage = lavDiscountImage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiscountsFromPartnersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiscountsFromPartnersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout's own CardView; parent only
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.item_discounts_from_partners, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiscountsFromPartnersBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // flRoot is the root itself, so flRoot and getRoot() are the same object. The cast fails
      // with ClassCastException before any lookup if the root is not a CardView.
      CardView flRoot = (CardView) rootView;

      id = R.id.glEndText;
      // A Guideline is still a View with an id, so it is found like the other children even though
      // it draws nothing.
      Guideline glEndText = ViewBindings.findChildViewById(rootView, id);
      if (glEndText == null) {
        break missingId;
      }

      id = R.id.lavDiscountBackground;
      // The background and image animations are looked up separately. If both are missing, only
      // lavDiscountBackground is reported, because it is checked first.
      LottieAnimationView lavDiscountBackground = ViewBindings.findChildViewById(rootView, id);
      if (lavDiscountBackground == null) {
        break missingId;
      }

      id = R.id.lavDiscountImage;
      LottieAnimationView lavDiscountImage = ViewBindings.findChildViewById(rootView, id);
      if (lavDiscountImage == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemDiscountsFromPartnersBinding((CardView) rootView, flRoot, glEndText,
          lavDiscountBackground, lavDiscountImage, tvTitle);
    }
    // Converts the numeric id that failed into its resource name for the message. Only the first
    // missing child is ever reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
