/*
 * Binds the dialog_select_contract layout, whose root must be a LinearLayout, to its single
 * RecyclerView. inflate creates the tree and passes it to bind, which either finds that list by id
 * or throws a NullPointerException naming the missing id. Nothing here attaches an adapter or
 * layout manager, so the list's content is set up by whoever holds the binding.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.sybetra.smarthome.R;

public final class DialogSelectContractBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only child reference; with one lookup, any failure in bind always names this view's id.
   */
  @NonNull
  public final RecyclerView contractsRv;

  private DialogSelectContractBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView contractsRv) {
    this.rootView = rootView;
    this.contractsRv = contractsRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectContractBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectContractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params, because attachment is handled
    // by the addView call below.
    View root = inflater.inflate(R.layout.dialog_select_contract, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectContractBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.contracts_rv;
      RecyclerView contractsRv = ViewBindings.findChildViewById(rootView, id);
      if (contractsRv == null) {
        break missingId;
      }

      // The LinearLayout cast throws ClassCastException if the root has another type.
      return new DialogSelectContractBinding((LinearLayout) rootView, contractsRv);
    }
    // Reached only when contracts_rv was not found among the root's descendants.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
