/*
 * Binds the profile screen layout, R.layout.fragment_profile, to typed references. The inflate
 * overloads build the view tree and route its root into bind, which looks up thirty-six children
 * by id in a fixed order and calls the private constructor only if each one is found. The root
 * itself is stored twice, privately as rootView and publicly as rootProfileView, so thirty-seven
 * public references plus getRoot cover the screen. Every reference is final and set exactly once.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import ru.sybetra.smarthome.R;
import ru.sybetra.smarthome.views.customView.linearButton.ui.LinearButton;
import ru.sybetra.smarthome.views.customView.linearButton.ui.LinearButtonBig;

/**
 * Constructed only by bind, so a caller holding an instance can rely on every public field being a
 * view from the same inflated tree.
 */
public final class FragmentProfileBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind assigns the same cast root to rootProfileView.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Checked first in bind, so a root with none of the expected children reports R.id.btnDeta2il as
   * the missing view.
   */
  @NonNull
  public final ImageView btnDeta2il;

  @NonNull
  public final ConstraintLayout clToolbarContainer;

  @NonNull
  public final MaterialCardView flPromoBanner;

  @NonNull
  public final ImageView ivDetailsIcon;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivPromoBackground;

  @NonNull
  public final LinearButtonBig lbAbout;

  /**
   * The only row typed LinearButton; every other lb field is a LinearButtonBig, and bind requires
   * that class under R.id.lb_devices.
   */
  @NonNull
  public final LinearButton lbDevices;

  @NonNull
  public final LinearButtonBig lbInvoicesPayment;

  @NonNull
  public final LinearButtonBig lbNotification;

  @NonNull
  public final LinearButtonBig lbQuestionsAboutSmartHome;

  @NonNull
  public final LinearButtonBig lbSettings;

  @NonNull
  public final LinearButtonBig lbSupport;

  /**
   * Typed HorizontalScrollView despite its name; bind requires that class under R.id.linearLayout.
   */
  @NonNull
  public final HorizontalScrollView linearLayout;

  /**
   * Every LinearLayout from here to llVk except llAboutNew has a TextView field with the same
   * suffix below; bind looks each up separately, so either half of such a pair can be the one
   * reported missing.
   */
  @NonNull
  public final LinearLayout llAboutNew;

  @NonNull
  public final LinearLayout llFacebook;

  @NonNull
  public final LinearLayout llLdin;

  @NonNull
  public final LinearLayout llOk;

  @NonNull
  public final LinearLayout llSite;

  @NonNull
  public final LinearLayout llTelegram;

  @NonNull
  public final LinearLayout llVacancies;

  @NonNull
  public final LinearLayout llVk;

  /**
   * Typed ConstraintLayout, not a button; bind requires that class under R.id.mbDetail.
   */
  @NonNull
  public final ConstraintLayout mbDetail;

  @NonNull
  public final MaterialButton mbLogout;

  /**
   * Set from the root itself, not from a lookup, so it is always the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootProfileView;

  @NonNull
  public final TextView tvContract;

  @NonNull
  public final TextView tvDetailsUser;

  @NonNull
  public final TextView tvFacebook;

  @NonNull
  public final TextView tvLdin;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvPayed;

  @NonNull
  public final TextView tvPromoTitle;

  @NonNull
  public final TextView tvSite;

  @NonNull
  public final TextView tvTelegram;

  @NonNull
  public final TextView tvToolbar;

  @NonNull
  public final TextView tvVacancies;

  @NonNull
  public final TextView tvVk;

  /**
   * Takes the root plus all thirty-seven public views in field order; bind is its only caller and
   * passes the cast root twice, first as rootView and again as rootProfileView.
   */
  private FragmentProfileBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnDeta2il,
      @NonNull ConstraintLayout clToolbarContainer, @NonNull MaterialCardView flPromoBanner,
      @NonNull ImageView ivDetailsIcon, @NonNull ImageView ivLogo,
      @NonNull ImageView ivPromoBackground, @NonNull LinearButtonBig lbAbout,
      @NonNull LinearButton lbDevices, @NonNull LinearButtonBig lbInvoicesPayment,
      @NonNull LinearButtonBig lbNotification, @NonNull LinearButtonBig lbQuestionsAboutSmartHome,
      @NonNull LinearButtonBig lbSettings, @NonNull LinearButtonBig lbSupport,
      @NonNull HorizontalScrollView linearLayout, @NonNull LinearLayout llAboutNew,
      @NonNull LinearLayout llFacebook, @NonNull LinearLayout llLdin, @NonNull LinearLayout llOk,
      @NonNull LinearLayout llSite, @NonNull LinearLayout llTelegram,
      @NonNull LinearLayout llVacancies, @NonNull LinearLayout llVk,
      @NonNull ConstraintLayout mbDetail, @NonNull MaterialButton mbLogout,
      @NonNull ConstraintLayout rootProfileView, @NonNull TextView tvContract,
      @NonNull TextView tvDetailsUser, @NonNull TextView tvFacebook, @NonNull TextView tvLdin,
      @NonNull TextView tvOk, @NonNull TextView tvPayed, @NonNull TextView tvPromoTitle,
      @NonNull TextView tvSite, @NonNull TextView tvTelegram, @NonNull TextView tvToolbar,
      @NonNull TextView tvVacancies, @NonNull TextView tvVk) {
    this.rootView = rootView;
    this.btnDeta2il = btnDeta2il;
    this.clToolbarContainer = clToolbarContainer;
    this.flPromoBanner = flPromoBanner;
    this.ivDetailsIcon = ivDetailsIcon;
    this.ivLogo = ivLogo;
    this.ivPromoBackground = ivPromoBackground;
    this.lbAbout = lbAbout;
    this.lbDevices = lbDevices;
    this.lbInvoicesPayment = lbInvoicesPayment;
    this.lbNotification = lbNotification;
    this.lbQuestionsAboutSmartHome = lbQuestionsAboutSmartHome;
    this.lbSettings = lbSettings;
    this.lbSupport = lbSupport;
    this.linearLayout = linearLayout;
    this.llAboutNew = llAboutNew;
    this.llFacebook = llFacebook;
    this.llLdin = llLdin;
    this.llOk = llOk;
    this.llSite = llSite;
    this.llTelegram = llTelegram;
    this.llVacancies = llVacancies;
    this.llVk = llVk;
    this.mbDetail = mbDetail;
    this.mbLogout = mbLogout;
    this.rootProfileView = rootProfileView;
    this.tvContract = tvContract;
    this.tvDetailsUser = tvDetailsUser;
    this.tvFacebook = tvFacebook;
    this.tvLdin = tvLdin;
    this.tvOk = tvOk;
    this.tvPayed = tvPayed;
    this.tvPromoTitle = tvPromoTitle;
    this.tvSite = tvSite;
    this.tvTelegram = tvTelegram;
    this.tvToolbar = tvToolbar;
    this.tvVacancies = tvVacancies;
    this.tvVk = tvVk;
  }

  /**
   * Narrows the ViewBinding return type from View to ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating detached, with no parent and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when attachToParent is true, because LayoutInflater would
    // then return parent rather than the new root; the parent still shapes the root's layout
    // params.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; on the first missing one, id holds its resource id.
    int id;
    // Each lookup sets id before searching, so when a break leaves this block id still names the
    // view that was not found; reaching the return at the end means all thirty-six lookups
    // succeeded.
    missingId: {
      id = R.id.btnDeta2il;
      // findChildViewById is generic, so a view of another class under this id fails with
      // ClassCastException at this assignment instead of being reported as missing; the same holds
      // for every lookup below.
      ImageView btnDeta2il = ViewBindings.findChildViewById(rootView, id);
      if (btnDeta2il == null) {
        break missingId;
      }

      // The resource id keeps the layout's snake_case name while the field is camelCase; here and
      // at lb_devices and lb_settings, renaming the id in the layout means changing this constant
      // too.
      id = R.id.cl_toolbar_container;
      ConstraintLayout clToolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (clToolbarContainer == null) {
        break missingId;
      }

      id = R.id.flPromoBanner;
      MaterialCardView flPromoBanner = ViewBindings.findChildViewById(rootView, id);
      if (flPromoBanner == null) {
        break missingId;
      }

      id = R.id.ivDetailsIcon;
      ImageView ivDetailsIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDetailsIcon == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ivPromoBackground;
      ImageView ivPromoBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivPromoBackground == null) {
        break missingId;
      }

      id = R.id.lbAbout;
      LinearButtonBig lbAbout = ViewBindings.findChildViewById(rootView, id);
      if (lbAbout == null) {
        break missingId;
      }

      id = R.id.lb_devices;
      LinearButton lbDevices = ViewBindings.findChildViewById(rootView, id);
      if (lbDevices == null) {
        break missingId;
      }

      id = R.id.lbInvoicesPayment;
      LinearButtonBig lbInvoicesPayment = ViewBindings.findChildViewById(rootView, id);
      if (lbInvoicesPayment == null) {
        break missingId;
      }

      id = R.id.lbNotification;
      LinearButtonBig lbNotification = ViewBindings.findChildViewById(rootView, id);
      if (lbNotification == null) {
        break missingId;
      }

      id = R.id.lbQuestionsAboutSmartHome;
      LinearButtonBig lbQuestionsAboutSmartHome = ViewBindings.findChildViewById(rootView, id);
      if (lbQuestionsAboutSmartHome == null) {
        break missingId;
      }

      id = R.id.lb_settings;
      LinearButtonBig lbSettings = ViewBindings.findChildViewById(rootView, id);
      if (lbSettings == null) {
        break missingId;
      }

      id = R.id.lbSupport;
      LinearButtonBig lbSupport = ViewBindings.findChildViewById(rootView, id);
      if (lbSupport == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      HorizontalScrollView linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.llAboutNew;
      LinearLayout llAboutNew = ViewBindings.findChildViewById(rootView, id);
      if (llAboutNew == null) {
        break missingId;
      }

      id = R.id.llFacebook;
      LinearLayout llFacebook = ViewBindings.findChildViewById(rootView, id);
      if (llFacebook == null) {
        break missingId;
      }

      id = R.id.llLdin;
      LinearLayout llLdin = ViewBindings.findChildViewById(rootView, id);
      if (llLdin == null) {
        break missingId;
      }

      id = R.id.llOk;
      LinearLayout llOk = ViewBindings.findChildViewById(rootView, id);
      if (llOk == null) {
        break missingId;
      }

      id = R.id.llSite;
      LinearLayout llSite = ViewBindings.findChildViewById(rootView, id);
      if (llSite == null) {
        break missingId;
      }

      id = R.id.llTelegram;
      LinearLayout llTelegram = ViewBindings.findChildViewById(rootView, id);
      if (llTelegram == null) {
        break missingId;
      }

      id = R.id.llVacancies;
      LinearLayout llVacancies = ViewBindings.findChildViewById(rootView, id);
      if (llVacancies == null) {
        break missingId;
      }

      id = R.id.llVk;
      LinearLayout llVk = ViewBindings.findChildViewById(rootView, id);
      if (llVk == null) {
        break missingId;
      }

      id = R.id.mbDetail;
      ConstraintLayout mbDetail = ViewBindings.findChildViewById(rootView, id);
      if (mbDetail == null) {
        break missingId;
      }

      // Last lookup before the root cast, so a failure anywhere up to here leaves the root's class
      // unchecked.
      id = R.id.mbLogout;
      MaterialButton mbLogout = ViewBindings.findChildViewById(rootView, id);
      if (mbLogout == null) {
        break missingId;
      }

      // The root itself, cast rather than looked up; a root that is not a ConstraintLayout throws
      // ClassCastException here, after twenty-four successful lookups and before the remaining
      // twelve.
      ConstraintLayout rootProfileView = (ConstraintLayout) rootView;

      id = R.id.tvContract;
      TextView tvContract = ViewBindings.findChildViewById(rootView, id);
      if (tvContract == null) {
        break missingId;
      }

      id = R.id.tvDetailsUser;
      TextView tvDetailsUser = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailsUser == null) {
        break missingId;
      }

      id = R.id.tvFacebook;
      TextView tvFacebook = ViewBindings.findChildViewById(rootView, id);
      if (tvFacebook == null) {
        break missingId;
      }

      id = R.id.tvLdin;
      TextView tvLdin = ViewBindings.findChildViewById(rootView, id);
      if (tvLdin == null) {
        break missingId;
      }

      id = R.id.tvOk;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tvPayed;
      TextView tvPayed = ViewBindings.findChildViewById(rootView, id);
      if (tvPayed == null) {
        break missingId;
      }

      id = R.id.tvPromoTitle;
      TextView tvPromoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPromoTitle == null) {
        break missingId;
      }

      id = R.id.tvSite;
      TextView tvSite = ViewBindings.findChildViewById(rootView, id);
      if (tvSite == null) {
        break missingId;
      }

      id = R.id.tvTelegram;
      TextView tvTelegram = ViewBindings.findChildViewById(rootView, id);
      if (tvTelegram == null) {
        break missingId;
      }

      id = R.id.tvToolbar;
      TextView tvToolbar = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbar == null) {
        break missingId;
      }

      id = R.id.tvVacancies;
      TextView tvVacancies = ViewBindings.findChildViewById(rootView, id);
      if (tvVacancies == null) {
        break missingId;
      }

      // Last in order, so a missing tvVk is only detected after thirty-five lookups have
      // succeeded.
      id = R.id.tvVk;
      TextView tvVk = ViewBindings.findChildViewById(rootView, id);
      if (tvVk == null) {
        break missingId;
      }

      // The root is cast again for the first argument and also passed as rootProfileView, giving
      // both the same object.
      return new FragmentProfileBinding((ConstraintLayout) rootView, btnDeta2il, clToolbarContainer,
          flPromoBanner, ivDetailsIcon, ivLogo, ivPromoBackground, lbAbout, lbDevices,
          lbInvoicesPayment, lbNotification, lbQuestionsAboutSmartHome, lbSettings, lbSupport,
          linearLayout, llAboutNew, llFacebook, llLdin, llOk, llSite, llTelegram, llVacancies, llVk,
          mbDetail, mbLogout, rootProfileView, tvContract, tvDetailsUser, tvFacebook, tvLdin, tvOk,
          tvPayed, tvPromoTitle, tvSite, tvTelegram, tvToolbar, tvVacancies, tvVk);
    }
    // Converts the int id left by the break into a resource name of the form package:type/entry,
    // so a missing mbLogout produces a message ending in id/mbLogout. Only the first gap in lookup
    // order is reported, and the exception type is NullPointerException, not a resource error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
