/*
 * Gives typed access to the voip_buttons layout: five final ImageView button references and two
 * bindable view models, a ControlsViewModel and a CallsViewModel. The constructor takes the views
 * as positional arguments and stores each in its field. The two models have separate abstract
 * setters and plain getters, so each can be set or left null on its own. The static inflate and
 * bind overloads forward to deprecated variants that call inflateInternal or bind with
 * R.layout.voip_buttons and cast.
 */
package ru.sybetra.skudmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.linphone.activities.voip.viewmodels.CallsViewModel;
import org.linphone.activities.voip.viewmodels.ControlsViewModel;

import ru.sybetra.skudmodule.R;

public abstract class VoipButtonsBinding extends ViewDataBinding {
  /**
   * Each button reference is final, so it stays bound to the same ImageView after construction.
   */
  @NonNull
  public final ImageView audioRoutes;

  @NonNull
  public final ImageView hangup;

  @NonNull
  public final ImageView microphone;

  @NonNull
  public final ImageView open;

  @NonNull
  public final ImageView speaker;

  /**
   * The two models are independent fields; setting one leaves the other as it was, and either may
   * be null.
   */
  @Bindable
  protected ControlsViewModel mControlsViewModel;

  @Bindable
  protected CallsViewModel mCallsViewModel;

  /**
   * All five views share the type ImageView, so the arguments are matched only by position.
   * Swapping two in a call would compile yet wire the wrong button to each field.
   */
  protected VoipButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView audioRoutes, ImageView hangup, ImageView microphone, ImageView open,
      ImageView speaker) {
    super(_bindingComponent, _root, _localFieldCount);
    this.audioRoutes = audioRoutes;
    this.hangup = hangup;
    this.microphone = microphone;
    this.open = open;
    this.speaker = speaker;
  }

  /**
   * Abstract setter that accepts null; the concrete binding decides which expressions to refresh.
   */
  public abstract void setControlsViewModel(@Nullable ControlsViewModel controlsViewModel);

  @Nullable
  public ControlsViewModel getControlsViewModel() {
    return mControlsViewModel;
  }

  /**
   * Separate from setControlsViewModel, so a caller that needs both models must call both setters.
   */
  public abstract void setCallsViewModel(@Nullable CallsViewModel callsViewModel);

  @Nullable
  public CallsViewModel getCallsViewModel() {
    return mCallsViewModel;
  }

  @NonNull
  public static VoipButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and delegates to the overload that does the inflating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)
   **/
  @Deprecated
  @NonNull
  public static VoipButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates voip_buttons under root, attaches it only when attachToRoot is true, and casts the
    // generic result to this type.
    return (VoipButtonsBinding)ViewDataBinding.<VoipButtonsBinding>inflateInternal(inflater, R.layout.voip_buttons, root, attachToRoot, component);
  }

  @NonNull
  public static VoipButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, DataBindingComponent)
   **/
  @Deprecated
  @NonNull
  public static VoipButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false: the root is created but not attached anywhere.
    return (VoipButtonsBinding)ViewDataBinding.<VoipButtonsBinding>inflateInternal(inflater, R.layout.voip_buttons, null, false, component);
  }

  @NonNull
  public static VoipButtonsBinding bind(@NonNull View view) {
    // Binds an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   **/
  @Deprecated
  @NonNull
  public static VoipButtonsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from voip_buttons, or the cast to this binding type fails.
    return (VoipButtonsBinding)bind(component, view, R.layout.voip_buttons);
  }
}
