/*
 * Holds typed references to the views of the layout_no_cameras layout. inflate builds the view
 * tree and passes its root to bind, which looks up each required child by id and only then calls
 * the private constructor. The root must itself be a ConstraintLayout, and that one object serves
 * as both getRoot() and clNoCameras. If a required child is missing, construction stops with an
 * exception naming that id.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.sybetra.smarthome.R;

public final class LayoutNoCamerasBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton addCameraBtn;

  /**
   * Not looked up by id: bind fills it with the root itself, so it is the same object that
   * getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout clNoCameras;

  @NonNull
  public final ImageView ivNoCameras;

  @NonNull
  public final MaterialButton smallMapBtn;

  @NonNull
  public final TextView tvNoCameras;

  private LayoutNoCamerasBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton addCameraBtn, @NonNull ConstraintLayout clNoCameras,
      @NonNull ImageView ivNoCameras, @NonNull MaterialButton smallMapBtn,
      @NonNull TextView tvNoCameras) {
    this.rootView = rootView;
    this.addCameraBtn = addCameraBtn;
    this.clNoCameras = clNoCameras;
    this.ivNoCameras = ivNoCameras;
    this.smallMapBtn = smallMapBtn;
    this.tvNoCameras = tvNoCameras;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoCamerasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNoCamerasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // without adding the view. Attaching is done afterwards by hand, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_no_cameras, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNoCamerasBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.addCameraBtn;
      MaterialButton addCameraBtn = ViewBindings.findChildViewById(rootView, id);
      if (addCameraBtn == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout. It runs
      // after the addCameraBtn check, so a missing button is reported first.
      ConstraintLayout clNoCameras = (ConstraintLayout) rootView;

      id = R.id.ivNoCameras;
      ImageView ivNoCameras = ViewBindings.findChildViewById(rootView, id);
      if (ivNoCameras == null) {
        break missingId;
      }

      id = R.id.smallMapBtn;
      MaterialButton smallMapBtn = ViewBindings.findChildViewById(rootView, id);
      if (smallMapBtn == null) {
        break missingId;
      }

      id = R.id.tvNoCameras;
      TextView tvNoCameras = ViewBindings.findChildViewById(rootView, id);
      if (tvNoCameras == null) {
        break missingId;
      }

      return new LayoutNoCamerasBinding((ConstraintLayout) rootView, addCameraBtn, clNoCameras,
          ivNoCameras, smallMapBtn, tvNoCameras);
    }
    // Reached only through a break, with id still holding the lookup that failed. For example, if
    // ivNoCameras is absent, the message ends with that id's full resource name,
    // <package>:id/ivNoCameras.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
