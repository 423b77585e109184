/*
 * Provides the office screen with navigation actions, with every static method delegating to the
 * NavMainDirections method of identical name. Arguments go through unchanged, and the returned
 * object comes back exactly as NavMainDirections produced it. The class keeps no state, and its
 * methods can be called in any order. Navigation happens only when a caller passes the result to a
 * NavController. Any change to an action's signature in NavMainDirections must be repeated in the
 * matching method here.
 */
package ru.sybetra.smarthome.profile.office.presenter;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import ru.sybetra.smarthome.NavMainDirections;
import ru.sybetra.ucamsmodule.Models.Barrier.Barrier;

/**
 * Declares no fields. The same wrappers exist in CityFragmentDirections and
 * NotificationFragmentDirections, and all three reach the same NavMainDirections calls for the
 * same arguments.
 */
public class OfficeFragmentDirections {
    /**
     * A private constructor means outside code cannot create an instance, so access goes only
     * through the static methods.
     */
    private OfficeFragmentDirections() {
    }

    /**
     * Return actionGlobalSplashFragment2.
     */
    @NonNull
    public static NavDirections actionGlobalSplashFragment2() {
        // Argument-free wrappers such as this call NavMainDirections each time they run. No result
        // is kept, so repeated calls do not share an action object through this class.
        return NavMainDirections.actionGlobalSplashFragment2();
    }

    /**
     * Return actionGlobalProfileWebViewFragment.
     */
    @NonNull
    public static NavDirections actionGlobalProfileWebViewFragment() {
        return NavMainDirections.actionGlobalProfileWebViewFragment();
    }

    /**
     * Return actionGlobalActiveDevicesControlFragment.
     */
    @NonNull
    public static NavDirections actionGlobalActiveDevicesControlFragment() {
        return NavMainDirections.actionGlobalActiveDevicesControlFragment();
    }

    /**
     * Return actionGlobalIntercomShareKeyPurchaseOptionsDialog.
     */
    @NonNull
    public static NavDirections actionGlobalIntercomShareKeyPurchaseOptionsDialog() {
        return NavMainDirections.actionGlobalIntercomShareKeyPurchaseOptionsDialog();
    }

    /**
     * Return actionGlobalPasswordChangeFragment.
     */
    @NonNull
    public static NavDirections actionGlobalPasswordChangeFragment() {
        return NavMainDirections.actionGlobalPasswordChangeFragment();
    }

    /**
     * Return actionGlobalProfileFragment.
     */
    @NonNull
    public static NavDirections actionGlobalProfileFragment() {
        return NavMainDirections.actionGlobalProfileFragment();
    }

    /**
     * Return actionGlobalContractBalanceFragment.
     */
    @NonNull
    public static NavDirections actionGlobalContractBalanceFragment() {
        return NavMainDirections.actionGlobalContractBalanceFragment();
    }

    /**
     * Return actionGlobalUcamsPaymentFragment.
     */
    @NonNull
    public static NavDirections actionGlobalUcamsPaymentFragment() {
        return NavMainDirections.actionGlobalUcamsPaymentFragment();
    }

    /**
     * Return actionGlobalMainFragment.
     */
    @NonNull
    public static NavMainDirections.ActionGlobalMainFragment actionGlobalMainFragment(
            @NonNull String key, @NonNull String value) {
        // The two Strings are passed in the order they arrived. A swap here would go unnoticed by
        // the compiler and hand the destination reversed values. The @NonNull markers serve lint
        // only and are not checked at runtime.
        return NavMainDirections.actionGlobalMainFragment(key, value);
    }

    /**
     * Return actionGlobalChooseTimezoneFragment.
     */
    @NonNull
    public static NavDirections actionGlobalChooseTimezoneFragment() {
        return NavMainDirections.actionGlobalChooseTimezoneFragment();
    }

    /**
     * Return actionGlobalAllSettingsFragment.
     */
    @NonNull
    public static NavDirections actionGlobalAllSettingsFragment() {
        return NavMainDirections.actionGlobalAllSettingsFragment();
    }

    /**
     * Return actionGlobalNotificationFragment.
     */
    @NonNull
    public static NavDirections actionGlobalNotificationFragment() {
        return NavMainDirections.actionGlobalNotificationFragment();
    }

