/*
 * Lets code on the all-permissions settings screen reach the app-wide navigation actions. Every
 * static method returns, as is, the NavDirections object from the same-named factory on
 * NavMainDirections, so each destination and argument is defined in that one place. No state is
 * shared and no call order matters. As with the sibling directions classes, the result is passed
 * to a NavController to navigate.
 */
package ru.sybetra.smarthome.profile.settings.presenter.settingsPermissions;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import ru.sybetra.smarthome.NavMainDirections;
import ru.sybetra.ucamsmodule.Models.Barrier.Barrier;

public class SettingsAllPermissionsFragmentDirections {
  /**
   * Private constructor: the class exists only as a holder for static factory methods.
   */
  private SettingsAllPermissionsFragmentDirections() {
  }

  public static NavDirections actionGlobalSplashFragment2() {
    return NavMainDirections.actionGlobalSplashFragment2();
  }

  public static NavDirections actionGlobalProfileWebViewFragment() {
    return NavMainDirections.actionGlobalProfileWebViewFragment();
  }

  public static NavDirections actionGlobalActiveDevicesControlFragment() {
    return NavMainDirections.actionGlobalActiveDevicesControlFragment();
  }

  public static NavDirections actionGlobalIntercomShareKeyPurchaseOptionsDialog() {
    return NavMainDirections.actionGlobalIntercomShareKeyPurchaseOptionsDialog();
  }

  public static NavDirections actionGlobalPasswordChangeFragment() {
    return NavMainDirections.actionGlobalPasswordChangeFragment();
  }

  public static NavDirections actionGlobalProfileFragment() {
    return NavMainDirections.actionGlobalProfileFragment();
  }

  public static NavDirections actionGlobalContractBalanceFragment() {
    return NavMainDirections.actionGlobalContractBalanceFragment();
  }

  public static NavDirections actionGlobalUcamsPaymentFragment() {
    return NavMainDirections.actionGlobalUcamsPaymentFragment();
  }

  /**
   * accountIn and nodeId are both nullable and reach NavMainDirections untouched. The typed return
   * keeps whatever setters that action class offers available to the caller.
   */
  public static NavMainDirections.ActionGlobalMainFragment actionGlobalMainFragment(
      @Nullable String accountIn, @Nullable String nodeId) {
    return NavMainDirections.actionGlobalMainFragment(accountIn, nodeId);
  }

  public static NavDirections actionGlobalChooseTimezoneFragment() {
    return NavMainDirections.actionGlobalChooseTimezoneFragment();
  }

  public static NavDirections actionGlobalAllSettingsFragment() {
    return NavMainDirections.actionGlobalAllSettingsFragment();
  }

  public static NavDirections actionGlobalNotificationFragment() {
    return NavMainDirections.actionGlobalNotificationFragment();
  }

  public static NavDirections actionGlobalAboutAppFragment() {
    return NavMainDirections.actionGlobalAboutAppFragment();
  }

  public static NavDirections actionGlobalOfficeFragment() {
    return NavMainDirections.actionGlobalOfficeFragment();
  }

  public static NavDirections actionGlobalCityFragment() {
    return NavMainDirections.actionGlobalCityFragment();
  }

  /**
   * deviceId is not validated here; zero or negative values are forwarded as they are.
   */
  public static NavMainDirections.ActionGlobalDeviceDetailsFragment actionGlobalDeviceDetailsFragment(
      int deviceId) {
    return NavMainDirections.actionGlobalDeviceDetailsFragment(deviceId);
  }

  /**
   * Although it takes no arguments, it returns the concrete action type rather than NavDirections.
   */
  public static NavMainDirections.ActionGlobalAccessMainFragment actionGlobalAccessMainFragment() {
    return NavMainDirections.actionGlobalAccessMainFragment();
  }

  public static NavDirections actionGlobalUcamsAddCameraFragment() {
    return NavMainDirections.actionGlobalUcamsAddCameraFragment();
  }

  /**
   * Named from the main fragment rather than as a global action, it still delegates to
   * NavMainDirections. The Barrier argument is not annotated for nullability and is passed through
   * unchanged.
   */
  public static NavMainDirections.ActionMainFragmentToBarrierTemporaryKeysFragment actionMainFragmentToBarrierTemporaryKeysFragment(
      Barrier barrier) {
    return NavMainDirections.actionMainFragmentToBarrierTemporaryKeysFragment(barrier);
  }

  public static NavDirections actionGlobalToSearchAddressFragment() {
    return NavMainDirections.actionGlobalToSearchAddressFragment();
  }

  public static NavDirections actionGlobalFavouriteSelectionFragment() {
    return NavMainDirections.actionGlobalFavouriteSelectionFragment();
  }

  public static NavMainDirections.ActionGlobalMeterCorrectionFragment actionGlobalMeterCorrectionFragment(
      @NonNull String meterNumber) {
    return NavMainDirections.actionGlobalMeterCorrectionFragment(meterNumber);
  }

  public static NavDirections actionGlobalPartnersWebViewFragment() {
    return NavMainDirections.actionGlobalPartnersWebViewFragment();
  }

  public static NavDirections actionGlobalInvoicesListFragment() {
    return NavMainDirections.actionGlobalInvoicesListFragment();
  }

  /**
   * Lacks the "Global" prefix of its neighbours but is built the same way, by delegation.
   */
  public static NavDirections actionAccountsWithAccessFragment() {
    return NavMainDirections.actionAccountsWithAccessFragment();
  }

  public static NavDirections actionGlobalAgreementsFragment() {
    return NavMainDirections.actionGlobalAgreementsFragment();
  }
}
