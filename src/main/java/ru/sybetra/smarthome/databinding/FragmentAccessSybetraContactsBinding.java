/*
 * Binds the fragment_access_sybetra_contacts layout. inflate creates the tree and hands its root
 * to bind, which looks up each required child in a fixed order and either builds the binding or
 * throws a NullPointerException naming the first id it could not find.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.sybetra.smarthome.R;

/**
 * Typed references to the views of fragment_access_sybetra_contacts, rooted at a LinearLayout. bind
 * guarantees that all eight child fields are non-null.
 */
public final class FragmentAccessSybetraContactsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clSybetra;

  @NonNull
  public final LinearLayout llHouseNotConnected;

  @NonNull
  public final LinearLayout llProvider;

  @NonNull
  public final MaterialButton mbCall;

  @NonNull
  public final MaterialButton mbVk;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvProviderMessage;

  /**
   * Called only from bind, after every lookup has returned a non-null view.
   */
  private FragmentAccessSybetraContactsBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clSybetra, @NonNull LinearLayout llHouseNotConnected,
      @NonNull LinearLayout llProvider, @NonNull MaterialButton mbCall,
      @NonNull MaterialButton mbVk, @NonNull Toolbar toolbar, @NonNull TextView tvMessage,
      @NonNull TextView tvProviderMessage) {
    this.rootView = rootView;
    this.clSybetra = clSybetra;
    this.llHouseNotConnected = llHouseNotConnected;
    this.llProvider = llProvider;
    this.mbCall = mbCall;
    this.mbVk = mbVk;
    this.toolbar = toolbar;
    this.tvMessage = tvMessage;
    this.tvProviderMessage = tvProviderMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccessSybetraContactsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccessSybetraContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the call returns the layout root, not parent. If a parent
    // is given, it still supplies layout parameters. When attachment is requested it happens on
    // the next lines, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_access_sybetra_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccessSybetraContactsBinding bind(@NonNull View rootView) {
    int id;
    // Each failed check breaks to the code after this block with id still set to the missing view.
    // The checks run in the listed order, so clSybetra is reported first when several views are
    // absent.
    missingId: {
      id = R.id.clSybetra;
      ConstraintLayout clSybetra = ViewBindings.findChildViewById(rootView, id);
      if (clSybetra == null) {
        break missingId;
      }

      id = R.id.llHouseNotConnected;
      LinearLayout llHouseNotConnected = ViewBindings.findChildViewById(rootView, id);
      if (llHouseNotConnected == null) {
        break missingId;
      }

      id = R.id.llProvider;
      LinearLayout llProvider = ViewBindings.findChildViewById(rootView, id);
      if (llProvider == null) {
        break missingId;
      }

      id = R.id.mbCall;
      MaterialButton mbCall = ViewBindings.findChildViewById(rootView, id);
      if (mbCall == null) {
        break missingId;
      }

      id = R.id.mbVk;
      MaterialButton mbVk = ViewBindings.findChildViewById(rootView, id);
      if (mbVk == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvProviderMessage;
      TextView tvProviderMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvProviderMessage == null) {
        break missingId;
      }

      // The cast requires the bound tree to be rooted at a LinearLayout; otherwise it throws
      // ClassCastException even though every child was found.
      return new FragmentAccessSybetraContactsBinding((LinearLayout) rootView, clSybetra,
          llHouseNotConnected, llProvider, mbCall, mbVk, toolbar, tvMessage, tvProviderMessage);
    }
    // Resolves the integer id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
