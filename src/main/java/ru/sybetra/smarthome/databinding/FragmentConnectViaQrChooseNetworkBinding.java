/*
 * Binds R.layout.fragment_connect_via_qr_choose_network, whose root is a NestedScrollView rather
 * than a ConstraintLayout. The children are a back button, a RecyclerView and three TextViews.
 * Resource ids use snake_case (mb_go_back) while fields use camelCase (mbGoBack), so a rename in
 * the layout changes both the R.id constant and the field. inflate delegates to bind, which
 * resolves all five children or throws naming the first absent one.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.sybetra.smarthome.R;

public final class FragmentConnectViaQrChooseNetworkBinding implements ViewBinding {
  /**
   * Root typed as NestedScrollView, so getRoot returns that type and bind casts to it.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton mbGoBack;

  @NonNull
  public final RecyclerView rvNetworks;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvPlaceholderText;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, after confirming every child is present.
   */
  private FragmentConnectViaQrChooseNetworkBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton mbGoBack, @NonNull RecyclerView rvNetworks,
      @NonNull TextView tvDescription, @NonNull TextView tvPlaceholderText,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.mbGoBack = mbGoBack;
    this.rvNetworks = rvNetworks;
    this.tvDescription = tvDescription;
    this.tvPlaceholderText = tvPlaceholderText;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConnectViaQrChooseNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, layout params are not generated for the root at inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConnectViaQrChooseNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that attaching, if requested, is a separate step. The parent only
    // supplies layout params here.
    View root = inflater.inflate(R.layout.fragment_connect_via_qr_choose_network, parent, false);
    // A true flag with a null parent would call addView on null, so callers must pair true with a
    // real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConnectViaQrChooseNetworkBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by resource name.
    int id;
    // Lookups run in field order and break to the throw on the first miss. For example, with
    // mb_go_back and rv_networks found but tv_description absent, id holds R.id.tv_description
    // when the block exits.
    missingId: {
      id = R.id.mb_go_back;
      MaterialButton mbGoBack = ViewBindings.findChildViewById(rootView, id);
      if (mbGoBack == null) {
        break missingId;
      }

      id = R.id.rv_networks;
      RecyclerView rvNetworks = ViewBindings.findChildViewById(rootView, id);
      if (rvNetworks == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_placeholder_text;
      TextView tvPlaceholderText = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaceholderText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a NestedScrollView; any other root type
      // throws ClassCastException here.
      return new FragmentConnectViaQrChooseNetworkBinding((NestedScrollView) rootView, mbGoBack,
          rvNetworks, tvDescription, tvPlaceholderText, tvTitle);
    }
    // The resource name, not the raw integer, goes into the message so the missing view can be
    // identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
