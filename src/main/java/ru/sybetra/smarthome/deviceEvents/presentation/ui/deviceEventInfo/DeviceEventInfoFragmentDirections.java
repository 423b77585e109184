/*
 * Lists the navigation actions available from the device event info screen, each as a static
 * factory that returns the matching action from NavMainDirections unchanged. No state is kept and
 * nothing is computed here: every method is one delegation, so the destination and argument
 * handling of each action belong to NavMainDirections. Methods that take parameters forward them
 * in the same order. To change where an action leads, edit NavMainDirections, not this class.
 */
package ru.sybetra.smarthome.deviceEvents.presentation.ui.deviceEventInfo;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import ru.sybetra.smarthome.NavMainDirections;
import ru.sybetra.smarthome.deviceEvents.presentation.model.DeviceEventInfoArgs;
import ru.sybetra.smarthome.ourHouse.presentation.models.TenantPleaUi;
import ru.sybetra.ucamsmodule.Models.Barrier.Barrier;

public class DeviceEventInfoFragmentDirections {
  /**
   * Private, so the class is used only through its static methods.
   */
  private DeviceEventInfoFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionGlobalSplashFragment2() {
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
      @NonNull TenantPleaUi argTenantPleaUi) {
    return NavMainDirections.actionMainFragmentToOurHouseTenantPleaInfoFragment(argTenantPleaUi);
  }

  @NonNull
  public static NavDirections actionGlobalUcamsPaymentFragment() {
    return NavMainDirections.actionGlobalUcamsPaymentFragment();
  }

  @NonNull
  public static NavMainDirections.ActionGlobalMainFragment actionGlobalMainFragment(String tag,
      String message) {
    return NavMainDirections.actionGlobalMainFragment(tag, message);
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

  @NonNull
  public static NavMainDirections.ActionGlobalAccessMainFragment actionGlobalAccessMainFragment() {
    return NavMainDirections.actionGlobalAccessMainFragment();
  }

  @NonNull
  public static NavDirections actionGlobalUcamsAddCameraFragment() {
    return NavMainDirections.actionGlobalUcamsAddCameraFragment();
  }

  @NonNull
  public static NavMainDirections.ActionMainFragmentToBarrierTemporaryKeysFragment actionMainFragmentToBarrierTemporaryKeysFragment(
      @NonNull Barrier argBarrier) {
    return NavMainDirections.actionMainFragmentToBarrierTemporaryKeysFragment(argBarrier);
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
    return NavMainDirections.actionGlobalStoryDialogFragment();
  }

  @NonNull
  public static NavMainDirections.ActionGlobalDeviceEventInfoFragment actionGlobalDeviceEventInfoFragment(
      @NonNull DeviceEventInfoArgs argEventFragmentArg) {
    return NavMainDirections.actionGlobalDeviceEventInfoFragment(argEventFragmentArg);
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
    return NavMainDirections.actionGlobalShareResultFragment(success);
  }

  @NonNull
  public static NavDirections actionGlobalNeedLoginDialogFragment() {
    return NavMainDirections.actionGlobalNeedLoginDialogFragment();
  }
}
