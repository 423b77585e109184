/*
 * Binds R.layout.fragment_contract_balance: a ConstraintLayout holding a toolbar, a custom
 * InfoBoardView, a RecyclerView, a button, two TextViews, an address container, and an included
 * layout. The included layout is exposed as a nested LayoutBalanceBinding rather than a plain
 * View. inflate delegates to bind. bind resolves the children in field order and builds the nested
 * binding as soon as its root view is found. It either returns a full binding or throws, naming
 * the first id it could not find.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.sybetra.smarthome.R;
import ru.sybetra.smarthome.views.customView.infoBoardView.ui.InfoBoardView;

public final class FragmentContractBalanceBinding implements ViewBinding {
  /**
   * Private root of the inflated tree, returned by getRoot and cast to ConstraintLayout in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAddress;

  @NonNull
  public final InfoBoardView infoBoardView;

  /**
   * Unlike the other fields, this is a binding object, so the included layout's own views are
   * reached through layoutBalance rather than through fields of this class.
   */
  @NonNull
  public final LayoutBalanceBinding layoutBalance;

  @NonNull
  public final MaterialButton mbChange;

  @NonNull
  public final RecyclerView rvServices;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvLogin;

  /**
   * Private, so instances come only from bind, after every lookup and the nested bind have
   * produced their values.
   */
  private FragmentContractBalanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAddress, @NonNull InfoBoardView infoBoardView,
      @NonNull LayoutBalanceBinding layoutBalance, @NonNull MaterialButton mbChange,
      @NonNull RecyclerView rvServices, @NonNull Toolbar toolbar, @NonNull TextView tvAddress,
      @NonNull TextView tvLogin) {
    this.rootView = rootView;
    this.clAddress = clAddress;
    this.infoBoardView = infoBoardView;
    this.layoutBalance = layoutBalance;
    this.mbChange = mbChange;
    this.rvServices = rvServices;
    this.toolbar = toolbar;
    this.tvAddress = tvAddress;
    this.tvLogin = tvLogin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContractBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not applied during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContractBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is supplied only for layout params; the actual attach is a separate, optional
    // step.
    View root = inflater.inflate(R.layout.fragment_contract_balance, parent, false);
    // If attachToParent is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContractBalanceBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by resource name.
    int id;
    // Each failed lookup breaks to the throw with id set to that view's resource. Lookups follow
    // field order, so a missing clAddress is reported before anything after it is searched.
    missingId: {
      id = R.id.clAddress;
      ConstraintLayout clAddress = ViewBindings.findChildViewById(rootView, id);
      if (clAddress == null) {
        break missingId;
      }

      id = R.id.infoBoardView;
      InfoBoardView infoBoardView = ViewBindings.findChildViewById(rootView, id);
      if (infoBoardView == null) {
        break missingId;
      }

      // The included layout's root is fetched as a plain View, since only the nested binding built
      // from it is stored.
      id = R.id.layoutBalance;
      View layoutBalance = ViewBindings.findChildViewById(rootView, id);
      if (layoutBalance == null) {
        break missingId;
      }
      // The nested binding is created before mbChange and the later views are looked up, so it
      // exists before this method knows whether the remaining lookups succeed.
      LayoutBalanceBinding binding_layoutBalance = LayoutBalanceBinding.bind(layoutBalance);

      id = R.id.mbChange;
      MaterialButton mbChange = ViewBindings.findChildViewById(rootView, id);
      if (mbChange == null) {
        break missingId;
      }

      id = R.id.rvServices;
      RecyclerView rvServices = ViewBindings.findChildViewById(rootView, id);
      if (rvServices == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvLogin;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout. The nested binding
      // is passed in place of the raw included view.
      return new FragmentContractBalanceBinding((ConstraintLayout) rootView, clAddress,
          infoBoardView, binding_layoutBalance, mbChange, rvServices, toolbar, tvAddress, tvLogin);
    }
    // The numeric id is converted to its resource name so the exception names the missing view in
    // readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
