/*
 * Collects the navigation actions available from the change-address screen. The first method
 * builds this screen's own action to the add-address screen as an ActionOnlyNavDirections with no
 * arguments. Every other method returns the matching global action from NavMainDirections
 * unchanged. A caller passes the result to a NavController; the typed actions returned for
 * argument-carrying destinations let the caller change those arguments before navigating.
 */
package ru.sybetra.smarthome.services.telemetryNew.addresses;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import ru.sybetra.smarthome.NavMainDirections;
import ru.sybetra.smarthome.R;
import ru.sybetra.ucamsmodule.Models.Barrier.Barrier;

/**
 * Holds only static factories, so callers use the class name and never create an instance.
 */
public class ChangeAddressFragmentDirections {
    /**
     * Private so the class cannot be instantiated.
     */
    private ChangeAddressFragmentDirections() {
    }

    /**
     * The only action defined by this screen itself; it is identified by its resource id alone and
     * carries no arguments.
     */
    @NonNull
    public static NavDirections actionChangeAddressFragmentToAddNewAddressFragment() {
        // ActionOnlyNavDirections returns an empty Bundle as its arguments, so the add-address
        // screen receives nothing from here.
        return new ActionOnlyNavDirections(R.id.action_changeAddressFragment_to_addNewAddressFragment);
    }

    /**
     * From here on each method delegates to NavMainDirections, so its destination and arguments
     * are set in the main graph, not in this class.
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
     * userName and password may both be null; they are handed on unchanged to the main fragment's
     * action.
     */
    @NonNull
    public static NavMainDirections.ActionGlobalMainFragment actionGlobalMainFragment(
            @Nullable String userName, @Nullable String password) {
        return NavMainDirections.actionGlobalMainFragment(userName, password);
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
     * The device id is a required int that the details screen receives as its argument.
     */
    @NonNull
    public static NavMainDirections.ActionGlobalDeviceDetailsFragment actionGlobalDeviceDetailsFragment(
            int device_id) {
        return NavMainDirections.actionGlobalDeviceDetailsFragment(device_id);
    }

    /**
     * Returns the typed action class even though it takes no parameters, so any arguments it
     * declares can be set on the result before navigating.
     */
    @NonNull
    public static NavMainDirections.ActionGlobalAccessMainFragment actionGlobalAccessMainFragment() {
        return NavMainDirections.actionGlobalAccessMainFragment();
    }

    @NonNull
    public static NavDirections actionGlobalUcamsAddCameraFragment() {
        return NavMainDirections.actionGlobalUcamsAddCameraFragment();
    }

    /**
     * barrier must not be null; the action carries it to the temporary-keys screen as its
     * argument.
     */
    @NonNull
    public static NavMainDirections.ActionMainFragmentToBarrierTemporaryKeysFragment
    actionMainFragmentToBarrierTemporaryKeysFragment(@NonNull Barrier barrier) {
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
     * The readings string is nullable and is passed through as the meter correction screen's
     * argument.
     */
    @NonNull
    public static NavMainDirections.ActionGlobalMeterCorrectionFragment
    actionGlobalMeterCorrectionFragment(@Nullable String readings) {
        return NavMainDirections.actionGlobalMeterCorrectionFragment(readings);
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
     * Comes from NavMainDirections like the others even though its name does not contain Global.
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
