/*
 * Gives the contacts fragment a set of global navigation actions by forwarding each static call
 * unchanged to the matching method of NavMainDirections and returning its result. The class keeps
 * no state and has only a private constructor, so each method is a plain pass-through and calls
 * can come in any order. The returned NavDirections is the object androidx navigation takes to
 * perform the move.
 */
package ru.sybetra.smarthome.access.intercom.addIntercom.fragments;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import ru.sybetra.smarthome.NavMainDirections;

@SuppressWarnings({"all", "warnings"})
public class SybetraContactsFragmentDirections {
  // Private so the class is reached only through its static methods.
  private SybetraContactsFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionGlobalSplashFragment2() {
    return NavMainDirections.actionGlobalSplashFragment2();
  }

  @NonNull
  public static NavDirections actionGlobalActiveDevicesControlFragment() {
    return NavMainDirections.actionGlobalActiveDevicesControlFragment();
  }

  @NonNull
  public static NavDirections actionGlobalPasswordChangeFragment() {
    return NavMainDirections.actionGlobalPasswordChangeFragment();
  }

  @NonNull
  public static NavDirections actionGlobalProfileFragment() {
    return NavMainDirections.actionGlobalProfileFragment();
  }

  @NonNull
  public static NavDirections actionGlobalContractBalanceFragment() {
    return NavMainDirections.actionGlobalContractBalanceFragment();
  }

  @NonNull
  public static NavDirections actionGlobalUcamsPaymentFragment() {
    return NavMainDirections.actionGlobalUcamsPaymentFragment();
  }

  // Both strings go through as given and in the same order. The @NonNull marks tell callers not to
  // pass null, but nothing here checks it. The return keeps the specific action type from
  // NavMainDirections rather than narrowing it to the NavDirections interface.
  @NonNull
  public static ru.sybetra.smarthome.NavMainDirections.ActionGlobalMainFragment actionGlobalMainFragment(
      @NonNull String timer_to_blocking, @NonNull String note) {
    return NavMainDirections.actionGlobalMainFragment(timer_to_blocking, note);
  }

  @NonNull
  public static NavDirections actionGlobalChooseTimezoneFragment() {
    return NavMainDirections.actionGlobalChooseTimezoneFragment();
  }

  @NonNull
  public static NavDirections actionGlobalNotificationFragment() {
    return NavMainDirections.actionGlobalNotificationFragment();
  }

  // The int is forwarded unchanged with no range check, so any value, including 0 or a negative
  // one, reaches NavMainDirections.
  @NonNull
  public static ru.sybetra.smarthome.NavMainDirections.ActionGlobalDeviceDetailsFragment actionGlobalDeviceDetailsFragment(
      int param) {
    return NavMainDirections.actionGlobalDeviceDetailsFragment(param);
  }

  // Takes no arguments but still returns the specific action type rather than plain NavDirections.
  @NonNull
  public static ru.sybetra.smarthome.NavMainDirections.ActionGlobalAccessMainFragment actionGlobalAccessMainFragment(
      ) {
    return NavMainDirections.actionGlobalAccessMainFragment();
  }

  /**
   * @return A {@link NavDirections}
   */
  @NonNull
  public static NavDirections actionGlobalUcamsAddCameraFragment() {
    return NavMainDirections.actionGlobalUcamsAddCameraFragment();
  }

  @NonNull
  public static NavDirections actionGlobalFavouriteSelectionFragment() {
    return NavMainDirections.actionGlobalFavouriteSelectionFragment();
  }

  // meterID is passed through as given, and an empty string is not rejected here.
  @NonNull
  public static ru.sybetra.smarthome.NavMainDirections.ActionGlobalMeterCorrectionFragment actionGlobalMeterCorrectionFragment(
      @NonNull String meterID) {
    return NavMainDirections.actionGlobalMeterCorrectionFragment(meterID);
  }

  @NonNull
  public static NavDirections actionGlobalPartnersWebViewFragment() {
    return NavMainDirections.actionGlobalPartnersWebViewFragment();
  }
}
