/*
 * Builds the NavDirections used to move on from the start-call screen. One action, to the code
 * verification step, belongs to this screen and is built here from a resource id. Every other
 * method passes its arguments unchanged to the HandsetCallGraphDirections method of the same name
 * and returns that result. No state is held, so calls need no order.
 */
package ru.sybetra.smarthome.access.intercom.addIntercom.byHandset.startCall.presentation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import ru.sybetra.smarthome.HandsetCallGraphDirections;
import ru.sybetra.smarthome.NavMainDirections;
import ru.sybetra.smarthome.R;
import ru.sybetra.ucamsmodule.Models.Barrier.Barrier;

public class StartHandsetCallFragmentDirections {
  /**
   * The private constructor limits the class to its static methods.
   */
  private StartHandsetCallFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionStartHandsetCallFragmentToVerifyCodeFragment() {
    // ActionOnlyNavDirections carries only the action id and an empty argument bundle. So the
    // verification step gets no handset data from this action, and anything it needs must reach it
    // another way.
    return new ActionOnlyNavDirections(R.id.action_startHandsetCallFragment_to_verifyCodeFragment);
  }

  @NonNull
  public static NavDirections actionGlobalToSearchAddressFragment() {
    // Forwarding instead of building an id here means this screen and the verification screen
    // share one graph-level definition of each global action.
    return HandsetCallGraphDirections.actionGlobalToSearchAddressFragment();
  }

  @NonNull
  public static NavDirections actionGlobalSplashFragment2() {
    return HandsetCallGraphDirections.actionGlobalSplashFragment2();
  }

  @NonNull
  public static NavDirections actionGlobalProfileWebViewFragment() {
    return HandsetCallGraphDirections.actionGlobalProfileWebViewFragment();
  }

  @NonNull
  public static NavDirections actionGlobalActiveDevicesControlFragment() {
    return HandsetCallGraphDirections.actionGlobalActiveDevicesControlFragment();
  }

  @NonNull
  public static NavDirections actionGlobalIntercomShareKeyPurchaseOptionsDialog() {
    return HandsetCallGraphDirections.actionGlobalIntercomShareKeyPurchaseOptionsDialog();
  }

  @NonNull
  public static NavDirections actionGlobalPasswordChangeFragment() {
    return HandsetCallGraphDirections.actionGlobalPasswordChangeFragment();
  }

  @NonNull
  public static NavDirections actionGlobalProfileFragment() {
    return HandsetCallGraphDirections.actionGlobalProfileFragment();
  }

  @NonNull
  public static NavDirections actionGlobalContractBalanceFragment() {
    return HandsetCallGraphDirections.actionGlobalContractBalanceFragment();
  }

  @NonNull
  public static NavDirections actionGlobalUcamsPaymentFragment() {
    return HandsetCallGraphDirections.actionGlobalUcamsPaymentFragment();
  }

  /**
   * The NavMainDirections return type is passed through as is, not widened to NavDirections. Both
   * strings may be null and reach the forwarded call untouched.
   */
  @NonNull
  public static NavMainDirections.ActionGlobalMainFragment actionGlobalMainFragment(
      @Nullable String param1, @Nullable String param2) {
    return HandsetCallGraphDirections.actionGlobalMainFragment(param1, param2);
  }

  @NonNull
  public static NavDirections actionGlobalChooseTimezoneFragment() {
    return HandsetCallGraphDirections.actionGlobalChooseTimezoneFragment();
  }

  @NonNull
  public static NavDirections actionGlobalAllSettingsFragment() {
    return HandsetCallGraphDirections.actionGlobalAllSettingsFragment();
  }

  @NonNull
  public static NavDirections actionGlobalNotificationFragment() {
    return HandsetCallGraphDirections.actionGlobalNotificationFragment();
  }

  @NonNull
  public static NavDirections actionGlobalAboutAppFragment() {
    return HandsetCallGraphDirections.actionGlobalAboutAppFragment();
  }

  @NonNull
  public static NavDirections actionGlobalOfficeFragment() {
    return HandsetCallGraphDirections.actionGlobalOfficeFragment();
  }

  @NonNull
  public static NavDirections actionGlobalCityFragment() {
    return HandsetCallGraphDirections.actionGlobalCityFragment();
  }

  /**
   * The int is forwarded without any range check here.
   */
  @NonNull
  public static NavMainDirections.ActionGlobalDeviceDetailsFragment actionGlobalDeviceDetailsFragment(
      int param1) {
    return HandsetCallGraphDirections.actionGlobalDeviceDetailsFragment(param1);
  }

  @NonNull
  public static NavMainDirections.ActionGlobalAccessMainFragment actionGlobalAccessMainFragment() {
    return HandsetCallGraphDirections.actionGlobalAccessMainFragment();
  }

  @NonNull
  public static NavDirections actionGlobalUcamsAddCameraFragment() {
    return HandsetCallGraphDirections.actionGlobalUcamsAddCameraFragment();
  }

  @NonNull
  public static NavMainDirections.ActionMainFragmentToBarrierTemporaryKeysFragment actionMainFragmentToBarrierTemporaryKeysFragment(
      @NonNull Barrier param1) {
    return HandsetCallGraphDirections.actionMainFragmentToBarrierTemporaryKeysFragment(param1);
  }

  @NonNull
  public static NavDirections actionGlobalFavouriteSelectionFragment() {
    return HandsetCallGraphDirections.actionGlobalFavouriteSelectionFragment();
  }

  @NonNull
  public static NavMainDirections.ActionGlobalMeterCorrectionFragment actionGlobalMeterCorrectionFragment(
      @NonNull String param1) {
    return HandsetCallGraphDirections.actionGlobalMeterCorrectionFragment(param1);
  }

  @NonNull
  public static NavDirections actionGlobalPartnersWebViewFragment() {
    return HandsetCallGraphDirections.actionGlobalPartnersWebViewFragment();
  }

  @NonNull
  public static NavDirections actionGlobalInvoicesListFragment() {
    return HandsetCallGraphDirections.actionGlobalInvoicesListFragment();
  }

  /**
   * Despite lacking the Global prefix the other names carry, this forwards the same way, to the
   * graph-level method of the same name.
   */
  @NonNull
  public static NavDirections actionAccountsWithAccessFragment() {
    return HandsetCallGraphDirections.actionAccountsWithAccessFragment();
  }

  @NonNull
  public static NavDirections actionGlobalAgreementsFragment() {
    // Takes no arguments, so the result depends only on what HandsetCallGraphDirections returns.
    return HandsetCallGraphDirections.actionGlobalAgreementsFragment();
  }
}
