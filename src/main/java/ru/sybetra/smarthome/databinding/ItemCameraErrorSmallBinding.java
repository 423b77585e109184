/*
 * Binds the compact error layout, whose LinearLayout root holds one image child. Both barrier
 * bindings call its bind on a child they have already found, so its missing-view exception can
 * surface from inside their bind calls too.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.sybetra.smarthome.R;

public final class ItemCameraErrorSmallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView; the constructor receives the root twice.
   */
  @NonNull
  public final LinearLayout errView;

  @NonNull
  public final ImageView ivError;

  private ItemCameraErrorSmallBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout errView,
      @NonNull ImageView ivError) {
    this.rootView = rootView;
    this.errView = errView;
    this.ivError = ivError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCameraErrorSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCameraErrorSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_camera_error_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCameraErrorSmallBinding bind(@NonNull View rootView) {
    // On a missing child view, breaks out with that view's id.
    int id;
    missingId: {
      // The root itself is used instead of a lookup, so ivError is the only view that can trigger
      // the break; a root that is not a LinearLayout throws ClassCastException here.
      LinearLayout errView = (LinearLayout) rootView;

      id = R.id.ivError;
      ImageView ivError = ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      // Both the root and errView are passed from the one cast root, so the two fields always
      // refer to the same view.
      return new ItemCameraErrorSmallBinding((LinearLayout) rootView, errView, ivError);
    }
    // Since only ivError is looked up, this message always names ivError's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
