/*
 * Binds the banner_buy_keys layout, whose root is a MaterialCardView. bind looks up three child
 * views by id. It fills the card field from the root itself instead of by lookup, then passes
 * everything to the private constructor. inflate delegates to bind after it optionally adds the
 * root to a parent.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import ru.sybetra.smarthome.R;

public final class BannerBuyKeysBinding implements ViewBinding {
  /**
   * Same object as cvPromoBannerBuyKey, since bind supplies the root for both.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton btnBuyKeys;

  @NonNull
  public final MaterialCardView cvPromoBannerBuyKey;

  @NonNull
  public final ImageView ivPromoBackground;

  @NonNull
  public final TextView tvPromoTitle;

  private BannerBuyKeysBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton btnBuyKeys, @NonNull MaterialCardView cvPromoBannerBuyKey,
      @NonNull ImageView ivPromoBackground, @NonNull TextView tvPromoTitle) {
    this.rootView = rootView;
    this.btnBuyKeys = btnBuyKeys;
    this.cvPromoBannerBuyKey = cvPromoBannerBuyKey;
    this.ivPromoBackground = ivPromoBackground;
    this.tvPromoTitle = tvPromoTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerBuyKeysBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent for the addView call that follows inflation.
   */
  @NonNull
  public static BannerBuyKeysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.banner_buy_keys, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerBuyKeysBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnBuyKeys;
      MaterialButton btnBuyKeys = ViewBindings.findChildViewById(rootView, id);
      if (btnBuyKeys == null) {
        break missingId;
      }

      // Taken by casting rootView rather than by an id lookup, so this field and getRoot() return
      // one object. The cast runs between lookups, so a non-card root fails here even if
      // ivPromoBackground or tvPromoTitle is also missing.
      MaterialCardView cvPromoBannerBuyKey = (MaterialCardView) rootView;

      // Missing lookups are reported in order: btnBuyKeys first, then ivPromoBackground, then
      // tvPromoTitle.
      id = R.id.ivPromoBackground;
      ImageView ivPromoBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivPromoBackground == null) {
        break missingId;
      }

      id = R.id.tvPromoTitle;
      TextView tvPromoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPromoTitle == null) {
        break missingId;
      }

      return new BannerBuyKeysBinding((MaterialCardView) rootView, btnBuyKeys, cvPromoBannerBuyKey,
          ivPromoBackground, tvPromoTitle);
    }
    // Builds the message from the id of the lookup that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
