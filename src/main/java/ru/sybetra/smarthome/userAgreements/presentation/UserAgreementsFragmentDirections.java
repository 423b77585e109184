/*
 * Provides static navigation shortcuts for the user agreements screen. Every method forwards to
 * the method of the same name on NavMainDirections with the same arguments, so this screen can
 * reach the main graph's global destinations without other code. The class has no state and cannot
 * be instantiated. Actions that carry arguments keep their specific NavMainDirections return type,
 * while the rest are widened to NavDirections.
 */
package ru.sybetra.smarthome.userAgreements.presentation;

import androidx.navigation.NavDirections;

import ru.sybetra.smarthome.NavMainDirections;
import ru.sybetra.ucamsmodule.Models.Barrier.Barrier;

public class UserAgreementsFragmentDirections {
    /**
     * The private constructor blocks instantiation, since every member is static.
     */
    private UserAgreementsFragmentDirections() {
    }

    /**
     * Argument-free actions like this return a plain NavDirections, so callers can only pass the
     * result to navigate and cannot set anything further on it.
     */
    public static NavDirections actionGlobalSplashFragment2() {
        return NavMainDirections.actionGlobalSplashFragment2();
    }

    public static NavDirections actionGlobalProfileWebViewFragment() {
        return NavMainDirections.actionGlobalProfileWebViewFragment();
    }

    public static NavDirections actionGlobalActiveDevicesControlFragment() {
        return NavMainDirections.actionGlobalActiveDevicesControlFragment();
    }

    public static NavDirections actionGlobalIntercomShareKeyPurchaseOptionsDialog() {
        return NavMainDirections.actionGlobalIntercomShareKeyPurchaseOptionsDialog();
    }

    public static NavDirections actionGlobalPasswordChangeFragment() {
        return NavMainDirections.actionGlobalPasswordChangeFragment();
    }

    public static NavDirections actionGlobalProfileFragment() {
        return NavMainDirections.actionGlobalProfileFragment();
    }

    public static NavDirections actionGlobalContractBalanceFragment() {
        return NavMainDirections.actionGlobalContractBalanceFragment();
    }

    public static NavDirections actionGlobalUcamsPaymentFragment() {
        return NavMainDirections.actionGlobalUcamsPaymentFragment();
    }

    /**
     * Both strings go to the main graph's action unchanged, and no check is made on them here. The
     * result keeps the ActionGlobalMainFragment type instead of the wider NavDirections, so
     * callers keep access to that type's own members before navigating.
     */
    public static NavMainDirections.ActionGlobalMainFragment actionGlobalMainFragment(String number, String account) {
        return NavMainDirections.actionGlobalMainFragment(number, account);
    }

    public static NavDirections actionGlobalChooseTimezoneFragment() {
        return NavMainDirections.actionGlobalChooseTimezoneFragment();
    }

    public static NavDirections actionGlobalAllSettingsFragment() {
        return NavMainDirections.actionGlobalAllSettingsFragment();
    }

    public static NavDirections actionGlobalNotificationFragment() {
        return NavMainDirections.actionGlobalNotificationFragment();
    }

    public static NavDirections actionGlobalAboutAppFragment() {
        return NavMainDirections.actionGlobalAboutAppFragment();
    }

    public static NavDirections actionGlobalOfficeFragment() {
        return NavMainDirections.actionGlobalOfficeFragment();
    }

    public static NavDirections actionGlobalCityFragment() {
        return NavMainDirections.actionGlobalCityFragment();
    }

    /**
     * The device id is passed through as a plain int, and no range or existence check happens
     * here.
     */
    public static NavMainDirections.ActionGlobalDeviceDetailsFragment actionGlobalDeviceDetailsFragment(int deviceId) {
        return NavMainDirections.actionGlobalDeviceDetailsFragment(deviceId);
    }

    /**
     * This action takes no arguments, yet it keeps its specific ActionGlobalAccessMainFragment
     * type instead of being widened to NavDirections, unlike the other argument-free actions.
     */
    public static NavMainDirections.ActionGlobalAccessMainFragment actionGlobalAccessMainFragment() {
        return NavMainDirections.actionGlobalAccessMainFragment();
    }

    public static NavDirections actionGlobalUcamsAddCameraFragment() {
        return NavMainDirections.actionGlobalUcamsAddCameraFragment();
    }

    /**
     * The Barrier object is handed to the main graph's action as is. The action name starts from
     * the main fragment rather than being global, but it is still reached through
     * NavMainDirections.
     */
    public static NavMainDirections.ActionMainFragmentToBarrierTemporaryKeysFragment actionMainFragmentToBarrierTemporaryKeysFragment(Barrier barrier) {
        return NavMainDirections.actionMainFragmentToBarrierTemporaryKeysFragment(barrier);
    }

    public static NavDirections actionGlobalToSearchAddressFragment() {
        return NavMainDirections.actionGlobalToSearchAddressFragment();
    }

    public static NavDirections actionGlobalFavouriteSelectionFragment() {
        return NavMainDirections.actionGlobalFavouriteSelectionFragment();
    }

    /**
     * The uin string is forwarded untouched, and its format is not validated in this class.
     */
    public static NavMainDirections.ActionGlobalMeterCorrectionFragment actionGlobalMeterCorrectionFragment(String uin) {
        return NavMainDirections.actionGlobalMeterCorrectionFragment(uin);
    }

    public static NavDirections actionGlobalPartnersWebViewFragment() {
        return NavMainDirections.actionGlobalPartnersWebViewFragment();
    }

    public static NavDirections actionGlobalInvoicesListFragment() {
        return NavMainDirections.actionGlobalInvoicesListFragment();
    }

    /**
     * Unlike its neighbours, this method's name has no Global prefix. It still delegates to the
     * method of the same name on NavMainDirections.
     */
    public static NavDirections actionAccountsWithAccessFragment() {
        return NavMainDirections.actionAccountsWithAccessFragment();
    }

    public static NavDirections actionGlobalAgreementsFragment() {
        return NavMainDirections.actionGlobalAgreementsFragment();
    }
}
