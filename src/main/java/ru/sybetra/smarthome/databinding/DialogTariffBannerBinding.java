/*
 * Binds the dialog_tariff_banner layout, whose root must be a FrameLayout, to one ImageView and
 * two MaterialButtons. inflate creates the tree and hands it to bind, which looks up the three
 * children in a fixed order. A complete set yields an instance with final, non-null fields. The
 * first missing id ends the lookups and is reported by resource name in a NullPointerException.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.sybetra.smarthome.R;

public final class DialogTariffBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final MaterialButton mbCloseBanner;

  @NonNull
  public final MaterialButton mbLinkButton;

  private DialogTariffBannerBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBanner,
      @NonNull MaterialButton mbCloseBanner, @NonNull MaterialButton mbLinkButton) {
    this.rootView = rootView;
    this.ivBanner = ivBanner;
    this.mbCloseBanner = mbCloseBanner;
    this.mbLinkButton = mbLinkButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTariffBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment; the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTariffBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false regardless of the flag, so the root is added to the parent only by the
    // explicit addView below.
    View root = inflater.inflate(R.layout.dialog_tariff_banner, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException when attachToParent is true but no parent was given.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTariffBannerBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      // The image view is checked first, so its absence is reported even when a button is also
      // missing.
      id = R.id.iv_banner;
      ImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.mb_close_banner;
      MaterialButton mbCloseBanner = ViewBindings.findChildViewById(rootView, id);
      if (mbCloseBanner == null) {
        break missingId;
      }

      id = R.id.mb_link_button;
      MaterialButton mbLinkButton = ViewBindings.findChildViewById(rootView, id);
      if (mbLinkButton == null) {
        break missingId;
      }

      // Casting the root to FrameLayout throws ClassCastException if the layout's root has another
      // type.
      return new DialogTariffBannerBinding((FrameLayout) rootView, ivBanner, mbCloseBanner,
          mbLinkButton);
    }
    // Reached only through a break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
