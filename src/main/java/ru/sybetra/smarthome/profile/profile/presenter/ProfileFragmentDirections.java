/*
 * Supplies the navigation actions for the profile screen as static factory methods that return
 * objects a NavController can navigate with. One action is built here from a resource id and
 * belongs to this screen alone. All the others forward to NavMainDirections and return its result
 * unchanged, so their ids and arguments are defined in a single place. No state is kept, so the
 * methods may be called in any order.
 */
package ru.sybetra.smarthome.profile.profile.presenter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import ru.sybetra.smarthome.NavMainDirections;
import ru.sybetra.smarthome.R;
import ru.sybetra.ucamsmodule.Models.Barrier.Barrier;

public class ProfileFragmentDirections {
  /**
   * The private constructor makes the class uninstantiable; it only groups static methods.
   */
  private ProfileFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionProfileFragmentToContractBalanceFragment() {
    // ActionOnlyNavDirections carries just the action id and an empty argument bundle. Because
    // this is a local action, NavController resolves the id from the current destination.
    // Navigating with it while a different screen is current can therefore throw
    // IllegalArgumentException.
    return new ActionOnlyNavDirections(R.id.action_profileFragment_to_contractBalanceFragment);
  }

  @NonNull
  public static NavDirections actionGlobalSplashFragment2() {
    // From here on, each method delegates to NavMainDirections, so its id and arguments come from
    // there and not from R in this class.
    return NavMainDirections.actionGlobalSplashFragment2();
  }

  @NonNull
  public static NavDirections actionGlobalProfileWebViewFragment() {
    return NavMainDirections.actionGlobalProfileWebViewFragment();
  }

  @NonNull
  public static NavDirections actionGlobalActiveDevicesControlFragment() {
    return NavMainDirections.actionGlobalActiveDevicesControlFragment();
  }

  @NonNull
  public static NavDirections actionGlobalIntercomShareKeyPurchaseOptionsDialog() {
    return NavMainDirections.actionGlobalIntercomShareKeyPurchaseOptionsDialog();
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
    // This method forwards to NavMainDirections and shares nothing in this class with the local
    // action built above. Editing one leaves the other unchanged.
    return NavMainDirections.actionGlobalContractBalanceFragment();
  }

  @NonNull
  public static NavDirections actionGlobalUcamsPaymentFragment() {
    return NavMainDirections.actionGlobalUcamsPaymentFragment();
  }

  @NonNull
  public static NavMainDirections.ActionGlobalMainFragment actionGlobalMainFragment(
      @Nullable String triggerLogin, @Nullable String triggerPassword) {
    // Both credentials are nullable and are passed through as they are. The result keeps the
    // specific ActionGlobalMainFragment type instead of widening to NavDirections.
    return NavMainDirections.actionGlobalMainFragment(triggerLogin, triggerPassword);
  }

  @NonNull
  public static NavDirections actionGlobalChooseTimezoneFragment() {
    return NavMainDirections.actionGlobalChooseTimezoneFragment();
  }

  @NonNull
  public static NavDirections actionGlobalAllSettingsFragment() {
    return NavMainDirections.actionGlobalAllSettingsFragment();
  }

  @NonNull
  public static NavDirections actionGlobalNotificationFragment() {
    return NavMainDirections.actionGlobalNotificationFragment();
  }

  @NonNull
  public static NavDirections actionGlobalAboutAppFragment() {
    return NavMainDirections.actionGlobalAboutAppFragment();
  }

  @NonNull
  public static NavDirections actionGlobalOfficeFragment() {
    return NavMainDirections.actionGlobalOfficeFragment();
  }

  @NonNull
  public static NavDirections actionGlobalCityFragment() {
    return NavMainDirections.actionGlobalCityFragment();
  }

  @NonNull
  public static NavMainDirections.ActionGlobalDeviceDetailsFragment actionGlobalDeviceDetailsFragment(
      int deviceId) {
    // The int parameter cannot be null, and no bounds check happens here, so zero or negative ids
    // reach the action as given.
    return NavMainDirections.actionGlobalDeviceDetailsFragment(deviceId);
  }

  @NonNull
  public static NavMainDirections.ActionGlobalAccessMainFragment actionGlobalAccessMainFragment() {
    // Even with no arguments, the return type is the dedicated NavMainDirections class, mirroring
    // its declaration there.
    return NavMainDirections.actionGlobalAccessMainFragment();
  }

  @NonNull
  public static NavDirections actionGlobalUcamsAddCameraFragment() {
    return NavMainDirections.actionGlobalUcamsAddCameraFragment();
  }

  @NonNull
  public static NavMainDirections.ActionMainFragmentToBarrierTemporaryKeysFragment actionMainFragmentToBarrierTemporaryKeysFragment(
      @Nullable Barrier barrier) {
    // A null barrier is accepted and forwarded without inspection.
    return NavMainDirections.actionMainFragmentToBarrierTemporaryKeysFragment(barrier);
  }

  @NonNull
  public static NavDirections actionGlobalToSearchAddressFragment() {
    return NavMainDirections.actionGlobalToSearchAddressFragment();
  }

  @NonNull
  public static NavDirections actionGlobalFavouriteSelectionFragment() {
    return NavMainDirections.actionGlobalFavouriteSelectionFragment();
  }

  @NonNull
  public static NavMainDirections.ActionGlobalMeterCorrectionFragment actionGlobalMeterCorrectionFragment(
      @Nullable String deviceInfo) {
    // The nullable deviceInfo string goes straight to NavMainDirections without parsing.
    return NavMainDirections.actionGlobalMeterCorrectionFragment(deviceInfo);
  }

  @NonNull
  public static NavDirections actionGlobalPartnersWebViewFragment() {
    return NavMainDirections.actionGlobalPartnersWebViewFragment();
  }

  @NonNull
  public static NavDirections actionGlobalInvoicesListFragment() {
    return NavMainDirections.actionGlobalInvoicesListFragment();
  }

  @NonNull
  public static NavDirections actionAccountsWithAccessFragment() {
    return NavMainDirections.actionAccountsWithAccessFragment();
  }

  @NonNull
  public static NavDirections actionGlobalAgreementsFragment() {
    // Any action added to NavMainDirections later is reachable from this class only after a
    // forwarding method like this one is written for it.
    return NavMainDirections.actionGlobalAgreementsFragment();
  }
}
