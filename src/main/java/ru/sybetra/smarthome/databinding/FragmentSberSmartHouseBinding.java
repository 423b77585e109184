/*
 * Holds typed references to the views of the fragment_sber_smart_house layout: a ComposeView and a
 * FragmentContainerView under a FrameLayout root. inflate creates the views and passes them to
 * bind, which finds each child by id. bind either builds the binding or throws
 * NullPointerException naming the first id it could not find.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.sybetra.smarthome.R;

public final class FragmentSberSmartHouseBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ComposeView cvSber;

  @NonNull
  public final FragmentContainerView fcvSber;

  private FragmentSberSmartHouseBinding(@NonNull FrameLayout rootView, @NonNull ComposeView cvSber,
      @NonNull FragmentContainerView fcvSber) {
    this.rootView = rootView;
    this.cvSber = cvSber;
    this.fcvSber = fcvSber;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSberSmartHouseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSberSmartHouseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the layout parameters can be resolved. The view is attached by
    // hand only when attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_sber_smart_house, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSberSmartHouseBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order shown, so if both views are absent the exception names cvSber.
    missingId: {
      id = R.id.cvSber;
      ComposeView cvSber = ViewBindings.findChildViewById(rootView, id);
      if (cvSber == null) {
        break missingId;
      }

      id = R.id.fcvSber;
      FragmentContainerView fcvSber = ViewBindings.findChildViewById(rootView, id);
      if (fcvSber == null) {
        break missingId;
      }

      // The root is cast to FrameLayout without a check, so a layout whose root is a different
      // type fails here with ClassCastException.
      return new FragmentSberSmartHouseBinding((FrameLayout) rootView, cvSber, fcvSber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
