/*
 * Provides the navigation targets reachable from the language settings screen, all of them actions
 * declared once for the whole main graph. Every method passes straight through to the static
 * method of the same name on NavMainDirections, so the action ID and any argument bundle are built
 * there. The class holds no state, so the methods can be called in any order and any number of
 * times. A caller takes the returned directions and hands them to a NavController, which resolves
 * the action ID from the destination currently shown.
 */
package ru.sybetra.smarthome.profile.settings.presentation.language;

import androidx.navigation.NavDirections;

import ru.sybetra.smarthome.NavMainDirections;
import ru.sybetra.smarthome.deviceEvents.presentation.model.DeviceEventInfoArgs;
import ru.sybetra.smarthome.ourHouse.presentation.models.TenantPleaUi;
import ru.sybetra.ucamsmodule.Models.Barrier.Barrier;

/**
 * Each method calls its namesake on NavMainDirections by name, so renaming an action there, or
 * changing its parameters, breaks the matching call here until the two agree again.
 */
public class AppSettingsLanguageFragmentDirections {
  /**
   * Private, so the class is used only through its static methods and never instantiated.
   */
  private AppSettingsLanguageFragmentDirections() {
  }

  /**
   * Methods declared to return plain NavDirections give the caller nothing to set. The result
   * carries only the action ID and whatever arguments NavMainDirections put in, and is meant to go
   * straight to NavController.navigate.
   */
  public static NavDirections actionGlobalSplashFragment2() {
    return NavMainDirections.actionGlobalSplashFragment2();
  }

  public static NavDirections actionGlobalMeterReadingsFragment() {
    return NavMainDirections.actionGlobalMeterReadingsFragment();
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

  /**
   * Takes the TenantPleaUi for the plea info screen and returns the concrete NavMainDirections
   * action type instead of NavDirections, so the caller keeps that type's own members. The object
   * is forwarded as given and is not checked here.
   */
  public static NavMainDirections.ActionMainFragmentToOurHouseTenantPleaInfoFragment actionMainFragmentToOurHouseTenantPleaInfoFragment(
      TenantPleaUi tenantPleaUi) {
    return NavMainDirections.actionMainFragmentToOurHouseTenantPleaInfoFragment(tenantPleaUi);
  }

  public static NavDirections actionGlobalUcamsPaymentFragment() {
    return NavMainDirections.actionGlobalUcamsPaymentFragment();
  }

  /**
   * City and version are forwarded in that order. Because both are Strings, swapping them at a
   * call site still compiles but puts each value into the other argument.
   */
  public static NavMainDirections.ActionGlobalMainFragment actionGlobalMainFragment(
      String city, String version) {
    return NavMainDirections.actionGlobalMainFragment(city, version);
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

  public static NavDirections actionGlobalFoldersSetting() {
    return NavMainDirections.actionGlobalFoldersSetting();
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
   * Takes no arguments yet still returns the specific ActionGlobalAccessMainFragment type. This
   * leaves the caller whatever that type exposes beyond NavDirections before it navigates. The
   * story dialog action further down has the same shape.
   */
  public static NavMainDirections.ActionGlobalAccessMainFragment actionGlobalAccessMainFragment() {
    return NavMainDirections.actionGlobalAccessMainFragment();
  }

  public static NavDirections actionGlobalUcamsAddCameraFragment() {
    return NavMainDirections.actionGlobalUcamsAddCameraFragment();
  }

  /**
   * Forwards the Barrier unchanged to the temporary keys action. The MainFragment-based name comes
   * from NavMainDirections and must match it exactly for the delegating call to resolve.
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

  public static NavDirections actionGlobalPartnersWebViewFragment() {
    return NavMainDirections.actionGlobalPartnersWebViewFragment();
  }

  public static NavDirections actionGlobalInvoicesListFragment() {
    return NavMainDirections.actionGlobalInvoicesListFragment();
  }

  public static NavDirections actionAccountsWithAccessFragment() {
    return NavMainDirections.actionAccountsWithAccessFragment();
  }

  public static NavDirections actionGlobalAgreementsFragment() {
    return NavMainDirections.actionGlobalAgreementsFragment();
  }

  public static NavDirections actionGlobalCountrySelectFragment() {
    return NavMainDirections.actionGlobalCountrySelectFragment();
  }

  public static NavMainDirections.ActionGlobalStoryDialogFragment actionGlobalStoryDialogFragment() {
    return NavMainDirections.actionGlobalStoryDialogFragment();
  }

  /**
   * Passes the DeviceEventInfoArgs through untouched, so whatever the caller puts into it is
   * exactly what the device event info destination receives as its argument.
   */
  public static NavMainDirections.ActionGlobalDeviceEventInfoFragment actionGlobalDeviceEventInfoFragment(
      DeviceEventInfoArgs deviceEventInfo) {
    return NavMainDirections.actionGlobalDeviceEventInfoFragment(deviceEventInfo);
  }

  public static NavDirections actionGlobalGoogleMapFragment() {
    return NavMainDirections.actionGlobalGoogleMapFragment();
  }

  public static NavDirections actionGlobalOsmFragment() {
    return NavMainDirections.actionGlobalOsmFragment();
  }

  public static NavDirections actionGlobalSupportFragment() {
    return NavMainDirections.actionGlobalSupportFragment();
  }

  public static NavDirections actionGlobalAppSettingsFragment() {
    return NavMainDirections.actionGlobalAppSettingsFragment();
  }

  public static NavDirections actionGlobalLanguageFragment() {
    return NavMainDirections.actionGlobalLanguageFragment();
  }

  public static NavDirections actionGlobalUrlViewerFragment() {
    return NavMainDirections.actionGlobalUrlViewerFragment();
  }

  /**
   * The boolean is the only payload and becomes an argument of the returned
   * ActionGlobalShareResultFragment. Calling with true or with false chooses which outcome the
   * share result destination is given.
   */
  public static NavMainDirections.ActionGlobalShareResultFragment actionGlobalShareResultFragment(
      boolean result) {
    return NavMainDirections.actionGlobalShareResultFragment(result);
  }

  public static NavDirections actionGlobalNeedLoginDialogFragment() {
    return NavMainDirections.actionGlobalNeedLoginDialogFragment();
  }
}
