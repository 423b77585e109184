/*
 * Lists the global navigation actions available from the partners web view screen, and each method
 * is a one-line forward to the matching NavMainDirections factory. The class holds no fields, so
 * it has no shared state and no required call order. Parameterless actions come back as
 * NavDirections. Actions that carry arguments come back as their NavMainDirections action type,
 * with the arguments copied through untouched. Because every body just delegates, any change to
 * argument handling has to be made in NavMainDirections rather than here.
 */
package ru.sybetra.smarthome.services.partners.presentation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import ru.sybetra.smarthome.NavMainDirections;
import ru.sybetra.ucamsmodule.Models.Barrier.Barrier;

public class PartnersWebViewFragmentDirections {
  /**
   * The constructor is private because only the static methods are meant to be used.
   */
  private PartnersWebViewFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionGlobalSplashFragment2() {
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
    return NavMainDirections.actionGlobalContractBalanceFragment();
  }

  @NonNull
  public static NavDirections actionGlobalUcamsPaymentFragment() {
    return NavMainDirections.actionGlobalUcamsPaymentFragment();
  }

  /**
   * tag and title are nullable and are handed over untouched. Passing null for either leaves the
   * handling to NavMainDirections.
   */
  @NonNull
  public static NavMainDirections.ActionGlobalMainFragment actionGlobalMainFragment(
      @Nullable String tag, @Nullable String title) {
    return NavMainDirections.actionGlobalMainFragment(tag, title);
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

  /**
   * deviceId is passed through without any range check.
   */
  @NonNull
  public static NavMainDirections.ActionGlobalDeviceDetailsFragment actionGlobalDeviceDetailsFragment(
      int deviceId) {
    return NavMainDirections.actionGlobalDeviceDetailsFragment(deviceId);
  }

  @NonNull
  public static NavMainDirections.ActionGlobalAccessMainFragment actionGlobalAccessMainFragment() {
    return NavMainDirections.actionGlobalAccessMainFragment();
  }

  @NonNull
  public static NavDirections actionGlobalUcamsAddCameraFragment() {
    return NavMainDirections.actionGlobalUcamsAddCameraFragment();
  }

  /**
   * Forwards the given Barrier to the temporary keys action. The method name refers to the main
   * fragment, but it is offered here as well.
   */
  @NonNull
  public static NavMainDirections.ActionMainFragmentToBarrierTemporaryKeysFragment actionMainFragmentToBarrierTemporaryKeysFragment(
      Barrier barrier) {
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

  /**
   * accountNumber is annotated NonNull and forwarded without any check here, so callers must
   * provide a real account number.
   */
  @NonNull
  public static NavMainDirections.ActionGlobalMeterCorrectionFragment actionGlobalMeterCorrectionFragment(
      @NonNull String accountNumber) {
    return NavMainDirections.actionGlobalMeterCorrectionFragment(accountNumber);
  }

  /**
   * Returns the global action for the partners web view itself, so using it from this screen
   * targets the same destination.
   */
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
    return NavMainDirections.actionGlobalAgreementsFragment();
  }
}
