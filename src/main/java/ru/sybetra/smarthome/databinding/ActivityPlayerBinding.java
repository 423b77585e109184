/*
 * Wraps the player screen's layout. The root is a FrameLayout, held in the private field root, and
 * it contains a nested FrameLayout whose id is rootView, exposed publicly under that same name.
 * inflate builds the tree and passes it to bind. bind requires the nested frame to exist and
 * otherwise throws with its resource name.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.sybetra.smarthome.R;

public final class ActivityPlayerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  /**
   * A child found by the id rootView, not the layout root; getRoot returns a different object than
   * this field.
   */
  @NonNull
  public final FrameLayout rootView;

  private ActivityPlayerBinding(@NonNull FrameLayout root, @NonNull FrameLayout rootView) {
    this.root = root;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand so the layout's own root reaches bind; parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayerBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.rootView;
      // The trailing underscore avoids clashing with the parameter. The search covers only the
      // root's descendants, so the root frame cannot satisfy this lookup itself.
      FrameLayout rootView_ = ViewBindings.findChildViewById(rootView, id);
      if (rootView_ == null) {
        break missingId;
      }

      return new ActivityPlayerBinding((FrameLayout) rootView, rootView_);
    }
    // Reached only when the nested frame is absent, so the message always names the rootView id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
