/*
 * Declares the binding for the call_overlay layout. It holds one bindable Boolean, visibility, and
 * offers static inflate and bind factories that all route to ViewDataBinding with
 * R.layout.call_overlay. The subclass stores the value and updates the view, while callers get an
 * instance from inflate or bind and then call setVisibility.
 */
package ru.sybetra.skudmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.sybetra.skudmodule.R;

public abstract class CallOverlayBinding extends ViewDataBinding {
  /**
   * Last value given to setVisibility, and null until one is set. Writing it directly skips the
   * rebind request that setVisibility makes, so the view would not change.
   */
  @Bindable
  protected Boolean mVisibility;

  protected CallOverlayBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setVisibility(@Nullable Boolean Visibility);

  public Boolean getVisibility() {
    return mVisibility;
  }

  @NonNull
  public static CallOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using DataBindingUtil's default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CallOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CallOverlayBinding>inflateInternal(inflater, R.layout.call_overlay, root, attachToRoot, component);
  }

  @NonNull
  public static CallOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CallOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root to
    // a container itself.
    return ViewDataBinding.<CallOverlayBinding>inflateInternal(inflater, R.layout.call_overlay, null, false, component);
  }

  public static CallOverlayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CallOverlayBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding that ViewDataBinding.bind builds for this view and layout. The view must
    // be a root inflated from call_overlay.
    return (CallOverlayBinding)bind(component, view, R.layout.call_overlay);
  }
}
