/*
 * Binds the layout_balance layout, whose ShimmerFrameLayout root contains a LinearLayout, a
 * MaterialButton and three TextViews. bind looks up those five children by id in order and throws
 * naming the first absent one; the root itself needs no lookup. The root is stored twice, as
 * rootView behind getRoot and as the public shimmer field, so both give the same object.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.sybetra.smarthome.R;
import ru.sybetra.smarthome.views.shimmer.ShimmerFrameLayout;

public final class LayoutBalanceBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final LinearLayout cardLinearLayout;

  @NonNull
  public final MaterialButton mbPay;

  /**
   * This is the same object as rootView: bind assigns it from a cast of the root rather than an id
   * lookup, so it can never be reported missing.
   */
  @NonNull
  public final ShimmerFrameLayout shimmer;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvBalanceToPay;

  @NonNull
  public final TextView tvNoMoney;

  private LayoutBalanceBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull LinearLayout cardLinearLayout, @NonNull MaterialButton mbPay,
      @NonNull ShimmerFrameLayout shimmer, @NonNull TextView tvBalance,
      @NonNull TextView tvBalanceToPay, @NonNull TextView tvNoMoney) {
    this.rootView = rootView;
    this.cardLinearLayout = cardLinearLayout;
    this.mbPay = mbPay;
    this.shimmer = shimmer;
    this.tvBalance = tvBalance;
    this.tvBalanceToPay = tvBalanceToPay;
    this.tvNoMoney = tvNoMoney;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the layout params here; attaching is done explicitly below and
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_balance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBalanceBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.card_linear_layout;
      LinearLayout cardLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardLinearLayout == null) {
        break missingId;
      }

      id = R.id.mbPay;
      MaterialButton mbPay = ViewBindings.findChildViewById(rootView, id);
      if (mbPay == null) {
        break missingId;
      }

      // A root that is not a ShimmerFrameLayout throws ClassCastException at this point, even if
      // tvBalance, tvBalanceToPay or tvNoMoney would also have been missing.
      ShimmerFrameLayout shimmer = (ShimmerFrameLayout) rootView;

      id = R.id.tvBalance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tvBalanceToPay;
      TextView tvBalanceToPay = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceToPay == null) {
        break missingId;
      }

      id = R.id.tvNoMoney;
      TextView tvNoMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvNoMoney == null) {
        break missingId;
      }

      // The root and shimmer arguments are the same reference, so changes made through either
      // field act on one view.
      return new LayoutBalanceBinding((ShimmerFrameLayout) rootView, cardLinearLayout, mbPay,
          shimmer, tvBalance, tvBalanceToPay, tvNoMoney);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