    /**
     * Return actionGlobalAboutAppFragment.
     */
    @NonNull
    public static NavDirections actionGlobalAboutAppFragment() {
        return NavMainDirections.actionGlobalAboutAppFragment();
    }

    /**
     * Return actionGlobalOfficeFragment.
     */
    @NonNull
    public static NavDirections actionGlobalOfficeFragment() {
        return NavMainDirections.actionGlobalOfficeFragment();
    }

    /**
     * Return actionGlobalCityFragment.
     */
    @NonNull
    public static NavDirections actionGlobalCityFragment() {
        return NavMainDirections.actionGlobalCityFragment();
    }

    /**
     * Return actionGlobalDeviceDetailsFragment.
     */
    @NonNull
    public static NavMainDirections.ActionGlobalDeviceDetailsFragment actionGlobalDeviceDetailsFragment(
            int deviceId) {
        // No range check is applied to deviceId. Zero, negative or large values are forwarded
        // exactly as received.
        return NavMainDirections.actionGlobalDeviceDetailsFragment(deviceId);
    }

    /**
     * Return actionGlobalAccessMainFragment.
     */
    @NonNull
    public static NavMainDirections.ActionGlobalAccessMainFragment actionGlobalAccessMainFragment() {
        // This method returns the concrete ActionGlobalAccessMainFragment type, not the
        // NavDirections interface that most argument-free wrappers here return. Callers therefore
        // get that class's own members without a cast.
        return NavMainDirections.actionGlobalAccessMainFragment();
    }

    /**
     * Return actionGlobalUcamsAddCameraFragment.
     */
    @NonNull
    public static NavDirections actionGlobalUcamsAddCameraFragment() {
        return NavMainDirections.actionGlobalUcamsAddCameraFragment();
    }

    /**
     * Return actionMainFragmentToBarrierTemporaryKeysFragment.
     */
    @NonNull
    public static NavMainDirections.ActionMainFragmentToBarrierTemporaryKeysFragment actionMainFragmentToBarrierTemporaryKeysFragment(
            @NonNull Barrier barrier) {
        // The incoming Barrier reference is forwarded directly, without copying or checking. Its
        // @NonNull marker informs tools only, so it does not guard against null while the app
        // runs.
        return NavMainDirections.actionMainFragmentToBarrierTemporaryKeysFragment(barrier);
    }

    /**
     * Return actionGlobalToSearchAddressFragment.
     */
    @NonNull
    public static NavDirections actionGlobalToSearchAddressFragment() {
        return NavMainDirections.actionGlobalToSearchAddressFragment();
    }

    /**
     * Return actionGlobalFavouriteSelectionFragment.
     */
    @NonNull
    public static NavDirections actionGlobalFavouriteSelectionFragment() {
        return NavMainDirections.actionGlobalFavouriteSelectionFragment();
    }

    /**
     * Return actionGlobalMeterCorrectionFragment.
     */
    @NonNull
    public static NavMainDirections.ActionGlobalMeterCorrectionFragment actionGlobalMeterCorrectionFragment(
            @NonNull String meterId) {
        // meterId reaches NavMainDirections unmodified. This layer neither trims nor rejects an
        // empty string.
        return NavMainDirections.actionGlobalMeterCorrectionFragment(meterId);
    }

    /**
     * Return actionGlobalPartnersWebViewFragment.
     */
    @NonNull
    public static NavDirections actionGlobalPartnersWebViewFragment() {
        return NavMainDirections.actionGlobalPartnersWebViewFragment();
    }

    /**
     * Return actionGlobalInvoicesListFragment.
     */
    @NonNull
    public static NavDirections actionGlobalInvoicesListFragment() {
        return NavMainDirections.actionGlobalInvoicesListFragment();
    }

    /**
     * Return actionAccountsWithAccessFragment.
     */
    @NonNull
    public static NavDirections actionAccountsWithAccessFragment() {
        // Even without the Global prefix in its name, this wrapper calls the NavMainDirections
        // method with the same name and returns that result unchanged.
        return NavMainDirections.actionAccountsWithAccessFragment();
    }

    /**
     * Return actionGlobalAgreementsFragment.
     */
    @NonNull
    public static NavDirections actionGlobalAgreementsFragment() {
        return NavMainDirections.actionGlobalAgreementsFragment();
    }
}
