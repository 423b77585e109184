/*
 * Gives typed access to the fourteen named children of the fragment_ucams_add_camera layout, whose
 * top-level view is a LinearLayout. The children are two MaterialButtons, text inputs from the
 * Material library, a MaskedEditText, an image, several TextViews and a CardView. Both inflate
 * methods produce the root view and hand it to bind. bind finds every child under rootView and
 * builds the binding only when all of them exist. Because all fields are final and public, a
 * caller reads the views directly and cannot swap them after binding.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.sybetra.smarthome.R;
import ru.sybetra.smarthome.views.maskedEditText.MaskedEditText;

public final class FragmentUcamsAddCameraBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnAddWifi;

  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final LinearLayout detailContainer;

  @NonNull
  public final EditText etTimezone;

  @NonNull
  public final ImageView pic;

  @NonNull
  public final MaskedEditText teMac;

  @NonNull
  public final MaterialAutoCompleteTextView teTariff;

  @NonNull
  public final TextInputEditText teTitle;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextInputLayout tilTimezone;

  @NonNull
  public final TextView tvTerms;

  @NonNull
  public final TextView tvTermsLink;

  @NonNull
  public final CardView wifiConnectedView;

  @NonNull
  public final TextView wifiTitle;

  /**
   * Private, so instances come only from bind; each argument is stored unchanged, and the root is
   * kept private and exposed through getRoot.
   */
  private FragmentUcamsAddCameraBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnAddWifi, @NonNull MaterialButton btnNext,
      @NonNull LinearLayout detailContainer, @NonNull EditText etTimezone, @NonNull ImageView pic,
      @NonNull MaskedEditText teMac, @NonNull MaterialAutoCompleteTextView teTariff,
      @NonNull TextInputEditText teTitle, @NonNull TextView textView2,
      @NonNull TextInputLayout tilTimezone, @NonNull TextView tvTerms, @NonNull TextView tvTermsLink,
      @NonNull CardView wifiConnectedView, @NonNull TextView wifiTitle) {
    this.rootView = rootView;
    this.btnAddWifi = btnAddWifi;
    this.btnNext = btnNext;
    this.detailContainer = detailContainer;
    this.etTimezone = etTimezone;
    this.pic = pic;
    this.teMac = teMac;
    this.teTariff = teTariff;
    this.teTitle = teTitle;
    this.textView2 = textView2;
    this.tilTimezone = tilTimezone;
    this.tvTerms = tvTerms;
    this.tvTermsLink = tvTermsLink;
    this.wifiConnectedView = wifiConnectedView;
    this.wifiTitle = wifiTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout given at construction, typed as LinearLayout so callers need no
    // cast.
    return rootView;
  }

  @NonNull
  public static FragmentUcamsAddCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root is returned detached and gets no LayoutParams
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUcamsAddCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false lets the inflater build LayoutParams from
    // parent while still returning the layout's own root; attaching is then done by hand, so bind
    // receives that root.
    View root = inflater.inflate(R.layout.fragment_ucams_add_camera, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUcamsAddCameraBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // The lookups run in the order written, from btnAddWifi through wifiTitle, and the first one
    // that returns null ends the block; for example, if btnAddWifi and btnNext exist but
    // detailContainer does not, id is R.id.detailContainer and the later lookups are skipped.
    missingId: {
      id = R.id.btnAddWifi;
      MaterialButton btnAddWifi = ViewBindings.findChildViewById(rootView, id);
      if (btnAddWifi == null) {
        break missingId;
      }

      id = R.id.btnNext;
      MaterialButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.detailContainer;
      LinearLayout detailContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailContainer == null) {
        break missingId;
      }

      // etTimezone and tilTimezone are looked up by separate ids, so each must be found on its own
      // for the binding to be built.
      id = R.id.et_timezone;
      EditText etTimezone = ViewBindings.findChildViewById(rootView, id);
      if (etTimezone == null) {
        break missingId;
      }

      id = R.id.pic;
      ImageView pic = ViewBindings.findChildViewById(rootView, id);
      if (pic == null) {
        break missingId;
      }

      id = R.id.teMac;
      // The generic result of findChildViewById is cast to MaskedEditText at this assignment, so a
      // view of another class under R.id.teMac throws ClassCastException here rather than taking
      // the null branch.
      MaskedEditText teMac = ViewBindings.findChildViewById(rootView, id);
      if (teMac == null) {
        break missingId;
      }

      id = R.id.teTariff;
      // Same rule as above: a view under R.id.teTariff must be a MaterialAutoCompleteTextView or a
      // subclass, or the assignment throws ClassCastException.
      MaterialAutoCompleteTextView teTariff = ViewBindings.findChildViewById(rootView, id);
      if (teTariff == null) {
        break missingId;
      }

      id = R.id.teTitle;
      TextInputEditText teTitle = ViewBindings.findChildViewById(rootView, id);
      if (teTitle == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.til_timezone;
      TextInputLayout tilTimezone = ViewBindings.findChildViewById(rootView, id);
      if (tilTimezone == null) {
        break missingId;
      }

      id = R.id.tvTerms;
      TextView tvTerms = ViewBindings.findChildViewById(rootView, id);
      if (tvTerms == null) {
        break missingId;
      }

      id = R.id.tvTermsLink;
      TextView tvTermsLink = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsLink == null) {
        break missingId;
      }

      id = R.id.wifiConnectedView;
      CardView wifiConnectedView = ViewBindings.findChildViewById(rootView, id);
      if (wifiConnectedView == null) {
        break missingId;
      }

      id = R.id.wifiTitle;
      TextView wifiTitle = ViewBindings.findChildViewById(rootView, id);
      if (wifiTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, even after every child lookup
      // has succeeded.
      return new FragmentUcamsAddCameraBinding((LinearLayout) rootView, btnAddWifi, btnNext,
          detailContainer, etTimezone, pic, teMac, teTariff, teTitle, textView2, tilTimezone,
          tvTerms, tvTermsLink, wifiConnectedView, wifiTitle);
    }
    // Converts the failing id into its package:type/entry name, so the exception message names the
    // view, for example ending in id/wifiTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
