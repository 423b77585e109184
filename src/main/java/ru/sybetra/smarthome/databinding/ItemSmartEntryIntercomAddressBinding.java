/*
 * Binds the item_smart_entry_intercom_address layout: a MaterialCardView root with a chevron
 * ImageView and an address TextView. inflate builds the tree and calls bind, which finds the two
 * children by id in order. bind then returns a binding, or throws a NullPointerException naming
 * the first missing one.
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

public final class ItemSmartEntryIntercomAddressBinding implements ViewBinding {
  /**
   * Typed as MaterialCardView, so getRoot exposes the card's own methods without a cast by the
   * caller.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView ivChevronRight;

  @NonNull
  public final TextView tvAddress;

  private ItemSmartEntryIntercomAddressBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView ivChevronRight, @NonNull TextView tvAddress) {
    this.rootView = rootView;
    this.ivChevronRight = ivChevronRight;
    this.tvAddress = tvAddress;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSmartEntryIntercomAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSmartEntryIntercomAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the inflater returns the card; attachment, when asked for,
    // happens through addView and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_smart_entry_intercom_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSmartEntryIntercomAddressBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // Example: when iv_chevron_right is absent, the break happens with id still set to it, and
      // tv_address is never searched.
      id = R.id.iv_chevron_right;
      ImageView ivChevronRight = ViewBindings.findChildViewById(rootView, id);
      if (ivChevronRight == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      // An unchecked cast: a root of any other type throws ClassCastException even though both
      // children were found.
      return new ItemSmartEntryIntercomAddressBinding((MaterialCardView) rootView, ivChevronRight,
          tvAddress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
