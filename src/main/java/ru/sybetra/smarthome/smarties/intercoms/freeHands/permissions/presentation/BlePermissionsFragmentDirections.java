/*
 * Exposes the main graph's global navigation actions from the permissions screen, each as a static
 * method that forwards to NavMainDirections and returns its result. No local action is declared,
 * so every request built through this class comes from NavMainDirections. Callers pass the result
 * to a NavController; the class keeps no state.
 */
package ru.sybetra.smarthome.smarties.intercoms.freeHands.permissions.presentation;

import androidx.navigation.NavDirections;

import ru.sybetra.smarthome.NavMainDirections;
import ru.sybetra.smarthome.NavMainDirections.ActionGlobalAccessMainFragment;
import ru.sybetra.smarthome.NavMainDirections.ActionGlobalDeviceDetailsFragment;
import ru.sybetra.smarthome.NavMainDirections.ActionGlobalMainFragment;
import ru.sybetra.smarthome.NavMainDirections.ActionGlobalMeterCorrectionFragment;
import ru.sybetra.smarthome.NavMainDirections.ActionMainFragmentToBarrierTemporaryKeysFragment;
import ru.sybetra.ucamsmodule.Models.Barrier.Barrier;

public class BlePermissionsFragmentDirections {
  /**
   * Private so only the static methods are used.
   */
  private BlePermissionsFragmentDirections() {
  }

  /**
   * Forwards with no arguments; the action id and bundle are whatever NavMainDirections sets.
   */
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
   * createForum and uuidForum are passed in this order; both are String, so swapping them at the
   * call site would still compile.
   */
  public static ActionGlobalMainFragment actionGlobalMainFragment(String createForum,
      String uuidForum) {
    return NavMainDirections.actionGlobalMainFragment(createForum, uuidForum);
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
   * deviceNumber is forwarded as given, with no check in this class.
   */
  public static ActionGlobalDeviceDetailsFragment actionGlobalDeviceDetailsFragment(
      int deviceNumber) {
    return NavMainDirections.actionGlobalDeviceDetailsFragment(deviceNumber);
  }

  /**
   * Return type is the nested class from NavMainDirections, the same as in the other Directions
   * classes for this action.
   */
  public static ActionGlobalAccessMainFragment actionGlobalAccessMainFragment() {
    return NavMainDirections.actionGlobalAccessMainFragment();
  }

  public static NavDirections actionGlobalUcamsAddCameraFragment() {
    return NavMainDirections.actionGlobalUcamsAddCameraFragment();
  }

  /**
   * The Barrier is forwarded as a reference; this class neither copies nor validates it.
   */
  public static ActionMainFragmentToBarrierTemporaryKeysFragment actionMainFragmentToBarrierTemporaryKeysFragment(
      Barrier barrier) {
    return NavMainDirections.actionMainFragmentToBarrierTemporaryKeysFragment(barrier);
  }

  public static NavDirections actionGlobalToSearchAddressFragment() {
    return NavMainDirections.actionGlobalToSearchAddressFragment();
  }

  public static NavDirections actionGlobalFavouriteSelectionFragment() {
    return NavMainDirections.actionGlobalFavouriteSelectionFragment();
  }

  /**
   * The uuid string passes through without parsing.
   */
  public static ActionGlobalMeterCorrectionFragment actionGlobalMeterCorrectionFragment(
      String uuid) {
    return NavMainDirections.actionGlobalMeterCorrectionFragment(uuid);
  }

  public static NavDirections actionGlobalPartnersWebViewFragment() {
    return NavMainDirections.actionGlobalPartnersWebViewFragment();
  }

  public static NavDirections actionGlobalInvoicesListFragment() {
    return NavMainDirections.actionGlobalInvoicesListFragment();
  }

  /**
   * Named without the Global prefix, yet it delegates like the rest.
   */
  public static NavDirections actionAccountsWithAccessFragment() {
    return NavMainDirections.actionAccountsWithAccessFragment();
  }

  /**
   * Last forwarder; it takes no arguments and adds nothing to the result.
   */
  public static NavDirections actionGlobalAgreementsFragment() {
    return NavMainDirections.actionGlobalAgreementsFragment();
  }
}
