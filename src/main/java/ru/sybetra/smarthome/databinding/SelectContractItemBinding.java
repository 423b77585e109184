/*
 * Binds the select_contract_item layout, rooted in a FrameLayout, to typed fields for four text
 * views and a plain View named divider. inflate builds the view tree and passes its root to bind.
 * bind finds each child by id and constructs the binding only when all five exist; otherwise it
 * throws with the first missing id.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.sybetra.smarthome.R;

public final class SelectContractItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView addressQuantity;

  @NonNull
  public final TextView contractID;

  /**
   * Typed as a plain View, so any widget class carrying R.id.divider satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView firstAddress;

  @NonNull
  public final TextView secondAddress;

  private SelectContractItemBinding(@NonNull FrameLayout rootView,
      @NonNull TextView addressQuantity, @NonNull TextView contractID, @NonNull View divider,
      @NonNull TextView firstAddress, @NonNull TextView secondAddress) {
    this.rootView = rootView;
    this.addressQuantity = addressQuantity;
    this.contractID = contractID;
    this.divider = divider;
    this.firstAddress = firstAddress;
    this.secondAddress = secondAddress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectContractItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectContractItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but not attaching gives the root layout params from parent. If
    // attachToParent is true and parent is null, addView throws.
    View root = inflater.inflate(R.layout.select_contract_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectContractItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.addressQuantity;
      TextView addressQuantity = ViewBindings.findChildViewById(rootView, id);
      if (addressQuantity == null) {
        break missingId;
      }

      id = R.id.contractID;
      TextView contractID = ViewBindings.findChildViewById(rootView, id);
      if (contractID == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // These resource ids use underscores (first_address, second_address) while the fields are
      // camelCase. Renaming either side means updating this lookup.
      id = R.id.first_address;
      TextView firstAddress = ViewBindings.findChildViewById(rootView, id);
      if (firstAddress == null) {
        break missingId;
      }

      id = R.id.second_address;
      TextView secondAddress = ViewBindings.findChildViewById(rootView, id);
      if (secondAddress == null) {
        break missingId;
      }

      return new SelectContractItemBinding((FrameLayout) rootView, addressQuantity, contractID,
          divider, firstAddress, secondAddress);
    }
    // Reached only via a break. For example, if addressQuantity and contractID are found but
    // divider is not, id is R.id.divider and the message ends with <package>:id/divider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
