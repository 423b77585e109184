/*
 * Supplies the notification screen with navigation actions. Each static method forwards its
 * arguments unchanged to the NavMainDirections method of the same name and returns that result
 * directly. No state is held and no call order is required. Whatever is returned is meant for a
 * NavController's navigate call, since building an action does not move the user anywhere.
 * Signatures mirror NavMainDirections, so an argument or type change there has to be copied into
 * each matching wrapper here.
 */
package ru.sybetra.smarthome.profile.notification.presenter;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import ru.sybetra.smarthome.NavMainDirections;
import ru.sybetra.ucamsmodule.Models.Barrier.Barrier;

/**
 * Carries no fields. CityFragmentDirections and OfficeFragmentDirections expose the same wrapper
 * set, and for the same input each returns the result of the same NavMainDirections call.
 */
public class NotificationFragmentDirections {
    /**
     * The private constructor blocks instantiation from outside, which leaves the static methods
     * as the only way to use the class.
     */
    private NotificationFragmentDirections() {
    }

    /**
     * Return actionGlobalSplashFragment2.
     */
    @NonNull
    public static NavDirections actionGlobalSplashFragment2() {
        // With no arguments and no local state, every call simply asks NavMainDirections again.
        // Nothing is stored between calls.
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
        // key and value are handed on in the order received. Because both are Strings, an
        // accidental swap here would compile yet deliver the pair reversed. The @NonNull
        // annotations warn at build time but do not stop a null at runtime.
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
        // deviceId travels through unchanged. No bounds are checked here, so zero or a negative
        // number arrives at NavMainDirections just as the caller passed it.
        return NavMainDirections.actionGlobalDeviceDetailsFragment(deviceId);
    }

    /**
     * Return actionGlobalAccessMainFragment.
     */
    @NonNull
    public static NavMainDirections.ActionGlobalAccessMainFragment actionGlobalAccessMainFragment() {
        // Unlike most argument-free wrappers in this class, which return the NavDirections
        // interface, this one returns the concrete ActionGlobalAccessMainFragment type. That keeps
        // its own members visible to callers without casting.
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
        // The same Barrier reference the caller supplied is forwarded, with no copying or
        // inspection at this level. @NonNull here is an annotation for tools only and is not
        // enforced when the method runs.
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
        // meterId is forwarded without trimming or validation. An empty value passes through this
        // method as readily as any other.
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
        // Although the name drops the Global prefix, this wrapper works like the rest: it calls
        // the identically named NavMainDirections method and returns its result.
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
