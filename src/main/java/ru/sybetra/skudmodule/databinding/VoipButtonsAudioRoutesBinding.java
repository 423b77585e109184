/*
 * Gives typed access to the voip_buttons_audio_routes layout, which exposes no view references,
 * only two bindable variables: a ControlsViewModel and a boxed Integer visibility. The static
 * factories follow one pattern: overloads without a component add
 * DataBindingUtil.getDefaultComponent() and forward to a deprecated overload. That overload calls
 * inflateInternal or bind with R.layout.voip_buttons_audio_routes and casts. Both variables are
 * set through abstract setters and read back through getters that return the protected fields
 * unchanged.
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

import org.linphone.activities.voip.viewmodels.ControlsViewModel;

import ru.sybetra.skudmodule.R;

public abstract class VoipButtonsAudioRoutesBinding extends ViewDataBinding {
  @Bindable
  protected ControlsViewModel mControlsViewModel;

  /**
   * A boxed Integer, so it can be null before it is set. Unboxing the result of
   * getInflatedVisibility into an int while it is null would throw NullPointerException.
   */
  @Bindable
  protected Integer mInflatedVisibility;

  /**
   * The layout exposes no views, so the constructor only forwards the three base values to
   * ViewDataBinding.
   */
  protected VoipButtonsAudioRoutesBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Abstract setter, so the concrete binding controls storage and refresh; it accepts null.
   */
  public abstract void setControlsViewModel(@Nullable ControlsViewModel controlsViewModel);

  @Nullable
  public ControlsViewModel getControlsViewModel() {
    return mControlsViewModel;
  }

  /**
   * Takes a nullable Integer, which matches the boxed field, so callers may clear the value by
   * passing null.
   */
  public abstract void setInflatedVisibility(@Nullable Integer inflatedVisibility);

  @Nullable
  public Integer getInflatedVisibility() {
    return mInflatedVisibility;
  }

  @NonNull
  public static VoipButtonsAudioRoutesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and forwards to the deprecated four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)
   **/
  @Deprecated
  @NonNull
  public static VoipButtonsAudioRoutesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates voip_buttons_audio_routes under root, attaches it only if attachToRoot is true, and
    // casts the generic result.
    return (VoipButtonsAudioRoutesBinding)ViewDataBinding.<VoipButtonsAudioRoutesBinding>inflateInternal(inflater, R.layout.voip_buttons_audio_routes, root, attachToRoot, component);
  }

  @NonNull
  public static VoipButtonsAudioRoutesBinding inflate(@NonNull LayoutInflater inflater) {
    // The short form with no parent still goes through the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, DataBindingComponent)
   **/
  @Deprecated
  @NonNull
  public static VoipButtonsAudioRoutesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root stays detached until the caller
    // adds it.
    return (VoipButtonsAudioRoutesBinding)ViewDataBinding.<VoipButtonsAudioRoutesBinding>inflateInternal(inflater, R.layout.voip_buttons_audio_routes, null, false, component);
  }

  @NonNull
  public static VoipButtonsAudioRoutesBinding bind(@NonNull View view) {
    // Binds an existing view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   **/
  @Deprecated
  @NonNull
  public static VoipButtonsAudioRoutesBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only when the view was inflated from voip_buttons_audio_routes.
    return (VoipButtonsAudioRoutesBinding)bind(component, view, R.layout.voip_buttons_audio_routes);
  }
}
