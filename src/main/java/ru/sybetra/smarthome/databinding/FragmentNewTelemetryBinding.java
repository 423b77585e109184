/*
 * Binds the fragment_new_telemetry layout, whose root is a LinearLayout. inflate creates the tree,
 * bind fetches eight required descendants by id, and the constructor stores them with the root in
 * final fields. Lookups go in a fixed order, and the first absent id aborts with an exception
 * naming it, so a returned instance has every field set.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.sybetra.smarthome.R;
import ru.sybetra.smarthome.views.shimmer.ShimmerFrameLayout;

public final class FragmentNewTelemetryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridLayout glShimmer;

  @NonNull
  public final MaterialButton mbChangeAddress;

  @NonNull
  public final MaterialButton mbSwitchView;

  @NonNull
  public final RecyclerView rvDevices;

  @NonNull
  public final ShimmerFrameLayout sflMockLayout;

  @NonNull
  public final SwipeRefreshLayout srlSensors;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvToolbarTitle;

  private FragmentNewTelemetryBinding(@NonNull LinearLayout rootView,
      @NonNull GridLayout glShimmer, @NonNull MaterialButton mbChangeAddress,
      @NonNull MaterialButton mbSwitchView, @NonNull RecyclerView rvDevices,
      @NonNull ShimmerFrameLayout sflMockLayout, @NonNull SwipeRefreshLayout srlSensors,
      @NonNull Toolbar toolbar, @NonNull TextView tvToolbarTitle) {
    this.rootView = rootView;
    this.glShimmer = glShimmer;
    this.mbChangeAddress = mbChangeAddress;
    this.mbSwitchView = mbSwitchView;
    this.rvDevices = rvDevices;
    this.sflMockLayout = sflMockLayout;
    this.srlSensors = srlSensors;
    this.toolbar = toolbar;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewTelemetryBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attach; the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewTelemetryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's attach argument is always false. The flag is honoured by addView below
    // instead, which needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_new_telemetry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewTelemetryBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block acts as a single exit: any failed lookup breaks out with id still naming
    // the view that was not found.
    missingId: {
      id = R.id.glShimmer;
      GridLayout glShimmer = ViewBindings.findChildViewById(rootView, id);
      if (glShimmer == null) {
        break missingId;
      }

      id = R.id.mbChangeAddress;
      MaterialButton mbChangeAddress = ViewBindings.findChildViewById(rootView, id);
      if (mbChangeAddress == null) {
        break missingId;
      }

      id = R.id.mbSwitchView;
      MaterialButton mbSwitchView = ViewBindings.findChildViewById(rootView, id);
      if (mbSwitchView == null) {
        break missingId;
      }

      id = R.id.rvDevices;
      RecyclerView rvDevices = ViewBindings.findChildViewById(rootView, id);
      if (rvDevices == null) {
        break missingId;
      }

      id = R.id.sfl_mock_layout;
      // The lookup result is an unchecked generic. A view of another class under this id therefore
      // fails with ClassCastException at this assignment rather than returning null.
      ShimmerFrameLayout sflMockLayout = ViewBindings.findChildViewById(rootView, id);
      if (sflMockLayout == null) {
        break missingId;
      }

      id = R.id.srlSensors;
      SwipeRefreshLayout srlSensors = ViewBindings.findChildViewById(rootView, id);
      if (srlSensors == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvToolbarTitle;
      TextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      // The root is cast, not looked up, so the layout's top element must be a LinearLayout.
      return new FragmentNewTelemetryBinding((LinearLayout) rootView, glShimmer, mbChangeAddress,
          mbSwitchView, rvDevices, sflMockLayout, srlSensors, toolbar, tvToolbarTitle);
    }
    // For example, a layout that has glShimmer and both buttons but lacks rvDevices stops at the
    // rvDevices lookup and reports its resource name here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
