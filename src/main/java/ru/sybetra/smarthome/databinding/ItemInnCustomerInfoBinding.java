/*
 * Binds the item_inn_customer_info layout, a ConstraintLayout root with two text views and an
 * arrow image. bind looks up the three children in declaration order and throws a
 * NullPointerException naming the first one absent. Both inflate overloads inflate without
 * attaching, optionally add the root to the parent, then delegate to bind.
 */
package ru.sybetra.smarthome.databinding;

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

import ru.sybetra.smarthome.R;

public final class ItemInnCustomerInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final TextView title;

  private ItemInnCustomerInfoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView address,
      @NonNull ImageView ivArrow, @NonNull TextView title) {
    this.rootView = rootView;
    this.address = address;
    this.ivArrow = ivArrow;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInnCustomerInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInnCustomerInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout's own ConstraintLayout; parent is used only for layout
    // parameters.
    View root = inflater.inflate(R.layout.item_inn_customer_info, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInnCustomerInfoBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.address;
      // Checked first, so if every child is missing, the reported name is that of address.
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      // The arrow's id is spelled iv_arrow, unlike the field name ivArrow.
      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, after all three children
      // were found.
      return new ItemInnCustomerInfoBinding((ConstraintLayout) rootView, address, ivArrow, title);
    }
    // Reached only through break, with id holding the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
