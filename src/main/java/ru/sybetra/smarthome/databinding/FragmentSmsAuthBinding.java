package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import ru.sybetra.smarthome.R;
import ru.sybetra.smarthome.views.customView.pinCodeView.PinCodeView;

/**
 * Binding of the fragment_sms_auth layout (the SMS code step of the phone log-in), in the form of
 * the generated bindings beside it.
 */
public final class FragmentSmsAuthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView smsSentTv;

  @NonNull
  public final PinCodeView pinCodeView;

  @NonNull
  public final TextView wrongCodeMessage;

  @NonNull
  public final TextView resendCodeTv;

  @NonNull
  public final Button nextBtn;

  private FragmentSmsAuthBinding(@NonNull LinearLayout rootView, @NonNull MaterialToolbar toolbar,
      @NonNull TextView smsSentTv, @NonNull PinCodeView pinCodeView,
      @NonNull TextView wrongCodeMessage, @NonNull TextView resendCodeTv, @NonNull Button nextBtn) {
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
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSmsAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSmsAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sms_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSmsAuthBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.sms_sent_tv;
      TextView smsSentTv = ViewBindings.findChildViewById(rootView, id);
      if (smsSentTv == null) {
        break missingId;
      }

      id = R.id.pin_code_view;
      PinCodeView pinCodeView = ViewBindings.findChildViewById(rootView, id);
      if (pinCodeView == null) {
        break missingId;
      }

      id = R.id.wrong_code_message;
      TextView wrongCodeMessage = ViewBindings.findChildViewById(rootView, id);
      if (wrongCodeMessage == null) {
        break missingId;
      }

      id = R.id.resend_code_tv;
      TextView resendCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (resendCodeTv == null) {
        break missingId;
      }

      id = R.id.next_btn;
      Button nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      return new FragmentSmsAuthBinding((LinearLayout) rootView, toolbar, smsSentTv, pinCodeView,
          wrongCodeMessage, resendCodeTv, nextBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
