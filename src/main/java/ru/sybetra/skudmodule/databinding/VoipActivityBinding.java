/*
 * Gives typed access to the voip_activity layout. It holds one view reference, navHostFragment,
 * and one bindable ControlsViewModel variable. Every static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.voip_activity and casts the result; the
 * overloads that take no component pass DataBindingUtil.getDefaultComponent(). A caller gets an
 * instance from one of these factories and then hands it a view model through
 * setControlsViewModel.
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
import androidx.fragment.app.FragmentContainerView;

import org.linphone.activities.voip.viewmodels.ControlsViewModel;

import ru.sybetra.skudmodule.R;

public abstract class VoipActivityBinding extends ViewDataBinding {
  /**
   * Final and set once by the constructor, so this reference to the fragment container cannot
   * change for the life of the binding.
   */
  @NonNull
  public final FragmentContainerView navHostFragment;

  /**
   * Protected so the concrete setter can write it. getControlsViewModel returns it as is, so it
   * reads null until something assigns it.
   */
  @Bindable
  protected ControlsViewModel mControlsViewModel;

  protected VoipActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView navHostFragment) {
    // The base class gets the binding component, the root view and the count of locally observed
    // fields before the view reference is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.navHostFragment = navHostFragment;
  }

  /**
   * Abstract, so the concrete binding decides how the model is stored and which expressions it
   * refreshes; null is allowed.
   */
  public abstract void setControlsViewModel(@Nullable ControlsViewModel controlsViewModel);

  @Nullable
  public ControlsViewModel getControlsViewModel() {
    return mControlsViewModel;
  }

  @NonNull
  public static VoipActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload with the default component, so both paths share one
    // inflation step.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)
   **/
  @Deprecated
  @NonNull
  public static VoipActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates voip_activity under root and attaches it only when attachToRoot is true. The cast
    // narrows the result of the generic helper to this type.
    return (VoipActivityBinding)ViewDataBinding.<VoipActivityBinding>inflateInternal(inflater, R.layout.voip_activity, root, attachToRoot, component);
  }

  @NonNull
  public static VoipActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, DataBindingComponent)
   **/
  @Deprecated
  @NonNull
  public static VoipActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the new root is attached nowhere, and the caller must add it to
    // a view hierarchy itself.
    return (VoipActivityBinding)ViewDataBinding.<VoipActivityBinding>inflateInternal(inflater, R.layout.voip_activity, null, false, component);
  }

  @NonNull
  public static VoipActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   **/
  @Deprecated
  @NonNull
  public static VoipActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that is already inflated instead of inflating a new one; the cast holds only if
    // the view comes from voip_activity.
    return (VoipActivityBinding)bind(component, view, R.layout.voip_activity);
  }
}
