/*
 * Holds typed references to the views of the intercom keys collection layout. Either inflate
 * overload builds the tree from R.layout.fragment_intercom_keys_collection and passes its root to
 * bind. bind resolves eleven child views by id and hands them, with the root, to the private
 * constructor. If any id resolves to nothing, bind throws, so a returned binding never carries a
 * null view.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import ru.sybetra.smarthome.R;

public final class FragmentIntercomKeysCollectionBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; it is the view bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final MaterialCardView cvFailImage;

  @NonNull
  public final MaterialCardView errorToast;

  @NonNull
  public final ImageView ivIntercomKeyPerson;

  @NonNull
  public final MaterialButton mbRetry;

  @NonNull
  public final TextView timerText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvErrorDescription;

  @NonNull
  public final TextView tvErrorText;

  @NonNull
  public final TextView tvKeyPropmpt;

  @NonNull
  public final TextView tvTimerTitle;

  private FragmentIntercomKeysCollectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull MaterialCardView cvFailImage,
      @NonNull MaterialCardView errorToast, @NonNull ImageView ivIntercomKeyPerson,
      @NonNull MaterialButton mbRetry, @NonNull TextView timerText, @NonNull Toolbar toolbar,
      @NonNull TextView tvErrorDescription, @NonNull TextView tvErrorText,
      @NonNull TextView tvKeyPropmpt, @NonNull TextView tvTimerTitle) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.cvFailImage = cvFailImage;
    this.errorToast = errorToast;
    this.ivIntercomKeyPerson = ivIntercomKeyPerson;
    this.mbRetry = mbRetry;
    this.timerText = timerText;
    this.toolbar = toolbar;
    this.tvErrorDescription = tvErrorDescription;
    this.tvErrorText = tvErrorText;
    this.tvKeyPropmpt = tvKeyPropmpt;
    this.tvTimerTitle = tvTimerTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIntercomKeysCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the inflater nothing to build layout params from, so layout_ attributes
    // on the layout's top element are not applied and the tree stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIntercomKeysCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own root rather than the
    // parent; a non-null parent still lets it create matching layout params for that root.
    View root = inflater.inflate(R.layout.fragment_intercom_keys_collection, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, otherwise this call throws
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIntercomKeysCollectionBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Any break skips the return and lands on the error path with id still set to the failed
    // lookup. Checks run in the order written, so if both toolbar and tv_error_text are missing,
    // only toolbar is reported.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.cv_fail_image;
      MaterialCardView cvFailImage = ViewBindings.findChildViewById(rootView, id);
      if (cvFailImage == null) {
        break missingId;
      }

      id = R.id.error_toast;
      MaterialCardView errorToast = ViewBindings.findChildViewById(rootView, id);
      if (errorToast == null) {
        break missingId;
      }

      id = R.id.iv_intercom_key_person;
      ImageView ivIntercomKeyPerson = ViewBindings.findChildViewById(rootView, id);
      if (ivIntercomKeyPerson == null) {
        break missingId;
      }

      id = R.id.mb_retry;
      MaterialButton mbRetry = ViewBindings.findChildViewById(rootView, id);
      if (mbRetry == null) {
        break missingId;
      }

      id = R.id.timer_text;
      TextView timerText = ViewBindings.findChildViewById(rootView, id);
      if (timerText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_error_description;
      TextView tvErrorDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorDescription == null) {
        break missingId;
      }

      id = R.id.tv_error_text;
      TextView tvErrorText = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorText == null) {
        break missingId;
      }

      id = R.id.tv_key_propmpt;
      TextView tvKeyPropmpt = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyPropmpt == null) {
        break missingId;
      }

      id = R.id.tv_timer_title;
      TextView tvTimerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTimerTitle == null) {
        break missingId;
      }

      // The cast happens only after all eleven lookups succeeded, so a root that is not a
      // ConstraintLayout fails with ClassCastException rather than the missing-view message.
      return new FragmentIntercomKeysCollectionBinding((ConstraintLayout) rootView, appBarLayout,
          cvFailImage, errorToast, ivIntercomKeyPerson, mbRetry, timerText, toolbar,
          tvErrorDescription, tvErrorText, tvKeyPropmpt, tvTimerTitle);
    }
    // getResourceName returns the full package:type/entry form, so a missing mb_retry yields a
    // message ending in :id/mb_retry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
