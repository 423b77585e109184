/*
 * Provides the navigation actions that can be started from the URL viewer screen. Each static
 * method simply forwards to the matching method of NavMainDirections, which is where these shared
 * global actions are defined. A caller takes the returned directions object and hands it to a
 * NavController to move to the target. The class has no fields, so the methods are independent and
 * can be called in any order. Actions with no arguments are returned as plain NavDirections, while
 * actions that carry arguments keep the specific action type declared in NavMainDirections.
 */
package ru.sybetra.smarthome.urlviewer.presentation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import ru.sybetra.smarthome.NavMainDirections;
import ru.sybetra.smarthome.NavMainDirections.ActionGlobalAccessMainFragment;
import ru.sybetra.smarthome.NavMainDirections.ActionGlobalDeviceEventInfoFragment;
import ru.sybetra.smarthome.NavMainDirections.ActionGlobalMainFragment;
import ru.sybetra.smarthome.NavMainDirections.ActionGlobalShareResultFragment;
import ru.sybetra.smarthome.NavMainDirections.ActionGlobalStoryDialogFragment;
import ru.sybetra.smarthome.NavMainDirections.ActionMainFragmentToBarrierTemporaryKeysFragment;
import ru.sybetra.smarthome.NavMainDirections.ActionMainFragmentToOurHouseTenantPleaInfoFragment;
import ru.sybetra.smarthome.deviceEvents.presentation.model.DeviceEventInfoArgs;
import ru.sybetra.smarthome.ourHouse.presentation.models.TenantPleaUi;
import ru.sybetra.ucamsmodule.Models.Barrier.Barrier;

public class UrlViewerFragmentDirections {
  /**
   * The constructor is private so the class can never be instantiated; every member is static and
   * there is no per-instance state.
   */
  private UrlViewerFragmentDirections() {
  }

  /**
   * Each argument-free action is a one-line pass-through, so its target and any navigation options
   * come from NavMainDirections and not from this class.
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

  @NonNull
  public static ActionMainFragmentToOurHouseTenantPleaInfoFragment actionMainFragmentToOurHouseTenantPleaInfoFragment(
      @NonNull TenantPleaUi pleaUi) {
    return NavMainDirections.actionMainFragmentToOurHouseTenantPleaInfoFragment(pleaUi);
  }

  @NonNull
  public static NavDirections actionGlobalUcamsPaymentFragment() {
    return NavMainDirections.actionGlobalUcamsPaymentFragment();
  }

  /**
   * Either URL string may be null, and both are forwarded exactly as given, initialUrlArg first
   * and then openUrlArg. For example, a null initialUrlArg with a set openUrlArg reaches
   * NavMainDirections in that same form.
   */
  @NonNull
  public static ActionGlobalMainFragment actionGlobalMainFragment(@Nullable String initialUrlArg,
      @Nullable String openUrlArg) {
    return NavMainDirections.actionGlobalMainFragment(initialUrlArg, openUrlArg);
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
   * Even though it takes no arguments, this returns the concrete ActionGlobalAccessMainFragment
   * type rather than NavDirections, so whatever that class exposes stays reachable without a cast.
   */
  @NonNull
  public static ActionGlobalAccessMainFragment actionGlobalAccessMainFragment() {
    return NavMainDirections.actionGlobalAccessMainFragment();
  }

  @NonNull
  public static NavDirections actionGlobalUcamsAddCameraFragment() {
    return NavMainDirections.actionGlobalUcamsAddCameraFragment();
  }

  /**
   * The Barrier reference is passed through with no null or content check.
   * ShareResultFragmentDirections offers the identical call.
   */
  @NonNull
  public static ActionMainFragmentToBarrierTemporaryKeysFragment actionMainFragmentToBarrierTemporaryKeysFragment(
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

  @NonNull
  public static ActionGlobalStoryDialogFragment actionGlobalStoryDialogFragment() {
    return NavMainDirections.actionGlobalStoryDialogFragment();
  }

  /**
   * DeviceEventInfoArgs arrives as a single object, so this method needs no per-field handling and
   * simply hands it on.
   */
  @NonNull
  public static ActionGlobalDeviceEventInfoFragment actionGlobalDeviceEventInfoFragment(
      @NonNull DeviceEventInfoArgs args) {
    return NavMainDirections.actionGlobalDeviceEventInfoFragment(args);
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
   * The boolean goes into NavMainDirections unchanged. On the receiving side,
   * ShareResultFragmentArgs requires an isSuccess entry and throws IllegalArgumentException when a
   * bundle lacks one.
   */
  @NonNull
  public static ActionGlobalShareResultFragment actionGlobalShareResultFragment(boolean isSuccess) {
    return NavMainDirections.actionGlobalShareResultFragment(isSuccess);
  }

  @NonNull
  public static NavDirections actionGlobalNeedLoginDialogFragment() {
    return NavMainDirections.actionGlobalNeedLoginDialogFragment();
  }
}
