/*
 * Gives typed access to the five child views of the fragment_add_favorite_item layout: a progress
 * bar, an empty-state layout, a list, a scroll container and a text view. The inflate overloads
 * create the tree and pass its root to bind. bind finds each id in order and stops at the first
 * absent one; if all are found, it builds the binding through the private constructor with the
 * root cast to ConstraintLayout.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.sybetra.smarthome.R;

public final class FragmentAddFavoriteItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar devicesLoadingProgressBar;

  @NonNull
  public final LinearLayout llEmptyLayout;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvText;

  /**
   * Reachable only from bind, which has already checked every argument for null.
   */
  private FragmentAddFavoriteItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar devicesLoadingProgressBar, @NonNull LinearLayout llEmptyLayout,
      @NonNull RecyclerView rv, @NonNull NestedScrollView scrollView, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.devicesLoadingProgressBar = devicesLoadingProgressBar;
    this.llEmptyLayout = llEmptyLayout;
    this.rv = rv;
    this.scrollView = scrollView;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddFavoriteItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The root stays detached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddFavoriteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params; attaching goes through addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_add_favorite_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddFavoriteItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Order decides which id is reported: if the progress bar is found but ll_empty_layout is
      // not, the message names ll_empty_layout and the later ids are never looked up.
      id = R.id.devices_loading_progress_bar;
      ProgressBar devicesLoadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (devicesLoadingProgressBar == null) {
        break missingId;
      }

      id = R.id.ll_empty_layout;
      LinearLayout llEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyLayout == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      return new FragmentAddFavoriteItemBinding((ConstraintLayout) rootView,
          devicesLoadingProgressBar, llEmptyLayout, rv, scrollView, tvText);
    }
    // Turns the numeric id left in place at the break into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
