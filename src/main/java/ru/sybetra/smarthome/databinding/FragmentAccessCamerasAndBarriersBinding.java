/*
 * Binds the views of the layout fragment_access_cameras_and_barriers to typed final fields, so
 * callers reach them without their own findViewById calls. The inflate methods turn the layout
 * resource into a view tree and pass its root to bind. bind looks up every required child by id
 * and passes them all to the private constructor. getRoot hands back the outer FrameLayout. Each
 * instance is tied to the single view tree it was built from, and a layout lacking any required
 * view makes bind throw rather than return a partly filled binding.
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
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ru.sybetra.smarthome.R;

/**
 * Implements ViewBinding so generic fragment or adapter code can reach the root through getRoot
 * without knowing the concrete layout; the 30 public fields are set only by the constructor and
 * are never reassigned.
 */
public final class FragmentAccessCamerasAndBarriersBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; typed as FrameLayout because bind casts the
   * inflated root to that type before constructing the binding.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FloatingActionButton btnAddChildAccount;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final MaterialCardView cvChildAvailableAccount;

  @NonNull
  public final MaterialCardView cvMyAccount;

  /**
   * Unlike the other fields this is a ComposeView, so the layout only reserves its place and the
   * UI shown inside it must be supplied with Compose content by whoever uses the binding.
   */
  @NonNull
  public final ComposeView cvShareAccessBottomSheet;

  @NonNull
  public final View dividerFirst;

  @NonNull
  public final View dividerSecond;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final LinearLayout llAccountAccess;

  @NonNull
  public final LinearLayout llAddedCams;

  @NonNull
  public final LinearLayout llBarriers;

  @NonNull
  public final LinearLayout llChildAccounts;

  @NonNull
  public final LinearLayout llMyAccounts;

  @NonNull
  public final LinearLayout llShareAccess;

  @NonNull
  public final RecyclerView rvAddedCams;

  @NonNull
  public final RecyclerView rvBarriers;

  @NonNull
  public final RecyclerView rvChildAccounts;

  @NonNull
  public final SwipeRefreshLayout srlAccessVideo;

  @NonNull
  public final TextView tvAccountAccess;

  @NonNull
  public final TextView tvAddedCamsTitle;

  @NonNull
  public final TextView tvAvailableAccountsInfo;

  @NonNull
  public final TextView tvBarriersTitle;

  @NonNull
  public final TextView tvChildAccountsTitle;

  @NonNull
  public final TextView tvMyAccountCameraCount;

  @NonNull
  public final TextView tvMyAccountInfo;

  @NonNull
  public final TextView tvMyAccountShareCount;

  @NonNull
  public final TextView tvMyAccountUsername;

  @NonNull
  public final TextView tvMyAccountsTitle;

  @NonNull
  public final TextView tvShareAccess;

  private FragmentAccessCamerasAndBarriersBinding(@NonNull FrameLayout rootView,
      @NonNull FloatingActionButton btnAddChildAccount, @NonNull ConstraintLayout clContainer,
      @NonNull MaterialCardView cvChildAvailableAccount, @NonNull MaterialCardView cvMyAccount,
      @NonNull ComposeView cvShareAccessBottomSheet, @NonNull View dividerFirst,
      @NonNull View dividerSecond, @NonNull ImageView ivArrow, @NonNull ImageView ivShare,
      @NonNull LinearLayout llAccountAccess, @NonNull LinearLayout llAddedCams,
      @NonNull LinearLayout llBarriers, @NonNull LinearLayout llChildAccounts,
      @NonNull LinearLayout llMyAccounts, @NonNull LinearLayout llShareAccess,
      @NonNull RecyclerView rvAddedCams, @NonNull RecyclerView rvBarriers,
      @NonNull RecyclerView rvChildAccounts, @NonNull SwipeRefreshLayout srlAccessVideo,
      @NonNull TextView tvAccountAccess, @NonNull TextView tvAddedCamsTitle,
      @NonNull TextView tvAvailableAccountsInfo, @NonNull TextView tvBarriersTitle,
      @NonNull TextView tvChildAccountsTitle, @NonNull TextView tvMyAccountCameraCount,
      @NonNull TextView tvMyAccountInfo, @NonNull TextView tvMyAccountShareCount,
      @NonNull TextView tvMyAccountUsername, @NonNull TextView tvMyAccountsTitle,
      @NonNull TextView tvShareAccess) {
    this.rootView = rootView;
    this.btnAddChildAccount = btnAddChildAccount;
    this.clContainer = clContainer;
    this.cvChildAvailableAccount = cvChildAvailableAccount;
    this.cvMyAccount = cvMyAccount;
    this.cvShareAccessBottomSheet = cvShareAccessBottomSheet;
    this.dividerFirst = dividerFirst;
    this.dividerSecond = dividerSecond;
    this.ivArrow = ivArrow;
    this.ivShare = ivShare;
    this.llAccountAccess = llAccountAccess;
    this.llAddedCams = llAddedCams;
    this.llBarriers = llBarriers;
    this.llChildAccounts = llChildAccounts;
    this.llMyAccounts = llMyAccounts;
    this.llShareAccess = llShareAccess;
    this.rvAddedCams = rvAddedCams;
    this.rvBarriers = rvBarriers;
    this.rvChildAccounts = rvChildAccounts;
    this.srlAccessVideo = srlAccessVideo;
    this.tvAccountAccess = tvAccountAccess;
    this.tvAddedCamsTitle = tvAddedCamsTitle;
    this.tvAvailableAccountsInfo = tvAvailableAccountsInfo;
    this.tvBarriersTitle = tvBarriersTitle;
    this.tvChildAccountsTitle = tvChildAccountsTitle;
    this.tvMyAccountCameraCount = tvMyAccountCameraCount;
    this.tvMyAccountInfo = tvMyAccountInfo;
    this.tvMyAccountShareCount = tvMyAccountShareCount;
    this.tvMyAccountUsername = tvMyAccountUsername;
    this.tvMyAccountsTitle = tvMyAccountsTitle;
    this.tvShareAccess = tvShareAccess;
  }

  /**
   * Narrows the ViewBinding return type to FrameLayout, so callers can use FrameLayout methods on
   * the root without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is not attached anywhere; with no parent,
   * LayoutInflater ignores the root element's layout_ attributes, so they have no effect on this
   * root view.
   */
  @NonNull
  public static FragmentAccessCamerasAndBarriersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because the attach step
   * calls addView on it directly.
   */
  @NonNull
  public static FragmentAccessCamerasAndBarriersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false so the call returns the layout's own root; with
    // true, LayoutInflater would return the parent instead, and bind would then search and cast
    // the wrong view.
    View root = inflater.inflate(R.layout.fragment_access_cameras_and_barriers, parent, false);
    // Attaching is done by hand after inflation so the root view, not the parent, stays the value
    // passed on to bind.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any attach, so a missing view still throws even though the root was already added
    // to parent, leaving it attached without a binding.
    return bind(root);
  }

  /**
   * Works on any view already inflated from this layout, for example one a fragment received in
   * onViewCreated; each child is found with ViewBindings.findChildViewById under rootView, and
   * every lookup result is null-checked before the next runs.
   */
  @NonNull
  public static FragmentAccessCamerasAndBarriersBinding bind(@NonNull View rootView) {
    // Leaving the labeled block means the view with the current id was not found.
    int id;
    // Lookups run in the same order as the fields; the first missing view stops the search, so
    // only that one is reported even if several are absent.
    missingId: {
      // Worked case: if btnAddChildAccount is found but the ConstraintLayout is not, id equals
      // R.id.cl_container when the break happens and the message names that id.
      id = R.id.btnAddChildAccount;
      FloatingActionButton btnAddChildAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnAddChildAccount == null) {
        break missingId;
      }

      // The id is snake case while the field is clContainer, so renaming this id in the layout XML
      // means changing this lookup as well.
      id = R.id.cl_container;
      ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.cvChildAvailableAccount;
      MaterialCardView cvChildAvailableAccount = ViewBindings.findChildViewById(rootView, id);
      if (cvChildAvailableAccount == null) {
        break missingId;
      }

      id = R.id.cvMyAccount;
      MaterialCardView cvMyAccount = ViewBindings.findChildViewById(rootView, id);
      if (cvMyAccount == null) {
        break missingId;
      }

      id = R.id.cvShareAccessBottomSheet;
      // Looked up like the plain views; a ComposeView present in the tree passes here even before
      // any Compose content is set on it.
      ComposeView cvShareAccessBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (cvShareAccessBottomSheet == null) {
        break missingId;
      }

      id = R.id.dividerFirst;
      View dividerFirst = ViewBindings.findChildViewById(rootView, id);
      if (dividerFirst == null) {
        break missingId;
      }

      id = R.id.dividerSecond;
      View dividerSecond = ViewBindings.findChildViewById(rootView, id);
      if (dividerSecond == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivShare;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.llAccountAccess;
      LinearLayout llAccountAccess = ViewBindings.findChildViewById(rootView, id);
      if (llAccountAccess == null) {
        break missingId;
      }

      id = R.id.llAddedCams;
      LinearLayout llAddedCams = ViewBindings.findChildViewById(rootView, id);
      if (llAddedCams == null) {
        break missingId;
      }

      id = R.id.llBarriers;
      LinearLayout llBarriers = ViewBindings.findChildViewById(rootView, id);
      if (llBarriers == null) {
        break missingId;
      }

      id = R.id.llChildAccounts;
      LinearLayout llChildAccounts = ViewBindings.findChildViewById(rootView, id);
      if (llChildAccounts == null) {
        break missingId;
      }

      id = R.id.llMyAccounts;
      LinearLayout llMyAccounts = ViewBindings.findChildViewById(rootView, id);
      if (llMyAccounts == null) {
        break missingId;
      }

      id = R.id.llShareAccess;
      LinearLayout llShareAccess = ViewBindings.findChildViewById(rootView, id);
      if (llShareAccess == null) {
        break missingId;
      }

      id = R.id.rvAddedCams;
      RecyclerView rvAddedCams = ViewBindings.findChildViewById(rootView, id);
      if (rvAddedCams == null) {
        break missingId;
      }

      id = R.id.rvBarriers;
      RecyclerView rvBarriers = ViewBindings.findChildViewById(rootView, id);
      if (rvBarriers == null) {
        break missingId;
      }

      id = R.id.rvChildAccounts;
      RecyclerView rvChildAccounts = ViewBindings.findChildViewById(rootView, id);
      if (rvChildAccounts == null) {
        break missingId;
      }

      id = R.id.srlAccessVideo;
      // The SwipeRefreshLayout is required like every other view; a layout variant without it
      // fails here rather than yielding a binding with a null field.
      SwipeRefreshLayout srlAccessVideo = ViewBindings.findChildViewById(rootView, id);
      if (srlAccessVideo == null) {
        break missingId;
      }

      id = R.id.tvAccountAccess;
      TextView tvAccountAccess = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountAccess == null) {
        break missingId;
      }

      id = R.id.tvAddedCamsTitle;
      TextView tvAddedCamsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAddedCamsTitle == null) {
        break missingId;
      }

      id = R.id.tvAvailableAccountsInfo;
      TextView tvAvailableAccountsInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableAccountsInfo == null) {
        break missingId;
      }

      id = R.id.tvBarriersTitle;
      TextView tvBarriersTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBarriersTitle == null) {
        break missingId;
      }

      id = R.id.tvChildAccountsTitle;
      TextView tvChildAccountsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChildAccountsTitle == null) {
        break missingId;
      }

      id = R.id.tvMyAccountCameraCount;
      TextView tvMyAccountCameraCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMyAccountCameraCount == null) {
        break missingId;
      }

      id = R.id.tvMyAccountInfo;
      TextView tvMyAccountInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvMyAccountInfo == null) {
        break missingId;
      }

      id = R.id.tvMyAccountShareCount;
      TextView tvMyAccountShareCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMyAccountShareCount == null) {
        break missingId;
      }

      id = R.id.tvMyAccountUsername;
      TextView tvMyAccountUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvMyAccountUsername == null) {
        break missingId;
      }

      id = R.id.tvMyAccountsTitle;
      TextView tvMyAccountsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMyAccountsTitle == null) {
        break missingId;
      }

      id = R.id.tvShareAccess;
      TextView tvShareAccess = ViewBindings.findChildViewById(rootView, id);
      if (tvShareAccess == null) {
        break missingId;
      }

      // Only reached when all lookups succeed; the cast means a rootView that is not a FrameLayout
      // passes every lookup and then throws ClassCastException here instead of the missing-view
      // error.
      return new FragmentAccessCamerasAndBarriersBinding((FrameLayout) rootView, btnAddChildAccount,
          clContainer, cvChildAvailableAccount, cvMyAccount, cvShareAccessBottomSheet, dividerFirst,
          dividerSecond, ivArrow, ivShare, llAccountAccess, llAddedCams, llBarriers,
          llChildAccounts, llMyAccounts, llShareAccess, rvAddedCams, rvBarriers, rvChildAccounts,
          srlAccessVideo, tvAccountAccess, tvAddedCamsTitle, tvAvailableAccountsInfo,
          tvBarriersTitle, tvChildAccountsTitle, tvMyAccountCameraCount, tvMyAccountInfo,
          tvMyAccountShareCount, tvMyAccountUsername, tvMyAccountsTitle, tvShareAccess);
    }
    // Converts the numeric id into its resource name, in the package:type/entry form, so the
    // message names the view instead of showing an opaque integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException, so callers are not forced to catch it and the
    // failure surfaces where inflate or bind was called.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
