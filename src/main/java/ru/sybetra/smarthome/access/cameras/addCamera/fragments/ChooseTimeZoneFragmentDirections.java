/*
 * Builds the navigation actions available from the time-zone choosing screen. One action is
 * defined locally: an argument-free move to the add-camera screen, identified only by a resource
 * id. Every other method forwards to the method of the same name on NavMainDirections and returns
 * its result unchanged. The class holds no state, so the order of calls does not matter. Each call
 * returns a fresh action object for the caller to pass to a navigation controller.
 */
package ru.sybetra.smarthome.access.cameras.addCamera.fragments;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import ru.sybetra.smarthome.NavMainDirections;
import ru.sybetra.smarthome.R;
import ru.sybetra.ucamsmodule.Models.Barrier.Barrier;

@SuppressWarnings("unused")
public class ChooseTimeZoneFragmentDirections {
  /**
   * Private constructor, so the class serves only as a namespace for static factory methods.
   */
  private ChooseTimeZoneFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionChooseTimeZoneFragmentToUcamsAddCameraFragment() {
    // ActionOnlyNavDirections carries just the action id and an empty argument Bundle. Any
    // argument this destination needs therefore has to come from its own defaults.
    return new ActionOnlyNavDirections(R.id.action_chooseTimeZoneFragment_to_ucamsAddCameraFragment);
  }

  @NonNull
  public static NavDirections actionGlobalSplashFragment2() {
    // From here down, every method delegates. Behaviour and arguments are defined by
    // NavMainDirections, so edits belong there.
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

  @NonNull
  public static NavMainDirections.ActionGlobalMainFragment actionGlobalMainFragment(
      String firstArgument, String secondArgument) {
    // Both strings are forwarded in order, with no null or format checks added here.
    return NavMainDirections.actionGlobalMainFragment(firstArgument, secondArgument)
        ;
  }

  @NonNull
  public static NavDirections actionGlobalChooseTimezoneFragment() {
    // This shared "Timezone" action is separate from the local action above, which is identified
    // by its own resource id.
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

  @NonNull
  public static NavMainDirections.ActionGlobalDeviceDetailsFragment actionGlobalDeviceDetailsFragment(
      int deviceId) {
    // The int deviceId passes straight through; no bounds are applied in this class.
    return NavMainDirections.actionGlobalDeviceDetailsFragment(deviceId)
        ;
  }

  @NonNull
  public static NavMainDirections.ActionGlobalAccessMainFragment actionGlobalAccessMainFragment() {
    return NavMainDirections.actionGlobalAccessMainFragment();
  }

  @NonNull
  public static NavDirections actionGlobalUcamsAddCameraFragment() {
    // This reaches the add-camera screen through NavMainDirections. The local method above uses a
    // different action id for a similar target.
    return NavMainDirections.actionGlobalUcamsAddCameraFragment();
  }

  @NonNull
  public static NavMainDirections.ActionMainFragmentToBarrierTemporaryKeysFragment actionMainFragmentToBarrierTemporaryKeysFragment(
      @NonNull Barrier barrier) {
    // Requires a Barrier, which is handed over without checks; the returned typed action carries
    // it.
    return NavMainDirections.actionMainFragmentToBarrierTemporaryKeysFragment(barrier)
        ;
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
  public static NavMainDirections.ActionGlobalMeterCorrectionFragment actionGlobalMeterCorrectionFragment(
      @Nullable String mutualSettlementTicketId) {
    // Accepts null for the ticket id and forwards it unchanged to NavMainDirections.
    return NavMainDirections.actionGlobalMeterCorrectionFragment(mutualSettlementTicketId)
        ;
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
    // A plain delegate despite lacking "Global" in its name.
    return NavMainDirections.actionAccountsWithAccessFragment();
  }

  @NonNull
  public static NavDirections actionGlobalAgreementsFragment() {
    return NavMainDirections.actionGlobalAgreementsFragment();
  }
}
