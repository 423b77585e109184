/*
 * Offers the navigation moves available from the address search screen, as static factories on a
 * class that cannot be instantiated. Every method forwards to HandsetCallGraphDirections rather
 * than NavMainDirections. Even so, the methods that take arguments return NavMainDirections action
 * types, so the same action classes are used whichever of the two delegates a screen calls. It
 * offers the same set of actions as PaymentFragmentDirections, with the search-address action
 * moved to the top, and it holds no state. Its results are passed to NavController.navigate.
 */
package ru.sybetra.smarthome.commonFragments.searchAddress.presentation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import ru.sybetra.smarthome.HandsetCallGraphDirections;
import ru.sybetra.smarthome.NavMainDirections;
import ru.sybetra.ucamsmodule.Models.Barrier.Barrier;

public class SearchAddressFragmentDirections {
  /**
   * Private, so the class only groups static methods and cannot be instantiated.
   */
  private SearchAddressFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionGlobalToSearchAddressFragment() {
    // Available from the search screen itself; whether using it adds a second search screen
    // depends on how this action is set up in the graph, not on this code.
    return HandsetCallGraphDirections.actionGlobalToSearchAddressFragment();
  }

  @NonNull
  public static NavDirections actionGlobalSplashFragment2() {
    // Each remaining method passes its arguments straight through to HandsetCallGraphDirections
    // and returns that result without changing it.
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

  @NonNull
  public static NavMainDirections.ActionGlobalMainFragment actionGlobalMainFragment(
      @Nullable String token, @Nullable String description) {
    // The return type is NavMainDirections.ActionGlobalMainFragment, so HandsetCallGraphDirections
    // must return that exact class for this to compile. Both string arguments may be null.
    return HandsetCallGraphDirections.actionGlobalMainFragment(token, description);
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

  @NonNull
  public static NavMainDirections.ActionGlobalDeviceDetailsFragment actionGlobalDeviceDetailsFragment(
      int uid) {
    // uid is forwarded without any range check, so zero or a negative value passes through.
    return HandsetCallGraphDirections.actionGlobalDeviceDetailsFragment(uid);
  }

  @NonNull
  public static NavMainDirections.ActionGlobalAccessMainFragment actionGlobalAccessMainFragment(
      ) {
    // Takes no arguments, yet it returns the specific NavMainDirections action type rather than
    // NavDirections.
    return HandsetCallGraphDirections.actionGlobalAccessMainFragment();
  }

  @NonNull
  public static NavDirections actionGlobalUcamsAddCameraFragment() {
    return HandsetCallGraphDirections.actionGlobalUcamsAddCameraFragment();
  }

  @NonNull
  public static NavMainDirections.ActionMainFragmentToBarrierTemporaryKeysFragment actionMainFragmentToBarrierTemporaryKeysFragment(
      @NonNull Barrier barrier) {
    // The barrier is required only by annotation; no null check happens here before it is handed
    // to the delegate.
    return HandsetCallGraphDirections.actionMainFragmentToBarrierTemporaryKeysFragment(barrier);
  }

  @NonNull
  public static NavDirections actionGlobalFavouriteSelectionFragment() {
    return HandsetCallGraphDirections.actionGlobalFavouriteSelectionFragment();
  }

  @NonNull
  public static NavMainDirections.ActionGlobalMeterCorrectionFragment actionGlobalMeterCorrectionFragment(
      @Nullable String selectedProvider) {
    // A null selectedProvider is accepted and forwarded unchanged.
    return HandsetCallGraphDirections.actionGlobalMeterCorrectionFragment(selectedProvider);
  }

  @NonNull
  public static NavDirections actionGlobalPartnersWebViewFragment() {
    return HandsetCallGraphDirections.actionGlobalPartnersWebViewFragment();
  }

  @NonNull
  public static NavDirections actionGlobalInvoicesListFragment() {
    return HandsetCallGraphDirections.actionGlobalInvoicesListFragment();
  }

  @NonNull
  public static NavDirections actionAccountsWithAccessFragment() {
    // Named without the Global part used by its neighbours, but it is forwarded in the same way.
    return HandsetCallGraphDirections.actionAccountsWithAccessFragment();
  }

  @NonNull
  public static NavDirections actionGlobalAgreementsFragment() {
    // The last forwarded action; like the rest, it must keep the same signature as its delegate
    // method for this class to compile.
    return HandsetCallGraphDirections.actionGlobalAgreementsFragment();
  }
}
