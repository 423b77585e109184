/*
 * Exposes the global and main-screen actions declared on the main navigation graph so the about
 * screen can navigate with them under local names. Every method only forwards to the factory of
 * the same name in NavMainDirections and returns its result unchanged. Action ids, argument keys
 * and any checks therefore live there, and a change to one of those actions reaches this screen
 * without edits here. Methods that take parameters, and a few that take none, return the specific
 * action type from NavMainDirections instead of plain NavDirections.
 */
package ru.sybetra.smarthome.ourHouse.presentation.screens.about;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import ru.sybetra.smarthome.NavMainDirections;
import ru.sybetra.smarthome.deviceEvents.presentation.model.DeviceEventInfoArgs;
import ru.sybetra.smarthome.ourHouse.presentation.models.TenantPleaUi;
import ru.sybetra.ucamsmodule.Models.Barrier.Barrier;

public class AboutFragmentDirections {
  private AboutFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionGlobalSplashFragment2() {
    // Argument-free forwarding, like most methods below; the returned directions carry only the
    // action id defined in NavMainDirections.
    return NavMainDirections.actionGlobalSplashFragment2();
  }

  @NonNull
  public static NavDirections actionGlobalMeterReadingsFragment() {
    return NavMainDirections.actionGlobalMeterReadingsFragment();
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
  public static NavMainDirections.ActionMainFragmentToOurHouseTenantPleaInfoFragment actionMainFragmentToOurHouseTenantPleaInfoFragment(
      @NonNull TenantPleaUi tenant) {
    // The tenant object is passed straight through. This method adds no check of its own beyond
    // the non-null annotation.
    return NavMainDirections.actionMainFragmentToOurHouseTenantPleaInfoFragment(tenant);
  }

  @NonNull
  public static NavDirections actionGlobalUcamsPaymentFragment() {
    return NavMainDirections.actionGlobalUcamsPaymentFragment();
  }

  /**
   * Both tab and folderId are required and passed in this order. Because both are strings,
   * swapping them would still compile but would send each value under the other argument's name.
   */
  @NonNull
  public static NavMainDirections.ActionGlobalMainFragment actionGlobalMainFragment(
      @NonNull String tab, @NonNull String folderId) {
    return NavMainDirections.actionGlobalMainFragment(tab, folderId);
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
  public static NavDirections actionGlobalFoldersSetting() {
    return NavMainDirections.actionGlobalFoldersSetting();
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
   * Takes no parameters yet returns the typed action class rather than NavDirections, so callers
   * receive whatever members that class offers.
   */
  @NonNull
  public static NavMainDirections.ActionGlobalAccessMainFragment actionGlobalAccessMainFragment(
      ) {
    return NavMainDirections.actionGlobalAccessMainFragment();
  }

  @NonNull
  public static NavDirections actionGlobalUcamsAddCameraFragment() {
    return NavMainDirections.actionGlobalUcamsAddCameraFragment();
  }

  @NonNull
  public static NavMainDirections.ActionMainFragmentToBarrierTemporaryKeysFragment actionMainFragmentToBarrierTemporaryKeysFragment(
      @NonNull Barrier barrier) {
    // The barrier model is forwarded unchanged to the main-graph factory.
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
  public static NavDirections actionGlobalPartnersWebViewFragment() {
    return NavMainDirections.actionGlobalPartnersWebViewFragment();
  }

  @NonNull
  public static NavDirections actionGlobalInvoicesListFragment() {
    return NavMainDirections.actionGlobalInvoicesListFragment();
  }

  /**
   * The one forwarding method here whose name lacks the Global part; it still delegates to
   * NavMainDirections like the rest.
   */
  @NonNull
  public static NavDirections actionAccountsWithAccessFragment() {
    return NavMainDirections.actionAccountsWithAccessFragment();
  }

  @NonNull
  public static NavDirections actionGlobalAgreementsFragment() {
    return NavMainDirections.actionGlobalAgreementsFragment();
  }

  @NonNull
  public static NavDirections actionGlobalCountrySelectFragment() {
    return NavMainDirections.actionGlobalCountrySelectFragment();
  }

  @NonNull
  public static NavMainDirections.ActionGlobalStoryDialogFragment actionGlobalStoryDialogFragment(
      ) {
    // Like actionGlobalAccessMainFragment, this is parameterless but returns the typed action
    // class from NavMainDirections.
    return NavMainDirections.actionGlobalStoryDialogFragment();
  }

  @NonNull
  public static NavMainDirections.ActionGlobalDeviceEventInfoFragment actionGlobalDeviceEventInfoFragment(
      @NonNull DeviceEventInfoArgs deviceEventInfoArgs) {
    // The event info object is handed on as is, and the main-graph action decides how it is stored
    // in the bundle.
    return NavMainDirections.actionGlobalDeviceEventInfoFragment(deviceEventInfoArgs);
  }

  @NonNull
  public static NavDirections actionGlobalGoogleMapFragment() {
    return NavMainDirections.actionGlobalGoogleMapFragment();
  }

  @NonNull
  public static NavDirections actionGlobalOsmFragment() {
    return NavMainDirections.actionGlobalOsmFragment();
  }

  @NonNull
  public static NavDirections actionGlobalSupportFragment() {
    return NavMainDirections.actionGlobalSupportFragment();
  }

  @NonNull
  public static NavDirections actionGlobalAppSettingsFragment() {
    return NavMainDirections.actionGlobalAppSettingsFragment();
  }

  @NonNull
  public static NavDirections actionGlobalLanguageFragment() {
    return NavMainDirections.actionGlobalLanguageFragment();
  }

  @NonNull
  public static NavDirections actionGlobalUrlViewerFragment() {
    return NavMainDirections.actionGlobalUrlViewerFragment();
  }

  @NonNull
  public static NavMainDirections.ActionGlobalShareResultFragment actionGlobalShareResultFragment(
      boolean success) {
    // The boolean has no default in this signature, so every caller must state success or failure
    // explicitly.
    return NavMainDirections.actionGlobalShareResultFragment(success);
  }

  @NonNull
  public static NavDirections actionGlobalNeedLoginDialogFragment() {
    return NavMainDirections.actionGlobalNeedLoginDialogFragment();
  }
}
