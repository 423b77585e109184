/*
 * Gives typed access to the SMS code screen: the toolbar, the sent-code text, a PinCodeView for
 * entry, texts for a wrong code and for resending, and a next button. inflate creates the layout
 * and hands it to bind. bind resolves all six children in a fixed order and constructs the binding
 * only when none is missing. A missing view throws a NullPointerException carrying its resource
 * name, so every public field is non-null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import ru.sybetra.smarthome.R;
import ru.sybetra.smarthome.views.customView.pinCodeView.PinCodeView;

/** Views of R.layout.fragment_sms_auth (written as the view-binding generator writes it; the tree had only its users). */
public final class FragmentSmsAuthBinding implements ViewBinding {
  /**
   * Private top-level view, returned by getRoot with the narrower ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView smsSentTv;

  @NonNull
  public final PinCodeView pinCodeView;

  @NonNull
  public final TextView wrongCodeMessage;

  @NonNull
  public final TextView resendCodeTv;

  @NonNull
  public final MaterialButton nextBtn;

  private FragmentSmsAuthBinding(@NonNull ConstraintLayout rootView, @NonNull Toolbar toolbar, @NonNull TextView smsSentTv, @NonNull PinCodeView pinCodeView, @NonNull TextView wrongCodeMessage, @NonNull TextView resendCodeTv, @NonNull MaterialButton nextBtn) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.smsSentTv = smsSentTv;
    this.pinCodeView = pinCodeView;
    this.wrongCodeMessage = wrongCodeMessage;
    this.resendCodeTv = resendCodeTv;
    this.nextBtn = nextBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSmsAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSmsAuthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The view is inflated with attach off, and the parent only shapes layout params. The explicit
    // addView below performs the attach on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_sms_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSmsAuthBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before every lookup. When a lookup returns null, the break skips the
    // constructor and leaves id set to that view's ID.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.smsSentTv;
      TextView smsSentTv = ViewBindings.findChildViewById(rootView, id);
      if (smsSentTv == null) {
        break missingId;
      }

      id = R.id.pinCodeView;
      // PinCodeView is an app view class, found like the platform ones. findChildViewById returns
      // it typed through generic inference, with no explicit cast.
      PinCodeView pinCodeView = ViewBindings.findChildViewById(rootView, id);
      if (pinCodeView == null) {
        break missingId;
      }

      id = R.id.wrongCodeMessage;
      TextView wrongCodeMessage = ViewBindings.findChildViewById(rootView, id);
      if (wrongCodeMessage == null) {
        break missingId;
      }

      id = R.id.resendCodeTv;
      TextView resendCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (resendCodeTv == null) {
        break missingId;
      }

      id = R.id.nextBtn;
      MaterialButton nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      // The constructor receives the root cast to ConstraintLayout, which throws
      // ClassCastException if the layout's top view has another type.
      return new FragmentSmsAuthBinding((ConstraintLayout) rootView, toolbar, smsSentTv, pinCodeView, wrongCodeMessage, resendCodeTv, nextBtn);
    }
    // The search order is toolbar, smsSentTv, pinCodeView, wrongCodeMessage, resendCodeTv,
    // nextBtn. With several views absent, the message names the earliest one in that order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
