/*
 * Holds the views of the fragment_splash_enter_acc layout in typed final fields, so callers reach
 * them without repeated lookups. Either inflate overload builds the layout and passes its root to
 * bind. bind looks up each child by resource ID and fails fast on the first required one that is
 * missing; otherwise it calls the private constructor once with everything it found. The include2
 * child is wrapped by FragmentSplashSocialLoginBinding.bind, so that class's own checks also run
 * here. Only the @Nullable fields may be absent; every other field is non-null once construction
 * succeeds.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.sybetra.smarthome.R;

public final class FragmentSplashEnterAccBinding implements ViewBinding {
  /**
   * Kept as a plain View rather than a specific layout type, so bind needs no cast of the root and
   * getRoot returns whatever view the layout inflates to.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AutoCompleteTextView code;

  @NonNull
  public final TextInputLayout codeTIL;

  @NonNull
  public final TextView country;

  @NonNull
  public final LinearLayout countrySelector;

  @NonNull
  public final TextView coutryTitle;

  /**
   * May be null because bind looks it up without a presence check, so callers must test it before
   * use; the same holds for tvAgreeing, tvTerms and view.
   */
  @Nullable
  public final Guideline guideline;

  @NonNull
  public final ImageView imageView;

  /**
   * A nested binding around the included layout's root rather than a view, so its inner views are
   * reached through it, as in include2.textView4.
   */
  @NonNull
  public final FragmentSplashSocialLoginBinding include2;

  @NonNull
  public final ImageView ivFlag;

  @NonNull
  public final TextInputEditText login;

  @NonNull
  public final RelativeLayout loginLL;

  @NonNull
  public final MaterialButton nextBtn;

  @NonNull
  public final TextInputEditText passField;

  @NonNull
  public final TextInputLayout passTIL;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final TextInputLayout textInputLayout;

  @NonNull
  public final Toolbar toolbar;

  @Nullable
  public final TextView tvAgreeing;

  @Nullable
  public final TextView tvTerms;

  @NonNull
  public final TextView vers;

  @Nullable
  public final View view;

  @NonNull
  public final View view1;

  private FragmentSplashEnterAccBinding(@NonNull View rootView,
      @NonNull AutoCompleteTextView code, @NonNull TextInputLayout codeTIL,
      @NonNull TextView country, @NonNull LinearLayout countrySelector,
      @NonNull TextView coutryTitle, @Nullable Guideline guideline, @NonNull ImageView imageView,
      @NonNull FragmentSplashSocialLoginBinding include2, @NonNull ImageView ivFlag,
      @NonNull TextInputEditText login, @NonNull RelativeLayout loginLL,
      @NonNull MaterialButton nextBtn, @NonNull TextInputEditText passField,
      @NonNull TextInputLayout passTIL, @NonNull TabLayout tabs,
      @NonNull TextInputLayout textInputLayout, @NonNull Toolbar toolbar,
      @Nullable TextView tvAgreeing, @Nullable TextView tvTerms, @NonNull TextView vers,
      @Nullable View view, @NonNull View view1) {
    this.rootView = rootView;
    this.code = code;
    this.codeTIL = codeTIL;
    this.country = country;
    this.countrySelector = countrySelector;
    this.coutryTitle = coutryTitle;
    this.guideline = guideline;
    this.imageView = imageView;
    this.include2 = include2;
    this.ivFlag = ivFlag;
    this.login = login;
    this.loginLL = loginLL;
    this.nextBtn = nextBtn;
    this.passField = passField;
    this.passTIL = passTIL;
    this.tabs = tabs;
    this.textInputLayout = textInputLayout;
    this.toolbar = toolbar;
    this.tvAgreeing = tvAgreeing;
    this.tvTerms = tvTerms;
    this.vers = vers;
    this.view = view;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSplashEnterAccBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root's layout_ attributes have no
    // container to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSplashEnterAccBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so it returns the layout root itself, while the parent
    // still shapes the root's layout params. Attaching is done by hand next.
    View root = inflater.inflate(R.layout.fragment_splash_enter_acc, parent, false);
    // When attachToParent is true, parent must be non-null, or addView is called on null and
    // throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSplashEnterAccBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block sends every failed lookup to the single error path below, with id still
    // holding the ID that failed; a full pass returns from inside the block.
    missingId: {
      id = R.id.code;
      // findChildViewById searches the views under rootView; null means the layout has no view
      // with this ID.
      AutoCompleteTextView code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      id = R.id.codeTIL;
      TextInputLayout codeTIL = ViewBindings.findChildViewById(rootView, id);
      if (codeTIL == null) {
        break missingId;
      }

      id = R.id.country;
      TextView country = ViewBindings.findChildViewById(rootView, id);
      if (country == null) {
        break missingId;
      }

      id = R.id.countrySelector;
      LinearLayout countrySelector = ViewBindings.findChildViewById(rootView, id);
      if (countrySelector == null) {
        break missingId;
      }

      id = R.id.coutryTitle;
      TextView coutryTitle = ViewBindings.findChildViewById(rootView, id);
      if (coutryTitle == null) {
        break missingId;
      }

      // Optional view: its ID is not stored in id and a null result does not break out, so its
      // absence never stops the lookups.
      Guideline guideline = ViewBindings.findChildViewById(rootView, R.id.guideline);

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.include2;
      View include2 = ViewBindings.findChildViewById(rootView, id);
      if (include2 == null) {
        break missingId;
      }
      // Binding the include also checks its contents: FragmentSplashSocialLoginBinding.bind throws
      // if textView4 is missing inside it, and it casts the include's root to LinearLayout.
      FragmentSplashSocialLoginBinding binding_include2 = FragmentSplashSocialLoginBinding.bind(include2);

      id = R.id.iv_flag;
      ImageView ivFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivFlag == null) {
        break missingId;
      }

      id = R.id.login;
      TextInputEditText login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.loginLL;
      RelativeLayout loginLL = ViewBindings.findChildViewById(rootView, id);
      if (loginLL == null) {
        break missingId;
      }

      id = R.id.nextBtn;
      MaterialButton nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.passField;
      TextInputEditText passField = ViewBindings.findChildViewById(rootView, id);
      if (passField == null) {
        break missingId;
      }

      id = R.id.passTIL;
      TextInputLayout passTIL = ViewBindings.findChildViewById(rootView, id);
      if (passTIL == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.textInputLayout;
      TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      TextView tvAgreeing = ViewBindings.findChildViewById(rootView, R.id.tvAgreeing);

      TextView tvTerms = ViewBindings.findChildViewById(rootView, R.id.tvTerms);

      id = R.id.vers;
      TextView vers = ViewBindings.findChildViewById(rootView, id);
      if (vers == null) {
        break missingId;
      }

      View view = ViewBindings.findChildViewById(rootView, R.id.view);

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      return new FragmentSplashEnterAccBinding(rootView, code, codeTIL, country, countrySelector,
          coutryTitle, guideline, imageView, binding_include2, ivFlag, login, loginLL, nextBtn,
          passField, passTIL, tabs, textInputLayout, toolbar, tvAgreeing, tvTerms, vers, view,
          view1);
    }
    // Reached only after a break, so id names the first required view missing in check order. For
    // example, if code is found but codeTIL is not, the message carries the resource name of
    // R.id.codeTIL.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
