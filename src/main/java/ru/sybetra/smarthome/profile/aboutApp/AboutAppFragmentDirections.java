/*
 * Gives the about-app screen a set of static factories that each return a NavDirections for a
 * destination in the main navigation graph. Every method forwards straight to the method of the
 * same name in NavMainDirections, so this class holds no state and adds no logic. The action id
 * and any argument values come entirely from that class. A caller hands the returned object to a
 * navigation controller to make the move, and the methods can be called in any order and any
 * number of times.
 */
package ru.sybetra.smarthome.profile.aboutApp;

import androidx.navigation.NavDirections;

import ru.sybetra.smarthome.NavMainDirections;
import ru.sybetra.smarthome.deviceEvents.presentation.model.DeviceEventInfoArgs;
import ru.sybetra.smarthome.ourHouse.presentation.models.TenantPleaUi;
import ru.sybetra.ucamsmodule.Models.Barrier.Barrier;

/**
 * Holds static methods only. The list of shared routes matches the one in
 * ContractListFragmentDirections, so changing a shared destination means changing
 * NavMainDirections, not this class.
 */
public class AboutAppFragmentDirections {
    /**
     * Private so the class is never instantiated, since every member is static.
     */
    private AboutAppFragmentDirections() {
    }

    /**
     * The methods from here on return exactly what NavMainDirections returns for the same name,
     * without wrapping or changing it.
     */
    public static NavDirections actionGlobalSplashFragment2() {
        return NavMainDirections.actionGlobalSplashFragment2();
    }

    public static NavDirections actionGlobalMeterReadingsFragment() {
        return NavMainDirections.actionGlobalMeterReadingsFragment();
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

    /**
     * Passes plea through as-is as the single argument, and returns the specific action type
     * rather than plain NavDirections.
     */
    public static NavMainDirections.ActionMainFragmentToOurHouseTenantPleaInfoFragment actionMainFragmentToOurHouseTenantPleaInfoFragment(
            TenantPleaUi plea) {
        return NavMainDirections.actionMainFragmentToOurHouseTenantPleaInfoFragment(plea);
    }

    public static NavDirections actionGlobalUcamsPaymentFragment() {
        return NavMainDirections.actionGlobalUcamsPaymentFragment();
    }

    /**
     * Forwards both strings as given and in this order, house id first and address name second.
     * Swapping the arguments at a call site would send each value to the other parameter.
     */
    public static NavMainDirections.ActionGlobalMainFragment actionGlobalMainFragment(String houseId,
            String addressName) {
        return NavMainDirections.actionGlobalMainFragment(houseId, addressName);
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

    public static NavDirections actionGlobalFoldersSetting() {
        return NavMainDirections.actionGlobalFoldersSetting();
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
     * Takes no argument but still returns the specific action class rather than NavDirections, so
     * callers keep whatever that class offers beyond the interface.
     */
    public static NavMainDirections.ActionGlobalAccessMainFragment actionGlobalAccessMainFragment() {
        return NavMainDirections.actionGlobalAccessMainFragment();
    }

    public static NavDirections actionGlobalUcamsAddCameraFragment() {
        return NavMainDirections.actionGlobalUcamsAddCameraFragment();
    }

    /**
     * Forwards the barrier object as the only argument of the temporary-keys action.
     */
    public static NavMainDirections.ActionMainFragmentToBarrierTemporaryKeysFragment actionMainFragmentToBarrierTemporaryKeysFragment(
            Barrier barrier) {
        return NavMainDirections.actionMainFragmentToBarrierTemporaryKeysFragment(barrier);
    }

    public static NavDirections actionGlobalToSearchAddressFragment() {
        return NavMainDirections.actionGlobalToSearchAddressFragment();
    }

    public static NavDirections actionGlobalFavouriteSelectionFragment() {
        return NavMainDirections.actionGlobalFavouriteSelectionFragment();
    }

    public static NavDirections actionGlobalPartnersWebViewFragment() {
        return NavMainDirections.actionGlobalPartnersWebViewFragment();
    }

    public static NavDirections actionGlobalInvoicesListFragment() {
        return NavMainDirections.actionGlobalInvoicesListFragment();
    }

    public static NavDirections actionAccountsWithAccessFragment() {
        return NavMainDirections.actionAccountsWithAccessFragment();
    }

    public static NavDirections actionGlobalAgreementsFragment() {
        return NavMainDirections.actionGlobalAgreementsFragment();
    }

    public static NavDirections actionGlobalCountrySelectFragment() {
        return NavMainDirections.actionGlobalCountrySelectFragment();
    }

    public static NavMainDirections.ActionGlobalStoryDialogFragment actionGlobalStoryDialogFragment() {
        return NavMainDirections.actionGlobalStoryDialogFragment();
    }

    /**
     * Forwards the args object whole; what it contains is defined by DeviceEventInfoArgs, not
     * here.
     */
    public static NavMainDirections.ActionGlobalDeviceEventInfoFragment actionGlobalDeviceEventInfoFragment(
            DeviceEventInfoArgs args) {
        return NavMainDirections.actionGlobalDeviceEventInfoFragment(args);
    }

    /**
     * The map destinations come as two separate actions, and the caller chooses which one to use.
     */
    public static NavDirections actionGlobalGoogleMapFragment() {
        return NavMainDirections.actionGlobalGoogleMapFragment();
    }

    public static NavDirections actionGlobalOsmFragment() {
        return NavMainDirections.actionGlobalOsmFragment();
    }

    public static NavDirections actionGlobalSupportFragment() {
        return NavMainDirections.actionGlobalSupportFragment();
    }

    public static NavDirections actionGlobalAppSettingsFragment() {
        return NavMainDirections.actionGlobalAppSettingsFragment();
    }

    public static NavDirections actionGlobalLanguageFragment() {
        return NavMainDirections.actionGlobalLanguageFragment();
    }

    public static NavDirections actionGlobalUrlViewerFragment() {
        return NavMainDirections.actionGlobalUrlViewerFragment();
    }

    /**
     * The success flag is the only argument, so the result screen gets whichever true or false
     * value the caller picked.
     */
    public static NavMainDirections.ActionGlobalShareResultFragment actionGlobalShareResultFragment(
            boolean success) {
        return NavMainDirections.actionGlobalShareResultFragment(success);
    }

    public static NavDirections actionGlobalNeedLoginDialogFragment() {
        return NavMainDirections.actionGlobalNeedLoginDialogFragment();
    }
}
