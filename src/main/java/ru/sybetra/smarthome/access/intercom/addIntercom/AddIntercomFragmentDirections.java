/*
 * Collects the navigation actions available from the add-intercom screen. Four methods wrap an
 * action ID from R.id in an ActionOnlyNavDirections, so those transitions carry no arguments. The
 * rest forward to the NavMainDirections method of the same name and return its result unchanged.
 * The class holds no state, so the methods can be called in any order and any number of times.
 */
package ru.sybetra.smarthome.access.intercom.addIntercom;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import ru.sybetra.smarthome.NavMainDirections;
import ru.sybetra.smarthome.R;
import ru.sybetra.ucamsmodule.Models.Barrier.Barrier;

/**
 * Callers hand the returned NavDirections to a navigation controller; the action ID inside must be
 * reachable from the current destination in the graph, or navigation fails at run time.
 */
public class AddIntercomFragmentDirections {
    /**
     * Private so the class is never instantiated; only the static methods are meant to be used.
     */
    private AddIntercomFragmentDirections() {
    }

    /**
     * Each of these four local actions wraps a single R.id constant, and the returned object's
     * getArguments yields an empty Bundle, since ActionOnlyNavDirections carries only the ID.
     */
    @NonNull
    public static NavDirections actionAddIntercomFragmentToEnterHandsetInfoFragment() {
        return new ActionOnlyNavDirections(R.id.action_addIntercomFragment_to_enterHandsetInfoFragment);
    }

    @NonNull
    public static NavDirections actionAddIntercomFragmentToApplyByAddressFragment() {
        return new ActionOnlyNavDirections(R.id.action_addIntercomFragment_to_applyByAddressFragment);
    }

    @NonNull
    public static NavDirections actionAddIntercomFragmentToReaderQRFragment() {
        return new ActionOnlyNavDirections(R.id.action_addIntercomFragment_to_readerQRFragment);
    }

    /**
     * Also argument-free, so any status the target screen shows cannot come from this action's
     * Bundle.
     */
    @NonNull
    public static NavDirections actionAddIntercomFragmentToAccessStatusFragment() {
        return new ActionOnlyNavDirections(R.id.action_addIntercomFragment_to_accessStatusFragment);
    }

    /**
     * From here on, each method is a pure forward to NavMainDirections, so code on this screen can
     * reach the global routes through this one class.
     */
    @NonNull
    public static NavDirections actionGlobalSplashFragment2() {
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

    /**
     * constractNum and personalKey are forwarded as given; the specific ActionGlobalMainFragment
     * type is returned so callers keep its own members.
     */
    @NonNull
    public static NavMainDirections.ActionGlobalMainFragment actionGlobalMainFragment(
            String constractNum, String personalKey) {
        return NavMainDirections.actionGlobalMainFragment(constractNum, personalKey);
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

    /**
     * deviceId is passed through unchecked; zero or negative values reach NavMainDirections
     * unchanged.
     */
    @NonNull
    public static NavMainDirections.ActionGlobalDeviceDetailsFragment actionGlobalDeviceDetailsFragment(
            int deviceId) {
        return NavMainDirections.actionGlobalDeviceDetailsFragment(deviceId);
    }

    @NonNull
    public static NavMainDirections.ActionGlobalAccessMainFragment actionGlobalAccessMainFragment() {
        return NavMainDirections.actionGlobalAccessMainFragment();
    }

    @NonNull
    public static NavDirections actionGlobalUcamsAddCameraFragment() {
        return NavMainDirections.actionGlobalUcamsAddCameraFragment();
    }

    /**
     * The Barrier reference is handed on without copying or checking, despite the
     * ActionMainFragment prefix on the name.
     */
    @NonNull
    public static NavMainDirections.ActionMainFragmentToBarrierTemporaryKeysFragment actionMainFragmentToBarrierTemporaryKeysFragment(
            Barrier barrier) {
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

    /**
     * meterId is forwarded unchanged, null included, with no validation on this side.
     */
    @NonNull
    public static NavMainDirections.ActionGlobalMeterCorrectionFragment actionGlobalMeterCorrectionFragment(
            String meterId) {
        return NavMainDirections.actionGlobalMeterCorrectionFragment(meterId);
    }

    @NonNull
    public static NavDirections actionGlobalPartnersWebViewFragment() {
        return NavMainDirections.actionGlobalPartnersWebViewFragment();
    }

    @NonNull
    public static NavDirections actionGlobalInvoicesListFragment() {
        return NavMainDirections.actionGlobalInvoicesListFragment();
    }

    /**
     * Named without the Global prefix, but delegated in the same way as the routes around it.
     */
    @NonNull
    public static NavDirections actionAccountsWithAccessFragment() {
        return NavMainDirections.actionAccountsWithAccessFragment();
    }

    @NonNull
    public static NavDirections actionGlobalAgreementsFragment() {
        return NavMainDirections.actionGlobalAgreementsFragment();
    }
}
