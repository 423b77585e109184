/*
 * Wraps the share-by-link result screen's view tree. The root is a SwipeRefreshLayout holding a
 * MaterialButton, an image and two text views, each exposed as a final field. Either inflate
 * overload builds the tree and passes the root to bind. bind fetches the children by id in a fixed
 * order and throws naming the first one that is absent.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.sybetra.smarthome.R;

public final class ActivityShareByLinkResultBinding implements ViewBinding {
  /**
   * getRoot returns this; bind stores the same object in srlShareResultActivity.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final MaterialButton btnOk;

  @NonNull
  public final AppCompatImageView ivCatStatus;

  @NonNull
  public final SwipeRefreshLayout srlShareResultActivity;

  @NonNull
  public final TextView tvAccessGainResult;

  @NonNull
  public final TextView tvStatus;

  /**
   * Private; bind calls it only after every lookup succeeded, so no field is null.
   */
  private ActivityShareByLinkResultBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull MaterialButton btnOk, @NonNull AppCompatImageView ivCatStatus,
      @NonNull SwipeRefreshLayout srlShareResultActivity, @NonNull TextView tvAccessGainResult,
      @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.ivCatStatus = ivCatStatus;
    this.srlShareResultActivity = srlShareResultActivity;
    this.tvAccessGainResult = tvAccessGainResult;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareByLinkResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareByLinkResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root, not the parent, comes back. Attaching follows
    // by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_share_by_link_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareByLinkResultBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // Lookup order is btnOk, ivCatStatus, tvAccessGainResult, tvStatus. If only tvStatus is
    // absent, three lookups succeed and the message names tvStatus.
    missingId: {
      id = R.id.btnOk;
      MaterialButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.ivCatStatus;
      AppCompatImageView ivCatStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivCatStatus == null) {
        break missingId;
      }

      // findChildViewById searches only the children, so the root's own view is obtained by cast.
      // A different root type throws ClassCastException.
      SwipeRefreshLayout srlShareResultActivity = (SwipeRefreshLayout) rootView;

      id = R.id.tvAccessGainResult;
      TextView tvAccessGainResult = ViewBindings.findChildViewById(rootView, id);
      if (tvAccessGainResult == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      return new ActivityShareByLinkResultBinding((SwipeRefreshLayout) rootView, btnOk, ivCatStatus,
          srlShareResultActivity, tvAccessGainResult, tvStatus);
    }
    // Only a break reaches here, with id holding the absent view. Its resource name makes the
    // failure point at the layout entry rather than at a later null dereference.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
