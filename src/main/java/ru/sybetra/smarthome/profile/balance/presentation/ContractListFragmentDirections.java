/*
 * Collects the navigation actions available from the contract-list screen. One action is defined
 * here as an ActionOnlyNavDirections built from a resource id with no arguments. All the others
 * forward unchanged to NavMainDirections, which owns their ids and argument handling. Nothing is
 * stored between calls and the methods need no particular order; the caller passes the returned
 * object to a navigation controller. The nullability annotations mark which parameters may be
 * null.
 */
package ru.sybetra.smarthome.profile.balance.presentation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import ru.sybetra.smarthome.NavMainDirections;
import ru.sybetra.smarthome.R;
import ru.sybetra.smarthome.deviceEvents.presentation.model.DeviceEventInfoArgs;
import ru.sybetra.smarthome.ourHouse.presentation.models.TenantPleaUi;
import ru.sybetra.ucamsmodule.Models.Barrier.Barrier;

/**
 * Static-only holder whose shared routes match those in AboutAppFragmentDirections, so both
 * screens reach the same global destinations through one source.
 */
public class ContractListFragmentDirections {
  /**
   * Private constructor keeps the class from being instantiated.
   */
  private ContractListFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionContractListFragmentPopIncludingNavMain() {
    // This is the only action defined locally. It carries just this id and no arguments, so any
    // back-stack popping it does is set by the navigation graph entry for that id, not by code
    // here.
    return new ActionOnlyNavDirections(R.id.action_contractListFragment_pop_including_nav_main);
  }

  @NonNull
  public static NavDirections actionGlobalSplashFragment2() {
    // From here on, each method returns what NavMainDirections returns for the same name, without
    // wrapping or altering it.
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
      @NonNull TenantPleaUi plea) {
    // plea is declared non-null and is passed through as the argument of the tenant plea info
    // action.
    return NavMainDirections.actionMainFragmentToOurHouseTenantPleaInfoFragment(plea);
  }

  @NonNull
  public static NavDirections actionGlobalUcamsPaymentFragment() {
    return NavMainDirections.actionGlobalUcamsPaymentFragment();
  }

  @NonNull
  public static NavMainDirections.ActionGlobalMainFragment actionGlobalMainFragment(@Nullable String houseId,
      @Nullable String addressName) {
    // Either string may be null. They are forwarded in the same order they are declared, house id
    // then address name.
    return NavMainDirections.actionGlobalMainFragment(houseId, addressName);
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
    // Takes no argument, but the return type is the specific action class rather than
    // NavDirections, which gives callers that class's extra members.
    return NavMainDirections.actionGlobalAccessMainFragment();
  }

  @NonNull
  public static NavDirections actionGlobalUcamsAddCameraFragment() {
    return NavMainDirections.actionGlobalUcamsAddCameraFragment();
  }

  @NonNull
  public static NavMainDirections.ActionMainFragmentToBarrierTemporaryKeysFragment actionMainFragmentToBarrierTemporaryKeysFragment(
      @NonNull Barrier barrier) {
    // barrier is declared non-null and is forwarded unchanged as the single argument.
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

  @NonNull
  public static NavMainDirections.ActionGlobalStoryDialogFragment actionGlobalStoryDialogFragment() {
    return NavMainDirections.actionGlobalStoryDialogFragment();
  }

  @NonNull
  public static NavMainDirections.ActionGlobalDeviceEventInfoFragment actionGlobalDeviceEventInfoFragment(
      @NonNull DeviceEventInfoArgs deviceEventInfoArgs) {
    // The single DeviceEventInfoArgs value is forwarded whole.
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
  public static NavMainDirections.ActionGlobalShareResultFragment actionGlobalShareResultFragment(boolean success) {
    // The success flag is the only argument passed to the result destination.
    return NavMainDirections.actionGlobalShareResultFragment(success);
  }

  @NonNull
  public static NavDirections actionGlobalNeedLoginDialogFragment() {
    // Like the other shared routes, takes no input and returns the NavMainDirections action
    // directly.
    return NavMainDirections.actionGlobalNeedLoginDialogFragment();
  }
}
