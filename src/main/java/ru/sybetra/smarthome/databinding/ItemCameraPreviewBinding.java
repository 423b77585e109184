/*
 * Binds a layout whose ConstraintLayout root holds one CameraX PreviewView, exposed as
 * pvPhotosList. The inflate overloads create the layout and call bind, which returns the binding
 * or throws if the preview view is absent.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.sybetra.smarthome.R;

public final class ItemCameraPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind only finds this view; nothing in this class configures it or connects a camera to it.
   */
  @NonNull
  public final PreviewView pvPhotosList;

  private ItemCameraPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull PreviewView pvPhotosList) {
    this.rootView = rootView;
    this.pvPhotosList = pvPhotosList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCameraPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCameraPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root proper layout params even when it is not attached; it is added
    // to parent only if attachToParent is true.
    View root = inflater.inflate(R.layout.item_camera_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCameraPreviewBinding bind(@NonNull View rootView) {
    // On a missing child view, breaks out with that view's id.
    int id;
    missingId: {
      id = R.id.pvPhotosList;
      PreviewView pvPhotosList = ViewBindings.findChildViewById(rootView, id);
      if (pvPhotosList == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException.
      return new ItemCameraPreviewBinding((ConstraintLayout) rootView, pvPhotosList);
    }
    // With one lookup, the message here always names pvPhotosList's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
