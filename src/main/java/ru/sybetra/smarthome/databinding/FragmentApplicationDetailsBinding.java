/*
 * Gives typed access to the views of the fragment_application_details layout: a custom call
 * button, a toolbar and three text views, plus the root itself under a second field name. The
 * inflate overloads inflate the layout and hand the root to bind. bind checks each child id in
 * order, throws at the first missing one, and otherwise passes the views and the root, cast to
 * LinearLayout, to the private constructor.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.sybetra.smarthome.R;
import ru.sybetra.smarthome.views.customView.linearButton.ui.LinearButtonBig;

public final class FragmentApplicationDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearButtonBig lbCall;

  /**
   * Not looked up by id: bind stores the root itself here, so this field and getRoot return the
   * same LinearLayout.
   */
  @NonNull
  public final LinearLayout rootAccessGettingView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAccepted;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvNumber;

  /**
   * Private, so only bind builds instances, with all child views already confirmed.
   */
  private FragmentApplicationDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearButtonBig lbCall, @NonNull LinearLayout rootAccessGettingView,
      @NonNull Toolbar toolbar, @NonNull TextView tvAccepted, @NonNull TextView tvAddress,
      @NonNull TextView tvNumber) {
    this.rootView = rootView;
    this.lbCall = lbCall;
    this.rootAccessGettingView = rootAccessGettingView;
    this.toolbar = toolbar;
    this.tvAccepted = tvAccepted;
    this.tvAddress = tvAddress;
    this.tvNumber = tvNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentApplicationDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentApplicationDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately through addView, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_application_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentApplicationDetailsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.lbCall;
      LinearButtonBig lbCall = ViewBindings.findChildViewById(rootView, id);
      if (lbCall == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so it can never be missing and id is left at
      // R.id.lbCall. The cast runs before the toolbar lookup, so a root of another type throws
      // before any later missing view is reported.
      LinearLayout rootAccessGettingView = (LinearLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAccepted;
      TextView tvAccepted = ViewBindings.findChildViewById(rootView, id);
      if (tvAccepted == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      // The same root is cast again here, so the root field and rootAccessGettingView hold one
      // object.
      return new FragmentApplicationDetailsBinding((LinearLayout) rootView, lbCall,
          rootAccessGettingView, toolbar, tvAccepted, tvAddress, tvNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
