/*
 * Binds the fragment_skud layout: a ConstraintLayout root with ten typed fields, one of which is a
 * nested BannerBuyKeysBinding rather than a view. inflate inflates the layout without attaching
 * it, adds it to the parent on request, and hands it to bind. bind checks ids in a fixed order and
 * wraps the view found under bannerBuyKeys with BannerBuyKeysBinding.bind. It returns the finished
 * binding or throws naming the first id that was not found.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;

import ru.sybetra.smarthome.R;
import ru.sybetra.smarthome.views.PlaceholderLoadingView;

public final class FragmentSkudBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot, typed as ConstraintLayout because bind casts the root to that
   * type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Holds a binding object, not a view. Code reaches the views under this id through that object's
   * own fields.
   */
  @NonNull
  public final BannerBuyKeysBinding bannerBuyKeys;

  /**
   * Typed as the app's PlaceholderLoadingView, so the layout must use that class under
   * R.id.clLoading or bind fails with ClassCastException.
   */
  @NonNull
  public final PlaceholderLoadingView clLoading;

  @NonNull
  public final RelativeLayout control;

  @NonNull
  public final CollapsingToolbarLayout ctl;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final MaterialButton mbEventButton;

  @NonNull
  public final RecyclerView rvSkudBigItems;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final MaterialButton switchViewBtn;

  /**
   * Private and fed only by bind, which passes the nested banner binding already built instead of
   * the raw banner view.
   */
  private FragmentSkudBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull BannerBuyKeysBinding bannerBuyKeys,
      @NonNull PlaceholderLoadingView clLoading, @NonNull RelativeLayout control,
      @NonNull CollapsingToolbarLayout ctl, @NonNull LinearLayout llEmpty,
      @NonNull MaterialButton mbEventButton, @NonNull RecyclerView rvSkudBigItems,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull MaterialButton switchViewBtn) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.bannerBuyKeys = bannerBuyKeys;
    this.clLoading = clLoading;
    this.control = control;
    this.ctl = ctl;
    this.llEmpty = llEmpty;
    this.mbEventButton = mbEventButton;
    this.rvSkudBigItems = rvSkudBigItems;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.switchViewBtn = switchViewBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSkudBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSkudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root itself for bind, with parent, if any, only
    // supplying layout params.
    View root = inflater.inflate(R.layout.fragment_skud, parent, false);
    // Attaching after inflation requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSkudBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error message.
    int id;
    // A failed lookup breaks out of this block with id set to that lookup's id. The code after the
    // block turns it into the exception message.
    missingId: {
      // Checks run in this order, so if app_bar_layout and switchViewBtn are both missing, the
      // error names app_bar_layout and nothing after it is searched.
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.bannerBuyKeys;
      // Found as a plain View because only its presence is checked here. Typed access comes from
      // the nested binding built next.
      View bannerBuyKeys = ViewBindings.findChildViewById(rootView, id);
      if (bannerBuyKeys == null) {
        break missingId;
      }
      // Runs before the remaining lookups. An exception thrown inside BannerBuyKeysBinding.bind
      // propagates straight out of this method, not through this block's error path, and clLoading
      // and the later ids are then never checked.
      BannerBuyKeysBinding bannerBuyKeys_ = BannerBuyKeysBinding.bind(bannerBuyKeys);

      id = R.id.clLoading;
      PlaceholderLoadingView clLoading = ViewBindings.findChildViewById(rootView, id);
      if (clLoading == null) {
        break missingId;
      }

      id = R.id.control;
      RelativeLayout control = ViewBindings.findChildViewById(rootView, id);
      if (control == null) {
        break missingId;
      }

      id = R.id.ctl;
      CollapsingToolbarLayout ctl = ViewBindings.findChildViewById(rootView, id);
      if (ctl == null) {
        break missingId;
      }

      id = R.id.llEmpty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.mb_event_button;
      MaterialButton mbEventButton = ViewBindings.findChildViewById(rootView, id);
      if (mbEventButton == null) {
        break missingId;
      }

      id = R.id.rvSkudBigItems;
      RecyclerView rvSkudBigItems = ViewBindings.findChildViewById(rootView, id);
      if (rvSkudBigItems == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.switchViewBtn;
      MaterialButton switchViewBtn = ViewBindings.findChildViewById(rootView, id);
      if (switchViewBtn == null) {
        break missingId;
      }

      // Passes bannerBuyKeys_, the nested binding, not the raw view found under
      // R.id.bannerBuyKeys. The root is cast to ConstraintLayout only at this point.
      return new FragmentSkudBinding((ConstraintLayout) rootView, appBarLayout, bannerBuyKeys_,
          clLoading, control, ctl, llEmpty, mbEventButton, rvSkudBigItems, swipeRefreshLayout,
          switchViewBtn);
    }
    // Only ids from this method's own lookups reach this message. Failures inside the nested
    // banner binding leave by their own exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
