/*
 * Supplies the apply-by-address screen's navigation actions. One local action leads to the
 * contacts screen and carries arguments; the rest are global forwarders to NavMainDirections. The
 * local action keeps its arguments in a HashMap, lets callers change them through chained setters,
 * and turns them into a Bundle only when getArguments is called, which the navigation controller
 * does on navigate. Its Bundle keys and its false default for hasSybetraOrProvider match what
 * SybetraContactsFragmentArgs.fromBundle expects, so the two classes must change together.
 */
package ru.sybetra.smarthome.access.intercom.addIntercom.byAddress;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.util.HashMap;

import ru.sybetra.smarthome.NavMainDirections;
import ru.sybetra.smarthome.R;
import ru.sybetra.ucamsmodule.Models.Barrier.Barrier;

public class ApplyByAddressFragmentDirections {
    private ApplyByAddressFragmentDirections() {
    }

    /**
     * phone is the only argument the factory requires, because the contacts screen rejects a
     * Bundle without it; hasSybetraOrProvider can be set afterwards on the returned object.
     */
    @NonNull
    public static ActionApplyByAddressFragmentToSybetraContactsFragment actionApplyByAddressFragmentToSybetraContactsFragment(
            String phone) {
        return new ActionApplyByAddressFragmentToSybetraContactsFragment(phone);
    }

    /**
     * The remaining static methods forward to NavMainDirections and return its result unchanged.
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
     * constractNum and personalKey are passed through as given, with no check here.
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

    @NonNull
    public static NavDirections actionAccountsWithAccessFragment() {
        return NavMainDirections.actionAccountsWithAccessFragment();
    }

    @NonNull
    public static NavDirections actionGlobalAgreementsFragment() {
        return NavMainDirections.actionGlobalAgreementsFragment();
    }

    /**
     * Holds the arguments for the contacts screen in a map keyed by argument name. The keys must
     * match those that SybetraContactsFragmentArgs reads, "phone" and "hasSybetraOrProvider".
     */
    public static class ActionApplyByAddressFragmentToSybetraContactsFragment implements NavDirections {
        /**
         * Raw HashMap of boxed values keyed by argument name; the constructor always puts "phone",
         * so that key is present from construction on, possibly with a null value.
         */
        private final HashMap arguments = new HashMap();

        /**
         * Private so instances come only from the static factory of the enclosing class.
         */
        private ActionApplyByAddressFragmentToSybetraContactsFragment(String phone) {
            this.arguments.put("phone", phone);
        }

        /**
         * Returns this so calls chain, e.g.
         * actionApplyByAddressFragmentToSybetraContactsFragment("123").setHasSybetraOrProvider(true);
         * calling it again overwrites the earlier value.
         */
        @NonNull
        public ActionApplyByAddressFragmentToSybetraContactsFragment setHasSybetraOrProvider(
                boolean hasSybetraOrProvider) {
            this.arguments.put("hasSybetraOrProvider", hasSybetraOrProvider);
            return this;
        }

        /**
         * Replaces the phone given to the factory; null is stored as is and later written to the
         * Bundle as a null string.
         */
        @NonNull
        public ActionApplyByAddressFragmentToSybetraContactsFragment setPhone(String phone) {
            this.arguments.put("phone", phone);
            return this;
        }

        /**
         * Builds a fresh Bundle on every call, so changes made through the setters after one call
         * show up in the next.
         */
        @Override
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            // Writes false when the flag was never set, so the receiving screen always finds the
            // key; e.g. an action created with phone "123" alone yields
            // {hasSybetraOrProvider=false, phone="123"}.
            if (arguments.containsKey("hasSybetraOrProvider")) {
                boolean hasSybetraOrProvider = (boolean) arguments.get("hasSybetraOrProvider");
                __result.putBoolean("hasSybetraOrProvider", hasSybetraOrProvider);
            } else {
                __result.putBoolean("hasSybetraOrProvider", false);
            }
            // Since the constructor always stores phone, this branch always runs; a null phone is
            // written as a null string, which fromBundle accepts because it checks only that the
            // key exists.
            if (arguments.containsKey("phone")) {
                String phone = (String) arguments.get("phone");
                __result.putString("phone", phone);
            }
            return __result;
        }

        /**
         * Returns false when the flag was never set, matching the default that getArguments
         * writes.
         */
        @SuppressWarnings("unchecked")
        public boolean getHasSybetraOrProvider() {
            return arguments.containsKey("hasSybetraOrProvider") && (boolean) arguments.get("hasSybetraOrProvider");
        }

        @SuppressWarnings("unchecked")
        public String getPhone() {
            // Returns null only if null was passed as phone to the factory or to setPhone.
            return (String) arguments.get("phone");
        }

        /**
         * Compares flag presence and value, then phone presence and value, then action ID. Two
         * actions made with the same phone, one of them also given setHasSybetraOrProvider(false),
         * are unequal here because the key is in only one map, even though both produce the same
         * Bundle.
         */
        @Override
        @SuppressWarnings("unchecked")
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionApplyByAddressFragmentToSybetraContactsFragment that = (ActionApplyByAddressFragmentToSybetraContactsFragment) object;
            if (arguments.containsKey("hasSybetraOrProvider") != that.arguments.containsKey("hasSybetraOrProvider")) {
                return false;
            }
            if (getHasSybetraOrProvider() != that.getHasSybetraOrProvider()) {
                return false;
            }
            if (arguments.containsKey("phone") != that.arguments.containsKey("phone")) {
                return false;
            }
            if (getPhone() != null ? !getPhone().equals(that.getPhone()) : that.getPhone() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        /**
         * Mixes flag, phone hash and action ID by the usual multiply-by-31 scheme; with the flag
         * true and phone null: 31*1+1 = 32, then 31*32+0 = 992, then 31*992 + actionId = 30752 +
         * actionId. Flag presence is not mixed in, so the two objects equals tells apart above can
         * share a hash, which the equals and hashCode contract allows.
         */
        @Override
        public int hashCode() {
            int __result = 1;
            __result = 31 * __result + (getHasSybetraOrProvider() ? 1 : 0);
            __result = 31 * __result + (getPhone() != null ? getPhone().hashCode() : 0);
            __result = 31 * __result + getActionId();
            return __result;
        }

        /**
         * Prints the getter values, so an unset flag shows as false.
         */
        @Override
        public String toString() {
            return "ActionApplyByAddressFragmentToSybetraContactsFragment(actionId=" + getActionId() + "){"
                    + "hasSybetraOrProvider=" + getHasSybetraOrProvider()
                    + ", phone=" + getPhone()
                    + "}";
        }

        /**
         * Fixed R.id constant; the navigation graph must define this action on the
         * apply-by-address destination for navigation to succeed.
         */
        @Override
        public int getActionId() {
            return R.id.action_applyByAddressFragment_to_sybetraContactsFragment;
        }
    }
}
