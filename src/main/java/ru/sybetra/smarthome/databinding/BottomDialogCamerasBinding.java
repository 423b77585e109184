/*
 * Binds the bottom_dialog_cameras layout: a ConstraintLayout root with one required RecyclerView,
 * rvCameras. inflate builds the tree and optionally adds it to a parent; bind checks for the
 * RecyclerView and either returns the holder or throws.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.sybetra.smarthome.R;

public final class BottomDialogCamerasBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvCameras;

  private BottomDialogCamerasBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvCameras) {
    this.rootView = rootView;
    this.rvCameras = rvCameras;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomDialogCamerasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must not be null; with false it may be.
   */
  @NonNull
  public static BottomDialogCamerasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the returned view the layout root, which bind needs to cast to
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.bottom_dialog_cameras, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomDialogCamerasBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A view with this id that is not a RecyclerView fails with ClassCastException on assignment
      // rather than a null result.
      id = R.id.rvCameras;
      RecyclerView rvCameras = ViewBindings.findChildViewById(rootView, id);
      if (rvCameras == null) {
        break missingId;
      }

      // Reached only when rvCameras was found; the root cast comes after that check.
      return new BottomDialogCamerasBinding((ConstraintLayout) rootView, rvCameras);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
