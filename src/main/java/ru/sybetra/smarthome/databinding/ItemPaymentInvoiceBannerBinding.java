/*
 * Binds the item_payment_invoice_banner layout: a CardView root with a ConstraintLayout container,
 * a banner image, a pay button and a title. bind finds four of the children by ID. cvRoot is not
 * looked up; it is the root itself, so an instance exposes the same CardView through both cvRoot
 * and getRoot. Any missing ID stops binding with a NullPointerException that names it.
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

import com.google.android.material.button.MaterialButton;

import ru.sybetra.smarthome.R;

public final class ItemPaymentInvoiceBannerBinding implements ViewBinding {
  /**
   * Refers to the same object as cvRoot; bind passes the root view for both.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout clContainer;

  /**
   * Never searched for, so it cannot trigger the missing-view path.
   */
  @NonNull
  public final CardView cvRoot;

  @NonNull
  public final ImageView ivBannerImage;

  @NonNull
  public final MaterialButton mbPayInvoices;

  @NonNull
  public final TextView tvBannerTitle;

  private ItemPaymentInvoiceBannerBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout clContainer, @NonNull CardView cvRoot,
      @NonNull ImageView ivBannerImage, @NonNull MaterialButton mbPayInvoices,
      @NonNull TextView tvBannerTitle) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.cvRoot = cvRoot;
    this.ivBannerImage = ivBannerImage;
    this.mbPayInvoices = mbPayInvoices;
    this.tvBannerTitle = tvBannerTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaymentInvoiceBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaymentInvoiceBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null; the manual addView keeps the CardView
    // as the bound root.
    View root = inflater.inflate(R.layout.item_payment_invoice_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymentInvoiceBannerBinding bind(@NonNull View rootView) {
    int id;
    // The order is clContainer, then ivBannerImage, mbPayInvoices, tvBannerTitle; the first
    // missing one in this order is reported.
    missingId: {
      id = R.id.clContainer;
      ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      // No id is assigned here, so a root that is not a CardView fails with ClassCastException
      // rather than the missing-view error. Because it follows the clContainer lookup, a missing
      // clContainer is reported first.
      CardView cvRoot = (CardView) rootView;

      id = R.id.ivBannerImage;
      ImageView ivBannerImage = ViewBindings.findChildViewById(rootView, id);
      if (ivBannerImage == null) {
        break missingId;
      }

      id = R.id.mbPayInvoices;
      MaterialButton mbPayInvoices = ViewBindings.findChildViewById(rootView, id);
      if (mbPayInvoices == null) {
        break missingId;
      }

      id = R.id.tvBannerTitle;
      TextView tvBannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBannerTitle == null) {
        break missingId;
      }

      return new ItemPaymentInvoiceBannerBinding((CardView) rootView, clContainer, cvRoot,
          ivBannerImage, mbPayInvoices, tvBannerTitle);
    }
    // For example, if only mbPayInvoices is missing, id is R.id.mbPayInvoices here, and the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
