/*
 * Holds typed references to the views of the fragment_access_intercom_list layout so callers can
 * use them without doing their own lookups. Either inflate overload builds the view tree and hands
 * its root to bind. bind finds each required child by id and passes them all, together with the
 * root, to the private constructor. Only bind calls that constructor, and it returns only after
 * every lookup has succeeded, so a caller never sees an instance with an unfilled field. A missing
 * view instead ends in a NullPointerException that names the resource.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ru.sybetra.smarthome.R;
import ru.sybetra.smarthome.views.customView.linearButton.ui.LinearButtonBig;
import ru.sybetra.smarthome.views.shimmer.ShimmerFrameLayout;

/**
 * Every field is final and set once in the constructor, so the references never change after bind
 * returns.
 */
public final class FragmentAccessIntercomListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FloatingActionButton btnAddIntercomSmall;

  @NonNull
  public final MaterialButton btnGainAccessFromPromo;

  @NonNull
  public final ConstraintLayout clTemporaryAccess;

  /**
   * This view is not found by a lookup. bind takes it from the root view itself, so it can never
   * trigger the missing-view exception.
   */
  @NonNull
  public final FrameLayout flIntercomsRoot;

  @NonNull
  public final AppCompatImageView ivGuestIntecomsInfo;

  @NonNull
  public final ImageView ivPromoFace;

  @NonNull
  public final LinearButtonBig lbFaceRecognition;

  @NonNull
  public final LinearButtonBig lbFreeHands;

  @NonNull
  public final LinearButtonBig lbManagePhotos;

  @NonNull
  public final LinearLayout llPromptsBottom;

  @NonNull
  public final LinearLayout llPromptsTop;

  @NonNull
  public final MaterialButton mbAddTemporaryAccess;

  @NonNull
  public final View panDiv;

  @NonNull
  public final LinearLayout panelAccessRequest;

  @NonNull
  public final LinearLayout panelDevice;

  @NonNull
  public final LinearLayout panelGuest;

  @NonNull
  public final ShimmerFrameLayout panelPlaceholder;

  @NonNull
  public final ConstraintLayout panelPromo;

  @NonNull
  public final LinearLayout panelSkuds;

  @NonNull
  public final RecyclerView rvAccessRequest;

  @NonNull
  public final RecyclerView rvDevices;

  @NonNull
  public final RecyclerView rvGuestIntercoms;

  @NonNull
  public final RecyclerView rvSkud;

  @NonNull
  public final RecyclerView rvTemporaryKey;

  @NonNull
  public final NestedScrollView scrl;

  @NonNull
  public final SwipeRefreshLayout swiper;

  @NonNull
  public final TextView tvAddHint;

  @NonNull
  public final TextView tvAddressRequest;

  @NonNull
  public final TextView tvGuestIntercoms;

  @NonNull
  public final TextView tvMyDevices;

  @NonNull
  public final TextView tvMyIntercoms;

  @NonNull
  public final TextView tvPromptFour;

  @NonNull
  public final TextView tvPromptOne;

  @NonNull
  public final TextView tvPromptThree;

  @NonNull
  public final TextView tvPromptTwo;

  /**
   * Only bind calls this. The arguments arrive in the same order as the fields and are stored
   * unchanged, with no checks of their own.
   */
  private FragmentAccessIntercomListBinding(@NonNull FrameLayout rootView,
      @NonNull FloatingActionButton btnAddIntercomSmall,
      @NonNull MaterialButton btnGainAccessFromPromo,
      @NonNull ConstraintLayout clTemporaryAccess, @NonNull FrameLayout flIntercomsRoot,
      @NonNull AppCompatImageView ivGuestIntecomsInfo, @NonNull ImageView ivPromoFace,
      @NonNull LinearButtonBig lbFaceRecognition, @NonNull LinearButtonBig lbFreeHands,
      @NonNull LinearButtonBig lbManagePhotos, @NonNull LinearLayout llPromptsBottom,
      @NonNull LinearLayout llPromptsTop, @NonNull MaterialButton mbAddTemporaryAccess,
      @NonNull View panDiv, @NonNull LinearLayout panelAccessRequest,
      @NonNull LinearLayout panelDevice, @NonNull LinearLayout panelGuest,
      @NonNull ShimmerFrameLayout panelPlaceholder, @NonNull ConstraintLayout panelPromo,
      @NonNull LinearLayout panelSkuds, @NonNull RecyclerView rvAccessRequest,
      @NonNull RecyclerView rvDevices, @NonNull RecyclerView rvGuestIntercoms,
      @NonNull RecyclerView rvSkud, @NonNull RecyclerView rvTemporaryKey,
      @NonNull NestedScrollView scrl, @NonNull SwipeRefreshLayout swiper, @NonNull TextView tvAddHint,
      @NonNull TextView tvAddressRequest, @NonNull TextView tvGuestIntercoms,
      @NonNull TextView tvMyDevices, @NonNull TextView tvMyIntercoms,
      @NonNull TextView tvPromptFour, @NonNull TextView tvPromptOne,
      @NonNull TextView tvPromptThree, @NonNull TextView tvPromptTwo) {
    this.rootView = rootView;
    this.btnAddIntercomSmall = btnAddIntercomSmall;
    this.btnGainAccessFromPromo = btnGainAccessFromPromo;
    this.clTemporaryAccess = clTemporaryAccess;
    this.flIntercomsRoot = flIntercomsRoot;
    this.ivGuestIntecomsInfo = ivGuestIntecomsInfo;
    this.ivPromoFace = ivPromoFace;
    this.lbFaceRecognition = lbFaceRecognition;
    this.lbFreeHands = lbFreeHands;
    this.lbManagePhotos = lbManagePhotos;
    this.llPromptsBottom = llPromptsBottom;
    this.llPromptsTop = llPromptsTop;
    this.mbAddTemporaryAccess = mbAddTemporaryAccess;
    this.panDiv = panDiv;
    this.panelAccessRequest = panelAccessRequest;
    this.panelDevice = panelDevice;
    this.panelGuest = panelGuest;
    this.panelPlaceholder = panelPlaceholder;
    this.panelPromo = panelPromo;
    this.panelSkuds = panelSkuds;
    this.rvAccessRequest = rvAccessRequest;
    this.rvDevices = rvDevices;
    this.rvGuestIntercoms = rvGuestIntercoms;
    this.rvSkud = rvSkud;
    this.rvTemporaryKey = rvTemporaryKey;
    this.scrl = scrl;
    this.swiper = swiper;
    this.tvAddHint = tvAddHint;
    this.tvAddressRequest = tvAddressRequest;
    this.tvGuestIntercoms = tvGuestIntercoms;
    this.tvMyDevices = tvMyDevices;
    this.tvMyIntercoms = tvMyIntercoms;
    this.tvPromptFour = tvPromptFour;
    this.tvPromptOne = tvPromptOne;
    this.tvPromptThree = tvPromptThree;
    this.tvPromptTwo = tvPromptTwo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccessIntercomListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, because the view is then
   * added to it directly.
   */
  @NonNull
  public static FragmentAccessIntercomListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, even when the caller wants attachment. Passing parent still
    // lets the inflater build layout parameters for it, and the call returns the layout's own root
    // rather than the parent, which is what bind expects.
    View root = inflater.inflate(R.layout.fragment_access_intercom_list, parent, false);
    if (attachToParent) {
      // addView uses the layout parameters the inflater built from parent.
      parent.addView(root);
    }
    // bind runs after any attachment, so if a required view is missing, the root has already been
    // added to parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static FragmentAccessIntercomListBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. It is declared outside the block so that after a
    // break it still names the view that was not found.
    int id;
    // This labeled block is the single exit for all failures: each null check breaks out of it,
    // skips the return and falls through to the exception below.
    missingId: {
      // Lookups run in the listed order and stop at the first miss, so the error reports only one
      // id. For example, if cl_temporary_access were absent, the first two lookups would succeed,
      // id would be set to R.id.cl_temporary_access, the check would break, and the message would
      // name that resource.
      id = R.id.btnAddIntercomSmall;
      // findChildViewById looks only among the descendants of rootView and returns null when none
      // has the id. Its generic return type is inferred from the variable, so a view of the wrong
      // class fails here with ClassCastException rather than with the missing-view exception.
      FloatingActionButton btnAddIntercomSmall = ViewBindings.findChildViewById(rootView, id);
      if (btnAddIntercomSmall == null) {
        break missingId;
      }

      id = R.id.btnGainAccessFromPromo;
      MaterialButton btnGainAccessFromPromo = ViewBindings.findChildViewById(rootView, id);
      if (btnGainAccessFromPromo == null) {
        break missingId;
      }

      id = R.id.cl_temporary_access;
      ConstraintLayout clTemporaryAccess = ViewBindings.findChildViewById(rootView, id);
      if (clTemporaryAccess == null) {
        break missingId;
      }

      // The root doubles as flIntercomsRoot, so no lookup or null check is needed. This cast fails
      // before the remaining lookups if rootView is not a FrameLayout.
      FrameLayout flIntercomsRoot = (FrameLayout) rootView;

      id = R.id.ivGuestIntecomsInfo;
      AppCompatImageView ivGuestIntecomsInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivGuestIntecomsInfo == null) {
        break missingId;
      }

      id = R.id.ivPromoFace;
      ImageView ivPromoFace = ViewBindings.findChildViewById(rootView, id);
      if (ivPromoFace == null) {
        break missingId;
      }

      id = R.id.lb_face_recognition;
      LinearButtonBig lbFaceRecognition = ViewBindings.findChildViewById(rootView, id);
      if (lbFaceRecognition == null) {
        break missingId;
      }

      id = R.id.lb_free_hands;
      LinearButtonBig lbFreeHands = ViewBindings.findChildViewById(rootView, id);
      if (lbFreeHands == null) {
        break missingId;
      }

      id = R.id.lb_manage_photos;
      LinearButtonBig lbManagePhotos = ViewBindings.findChildViewById(rootView, id);
      if (lbManagePhotos == null) {
        break missingId;
      }

      id = R.id.llPromptsBottom;
      LinearLayout llPromptsBottom = ViewBindings.findChildViewById(rootView, id);
      if (llPromptsBottom == null) {
        break missingId;
      }

      id = R.id.llPromptsTop;
      LinearLayout llPromptsTop = ViewBindings.findChildViewById(rootView, id);
      if (llPromptsTop == null) {
        break missingId;
      }

      id = R.id.mb_add_temporary_access;
      MaterialButton mbAddTemporaryAccess = ViewBindings.findChildViewById(rootView, id);
      if (mbAddTemporaryAccess == null) {
        break missingId;
      }

      id = R.id.panDiv;
      View panDiv = ViewBindings.findChildViewById(rootView, id);
      if (panDiv == null) {
        break missingId;
      }

      id = R.id.panelAccessRequest;
      LinearLayout panelAccessRequest = ViewBindings.findChildViewById(rootView, id);
      if (panelAccessRequest == null) {
        break missingId;
      }

      id = R.id.panelDevice;
      LinearLayout panelDevice = ViewBindings.findChildViewById(rootView, id);
      if (panelDevice == null) {
        break missingId;
      }

      id = R.id.panelGuest;
      LinearLayout panelGuest = ViewBindings.findChildViewById(rootView, id);
      if (panelGuest == null) {
        break missingId;
      }

      id = R.id.panelPlaceholder;
      ShimmerFrameLayout panelPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (panelPlaceholder == null) {
        break missingId;
      }

      id = R.id.panelPromo;
      ConstraintLayout panelPromo = ViewBindings.findChildViewById(rootView, id);
      if (panelPromo == null) {
        break missingId;
      }

      id = R.id.panelSkuds;
      LinearLayout panelSkuds = ViewBindings.findChildViewById(rootView, id);
      if (panelSkuds == null) {
        break missingId;
      }

      id = R.id.rvAccessRequest;
      RecyclerView rvAccessRequest = ViewBindings.findChildViewById(rootView, id);
      if (rvAccessRequest == null) {
        break missingId;
      }

      id = R.id.rvDevices;
      RecyclerView rvDevices = ViewBindings.findChildViewById(rootView, id);
      if (rvDevices == null) {
        break missingId;
      }

      id = R.id.rvGuestIntercoms;
      RecyclerView rvGuestIntercoms = ViewBindings.findChildViewById(rootView, id);
      if (rvGuestIntercoms == null) {
        break missingId;
      }

      id = R.id.rvSkud;
      RecyclerView rvSkud = ViewBindings.findChildViewById(rootView, id);
      if (rvSkud == null) {
        break missingId;
      }

      id = R.id.rvTemporaryKey;
      RecyclerView rvTemporaryKey = ViewBindings.findChildViewById(rootView, id);
      if (rvTemporaryKey == null) {
        break missingId;
      }

      id = R.id.scrl;
      NestedScrollView scrl = ViewBindings.findChildViewById(rootView, id);
      if (scrl == null) {
        break missingId;
      }

      id = R.id.swiper;
      SwipeRefreshLayout swiper = ViewBindings.findChildViewById(rootView, id);
      if (swiper == null) {
        break missingId;
      }

      id = R.id.tvAddHint;
      TextView tvAddHint = ViewBindings.findChildViewById(rootView, id);
      if (tvAddHint == null) {
        break missingId;
      }

      id = R.id.tvAddressRequest;
      TextView tvAddressRequest = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressRequest == null) {
        break missingId;
      }

      id = R.id.tvGuestIntercoms;
      TextView tvGuestIntercoms = ViewBindings.findChildViewById(rootView, id);
      if (tvGuestIntercoms == null) {
        break missingId;
      }

      id = R.id.tvMyDevices;
      TextView tvMyDevices = ViewBindings.findChildViewById(rootView, id);
      if (tvMyDevices == null) {
        break missingId;
      }

      id = R.id.tvMyIntercoms;
      TextView tvMyIntercoms = ViewBindings.findChildViewById(rootView, id);
      if (tvMyIntercoms == null) {
        break missingId;
      }

      id = R.id.tvPromptFour;
      TextView tvPromptFour = ViewBindings.findChildViewById(rootView, id);
      if (tvPromptFour == null) {
        break missingId;
      }

      id = R.id.tvPromptOne;
      TextView tvPromptOne = ViewBindings.findChildViewById(rootView, id);
      if (tvPromptOne == null) {
        break missingId;
      }

      id = R.id.tvPromptThree;
      TextView tvPromptThree = ViewBindings.findChildViewById(rootView, id);
      if (tvPromptThree == null) {
        break missingId;
      }

      id = R.id.tvPromptTwo;
      TextView tvPromptTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvPromptTwo == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded, so each argument is non-null. rootView is
      // passed both as the root and, through flIntercomsRoot, as a named field.
      return new FragmentAccessIntercomListBinding((FrameLayout) rootView, btnAddIntercomSmall,
          btnGainAccessFromPromo, clTemporaryAccess, flIntercomsRoot, ivGuestIntecomsInfo,
          ivPromoFace, lbFaceRecognition, lbFreeHands, lbManagePhotos, llPromptsBottom,
          llPromptsTop, mbAddTemporaryAccess, panDiv, panelAccessRequest, panelDevice, panelGuest,
          panelPlaceholder, panelPromo, panelSkuds, rvAccessRequest, rvDevices, rvGuestIntercoms,
          rvSkud, rvTemporaryKey, scrl, swiper, tvAddHint, tvAddressRequest, tvGuestIntercoms,
          tvMyDevices, tvMyIntercoms, tvPromptFour, tvPromptOne, tvPromptThree, tvPromptTwo);
    }
    // Turns the failed integer id back into its full resource name, in package:type/entry form, so
    // the message identifies the view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers are not forced to catch it. A layout missing
    // any required id fails at bind time instead of later at first use of the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
