/*
 * Wraps the item_load_state layout, whose root is a single ProgressBar, so getRoot and pbLoadState
 * refer to the same view. inflate builds the view and hands it to bind, which does no child
 * lookups and only casts the root.
 */
package ru.sybetra.partnerspromotions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.sybetra.partnerspromotions.R;

public final class ItemLoadStateBinding implements ViewBinding {
  @NonNull
  private final ProgressBar rootView;

  @NonNull
  public final ProgressBar pbLoadState;

  private ItemLoadStateBinding(@NonNull ProgressBar rootView, @NonNull ProgressBar pbLoadState) {
    this.rootView = rootView;
    this.pbLoadState = pbLoadState;
  }

  @Override
  @NonNull
  public ProgressBar getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoadStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoadStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only supplies layout params during inflation; attachment happens
    // separately below, and a null parent with attachToParent true fails on addView.
    View root = inflater.inflate(R.layout.item_load_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoadStateBinding bind(@NonNull View rootView) {
    // The explicit check reports a null root by name before the cast is reached; a non-null root
    // that is not a ProgressBar fails instead with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ProgressBar pbLoadState = (ProgressBar) rootView;

    return new ItemLoadStateBinding((ProgressBar) rootView, pbLoadState);
  }
}
