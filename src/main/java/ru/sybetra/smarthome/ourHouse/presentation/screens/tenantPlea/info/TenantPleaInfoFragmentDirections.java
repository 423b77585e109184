/*
 * Static navigation actions available from the tenant plea info screen. Every method passes its
 * arguments unchanged to the method of the same name in NavMainDirections and returns that result,
 * so the actual action ids and argument packing live in NavMainDirections. The class holds no
 * state. Callers pass the returned NavDirections to NavController.navigate, which reads the action
 * id and argument bundle from it.
 */
package ru.sybetra.smarthome.ourHouse.presentation.screens.tenantPlea.info;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import ru.sybetra.smarthome.NavMainDirections;
import ru.sybetra.smarthome.deviceEvents.presentation.model.DeviceEventInfoArgs;
import ru.sybetra.smarthome.ourHouse.presentation.models.TenantPleaUi;
import ru.sybetra.ucamsmodule.Models.Barrier.Barrier;

public class TenantPleaInfoFragmentDirections {
  /**
   * Private and never called, so the class is used only through its static methods.
   */
  private TenantPleaInfoFragmentDirections() {
  }

  /**
   * Like the other methods that return plain NavDirections, this one takes no parameters, so the
   * caller has no arguments to supply.
   */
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

  /**
   * The only action here that takes a TenantPleaUi; it forwards the plea object unchanged and
   * returns the concrete action type rather than the NavDirections interface.
   */
  @NonNull
  public static NavMainDirections.ActionMainFragmentToOurHouseTenantPleaInfoFragment actionMainFragmentToOurHouseTenantPleaInfoFragment(
      @NonNull TenantPleaUi tenantPlea) {
    return NavMainDirections.actionMainFragmentToOurHouseTenantPleaInfoFragment(tenantPlea);
  }

  @NonNull
  public static NavDirections actionGlobalUcamsPaymentFragment() {
    return NavMainDirections.actionGlobalUcamsPaymentFragment();
  }

  /**
   * Both ids are nullable and are forwarded exactly as given; this method does not replace or
   * check a null.
   */
  @NonNull
  public static NavMainDirections.ActionGlobalMainFragment actionGlobalMainFragment(@Nullable String barrierId,
      @Nullable String camId) {
    return NavMainDirections.actionGlobalMainFragment(barrierId, camId);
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
   * Takes no parameters but still returns the concrete action type, so callers keep access to
   * whatever that type declares beyond the NavDirections interface.
   */
  @NonNull
  public static NavMainDirections.ActionGlobalAccessMainFragment actionGlobalAccessMainFragment() {
    return NavMainDirections.actionGlobalAccessMainFragment();
  }

  @NonNull
  public static NavDirections actionGlobalUcamsAddCameraFragment() {
    return NavMainDirections.actionGlobalUcamsAddCameraFragment();
  }

  /**
   * The Barrier is forwarded unchanged; this method does not check it for null.
   */
  @NonNull
  public static NavMainDirections.ActionMainFragmentToBarrierTemporaryKeysFragment actionMainFragmentToBarrierTemporaryKeysFragment(
      @NonNull Barrier barrier) {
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

  /**
   * Returns the concrete action type, as actionGlobalAccessMainFragment does.
   */
  @NonNull
  public static NavMainDirections.ActionGlobalStoryDialogFragment actionGlobalStoryDialogFragment() {
    return NavMainDirections.actionGlobalStoryDialogFragment();
  }

  /**
   * Forwards the DeviceEventInfoArgs object unchanged and returns the concrete action type.
   */
  @NonNull
  public static NavMainDirections.ActionGlobalDeviceEventInfoFragment actionGlobalDeviceEventInfoFragment(
      @NonNull DeviceEventInfoArgs param) {
    return NavMainDirections.actionGlobalDeviceEventInfoFragment(param);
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

  /**
   * The flag is a primitive boolean, so unlike the object parameters it has no null case.
   */
  @NonNull
  public static NavMainDirections.ActionGlobalShareResultFragment actionGlobalShareResultFragment(
      boolean hasIntercomKey) {
    return NavMainDirections.actionGlobalShareResultFragment(hasIntercomKey);
  }

  /**
   * The last forwarding method; it takes no arguments and returns plain NavDirections.
   */
  @NonNull
  public static NavDirections actionGlobalNeedLoginDialogFragment() {
    return NavMainDirections.actionGlobalNeedLoginDialogFragment();
  }
}
