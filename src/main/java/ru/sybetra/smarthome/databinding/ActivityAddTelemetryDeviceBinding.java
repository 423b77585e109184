/*
 * Binds the add-telemetry-device activity layout, a ConstraintLayout root whose only required
 * child is a fragment container. Both inflate overloads end in bind, which builds the binding or
 * throws if the container is missing.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.sybetra.smarthome.R;

public final class ActivityAddTelemetryDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The single bound child, so its absence is the only failure bind can report.
   */
  @NonNull
  public final FragmentContainerView navHostFragmentAddTelemetryDevice;

  private ActivityAddTelemetryDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView navHostFragmentAddTelemetryDevice) {
    this.rootView = rootView;
    this.navHostFragmentAddTelemetryDevice = navHostFragmentAddTelemetryDevice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddTelemetryDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent, so no layout params from one and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddTelemetryDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_add_telemetry_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddTelemetryDeviceBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup the labeled block has a single exit, and the id reported on failure is
    // always nav_host_fragment_add_telemetry_device.
    missingId: {
      id = R.id.nav_host_fragment_add_telemetry_device;
      FragmentContainerView navHostFragmentAddTelemetryDevice = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragmentAddTelemetryDevice == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivityAddTelemetryDeviceBinding((ConstraintLayout) rootView,
          navHostFragmentAddTelemetryDevice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
