/*
 * Gives the tenant plea creation screen access to the app-wide navigation actions defined on
 * NavMainDirections. Every method forwards to the same-named NavMainDirections method and passes
 * its arguments on unchanged, so behaviour and any argument checks come from NavMainDirections.
 * The class holds no state and cannot be instantiated; callers use the static methods and hand the
 * returned directions to the navigation component. None of the actions here is specific to this
 * screen.
 */
package ru.sybetra.smarthome.ourHouse.presentation.screens.tenantPlea.create;

import androidx.navigation.NavDirections;

import ru.sybetra.smarthome.NavMainDirections;
import ru.sybetra.smarthome.deviceEvents.presentation.model.DeviceEventInfoArgs;
import ru.sybetra.smarthome.ourHouse.presentation.models.TenantPleaUi;
import ru.sybetra.ucamsmodule.Models.Barrier.Barrier;

public class CreateTenantPleaFragmentDirections {
    /**
     * Private so the class serves only as a holder of static factory methods.
     */
    private CreateTenantPleaFragmentDirections() {
    }

    /**
     * Parameterless actions like this one return plain NavDirections, since they carry no
     * arguments to set.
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
     * Returns the concrete action type rather than plain NavDirections, so callers keep that
     * type's own members; tenantPlea goes through without any null check here.
     */
    public static NavMainDirections.ActionMainFragmentToOurHouseTenantPleaInfoFragment actionMainFragmentToOurHouseTenantPleaInfoFragment(
            TenantPleaUi tenantPlea) {
        return NavMainDirections.actionMainFragmentToOurHouseTenantPleaInfoFragment(tenantPlea);
    }

    public static NavDirections actionGlobalUcamsPaymentFragment() {
        return NavMainDirections.actionGlobalUcamsPaymentFragment();
    }

    /**
     * Both Strings are forwarded in the order message then notification; swapping them at a call
     * site still compiles, so the order must be kept by hand.
     */
    public static NavMainDirections.ActionGlobalMainFragment actionGlobalMainFragment(String message,
            String notification) {
        return NavMainDirections.actionGlobalMainFragment(message, notification);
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
     * Takes no parameters yet still returns the concrete action type, unlike the plain
     * parameterless actions.
     */
    public static NavMainDirections.ActionGlobalAccessMainFragment actionGlobalAccessMainFragment() {
        return NavMainDirections.actionGlobalAccessMainFragment();
    }

    public static NavDirections actionGlobalUcamsAddCameraFragment() {
        return NavMainDirections.actionGlobalUcamsAddCameraFragment();
    }

    /**
     * The Barrier reaches NavMainDirections unchanged; this method neither copies nor checks it.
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

    /**
     * Like the access main action, it returns its concrete type although it takes no parameters.
     */
    public static NavMainDirections.ActionGlobalStoryDialogFragment actionGlobalStoryDialogFragment() {
        return NavMainDirections.actionGlobalStoryDialogFragment();
    }

    /**
     * Forwards the single DeviceEventInfoArgs object as is, so all event details travel inside
     * that one value.
     */
    public static NavMainDirections.ActionGlobalDeviceEventInfoFragment actionGlobalDeviceEventInfoFragment(
            DeviceEventInfoArgs args) {
        return NavMainDirections.actionGlobalDeviceEventInfoFragment(args);
    }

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
     * The flag is forwarded as given, and being a primitive it can never be null.
     */
    public static NavMainDirections.ActionGlobalShareResultFragment actionGlobalShareResultFragment(
            boolean isConnectToTenant) {
        return NavMainDirections.actionGlobalShareResultFragment(isConnectToTenant);
    }

    /**
     * Last of the forwarded global actions; adding a global action to NavMainDirections does not
     * add it here by itself.
     */
    public static NavDirections actionGlobalNeedLoginDialogFragment() {
        return NavMainDirections.actionGlobalNeedLoginDialogFragment();
    }
}
