/*
 * Supplies the navigation moves available from one screen, as static methods on a class that
 * cannot be instantiated. Three of these moves belong to this screen alone and are built here by
 * wrapping a resource action id in ActionOnlyNavDirections, which carries no arguments. Every
 * other method hands its arguments unchanged to the same-named method of NavMainDirections and
 * returns that result, so the shared actions are defined once and only re-exposed here. Nothing is
 * stored between calls, so a caller may use the methods in any order and pass each result to
 * NavController.navigate.
 */
package ru.sybetra.smarthome.access.intercom.smartEntryByFace.photosList;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import ru.sybetra.smarthome.NavMainDirections;
import ru.sybetra.smarthome.R;
import ru.sybetra.ucamsmodule.Models.Barrier.Barrier;

public class SmartEntryByFaceFragmentDirections {
  /**
   * Private, so the class only holds static factories and no instance of it can be created.
   */
  private SmartEntryByFaceFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionSmartEntryByFaceFragmentToTakeRecognizablePhotoFragment() {
    // A new argument-free direction is built on each call; NavController.navigate rejects the
    // action id if it cannot be resolved from the current destination.
    return new ActionOnlyNavDirections(R.id.action_smartEntryByFaceFragment_to_takeRecognizablePhotoFragment);
  }

  @NonNull
  public static NavDirections actionSmartEntryByFaceFragmentToConfirmPhotosFragment() {
    // Only the action id travels with this direction, so the target screen gets an empty arguments
    // bundle and no photo data is passed along this way.
    return new ActionOnlyNavDirections(R.id.action_smartEntryByFaceFragment_to_confirmPhotosFragment);
  }

  @NonNull
  public static NavDirections actionSmartEntryByFaceFragmentToChoosePhotoFragment() {
    // Built the same way as the two actions above, with no arguments attached.
    return new ActionOnlyNavDirections(R.id.action_smartEntryByFaceFragment_to_choosePhotoFragment);
  }

  @NonNull
  public static NavDirections actionGlobalSplashFragment2() {
    // From here on, each method forwards to NavMainDirections with the same signature, so changing
    // a method there means changing it here as well or this class stops compiling.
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
      @Nullable String token, @Nullable String description) {
    // Both values may be null and are passed through as given. The declared return type is
    // NavMainDirections' own action class rather than plain NavDirections, so callers keep that
    // specific type.
    return NavMainDirections.actionGlobalMainFragment(token, description);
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

  @NonNull
  public static NavMainDirections.ActionGlobalDeviceDetailsFragment actionGlobalDeviceDetailsFragment(
      int uid) {
    // uid is forwarded unchanged with no range check here, so zero or a negative value reaches the
    // delegate as is.
    return NavMainDirections.actionGlobalDeviceDetailsFragment(uid);
  }

  @NonNull
  public static NavMainDirections.ActionGlobalAccessMainFragment actionGlobalAccessMainFragment(
      ) {
    // Takes no arguments, yet it still returns the specific action type instead of NavDirections.
    return NavMainDirections.actionGlobalAccessMainFragment();
  }

  @NonNull
  public static NavDirections actionGlobalUcamsAddCameraFragment() {
    return NavMainDirections.actionGlobalUcamsAddCameraFragment();
  }

  @NonNull
  public static NavMainDirections.ActionMainFragmentToBarrierTemporaryKeysFragment actionMainFragmentToBarrierTemporaryKeysFragment(
      @NonNull Barrier barrier) {
    // The barrier is non-null only by annotation; this method does not check it and leaves any
    // enforcement to the delegate.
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
  public static NavMainDirections.ActionGlobalMeterCorrectionFragment actionGlobalMeterCorrectionFragment(
      @Nullable String selectedProvider) {
    // A null selectedProvider is allowed and forwarded as null.
    return NavMainDirections.actionGlobalMeterCorrectionFragment(selectedProvider);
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
    // Unlike its neighbours, this name has no Global part, but it is forwarded in exactly the same
    // way.
    return NavMainDirections.actionAccountsWithAccessFragment();
  }

  @NonNull
  public static NavDirections actionGlobalAgreementsFragment() {
    // Like every forwarded method, this returns whatever NavMainDirections builds, with nothing
    // added or changed.
    return NavMainDirections.actionGlobalAgreementsFragment();
  }
}
