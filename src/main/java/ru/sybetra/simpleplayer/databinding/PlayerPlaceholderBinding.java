/*
 * Wraps the inflated player_placeholder layout, whose root is a FrameLayout, and returns it
 * through getRoot. Both inflate overloads inflate the layout and pass the result to bind, the only
 * place a binding is constructed.
 */
package ru.sybetra.simpleplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.sybetra.smarthome.R;

/** Views of R.layout.player_placeholder (written as the view-binding generator writes it; the tree had only its users). */
public final class PlayerPlaceholderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private PlayerPlaceholderBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerPlaceholderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching, so parent only supplies layout params. attachToParent true needs
    // a non-null parent, which then receives the view.
    View root = inflater.inflate(R.layout.player_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerPlaceholderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast throws ClassCastException if the layout's root is not a FrameLayout.
    return new PlayerPlaceholderBinding((FrameLayout) rootView);
  }
}
