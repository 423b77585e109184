/*
 * Builds navigation actions for the handset-info entry screen: one local action that carries a
 * StartHandsetCallArgs value to the handset call graph, and static forwarders that return
 * NavMainDirections' app-wide actions unchanged. The local action keeps its argument in a map and
 * rejects null both at construction and in the setter. It turns the map into a Bundle only when
 * getArguments is called. Equality and hashing combine the stored argument with the fixed action
 * id, so two actions built from equal arguments compare equal.
 */
package ru.sybetra.smarthome.access.intercom.addIntercom.byHandset.enterAddress.presentation;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import ru.sybetra.smarthome.NavMainDirections;
import ru.sybetra.smarthome.R;
import ru.sybetra.smarthome.access.intercom.addIntercom.byHandset.startCall.presentation.model.StartHandsetCallArgs;
import ru.sybetra.ucamsmodule.Models.Barrier.Barrier;

public class EnterHandsetInfoFragmentDirections {
    /**
     * Private constructor: the class is only a holder for static factory methods.
     */
    private EnterHandsetInfoFragmentDirections() {
    }

    /**
     * The only way to obtain the local action, since its constructor is private; handsetInfo must
     * be non-null or the constructor throws IllegalArgumentException.
     */
    @NonNull
    public static ActionEnterHandsetInfoFragmentToHandsetCallGraph actionEnterHandsetInfoFragmentToHandsetCallGraph(
            @NonNull StartHandsetCallArgs handsetInfo) {
        return new ActionEnterHandsetInfoFragmentToHandsetCallGraph(handsetInfo);
    }

    /**
     * From here down, each method returns the identically named NavMainDirections action without
     * adding or checking anything.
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

    public static NavMainDirections.ActionGlobalMainFragment actionGlobalMainFragment(
            String serviceName, String keyServiceName) {
        return NavMainDirections.actionGlobalMainFragment(serviceName, keyServiceName);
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

    public static NavMainDirections.ActionGlobalDeviceDetailsFragment actionGlobalDeviceDetailsFragment(
            int barrierId) {
        return NavMainDirections.actionGlobalDeviceDetailsFragment(barrierId);
    }

    public static NavMainDirections.ActionGlobalAccessMainFragment actionGlobalAccessMainFragment() {
        return NavMainDirections.actionGlobalAccessMainFragment();
    }

    public static NavDirections actionGlobalUcamsAddCameraFragment() {
        return NavMainDirections.actionGlobalUcamsAddCameraFragment();
    }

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

    public static NavMainDirections.ActionGlobalMeterCorrectionFragment actionGlobalMeterCorrectionFragment(
            String email) {
        return NavMainDirections.actionGlobalMeterCorrectionFragment(email);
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

    /**
     * NavDirections implementation that pairs the handset-call action id with its one argument;
     * setHandsetInfo can change an instance after creation, and that changes what equals and
     * hashCode return.
     */
    public static class ActionEnterHandsetInfoFragmentToHandsetCallGraph implements NavDirections {
        /**
         * Keys are argument names; the raw HashMap stores values as Object, and casts are applied
         * on read.
         */
        private final HashMap arguments = new HashMap();

        private ActionEnterHandsetInfoFragmentToHandsetCallGraph(
                @NonNull StartHandsetCallArgs handsetInfo) {
            // Checked at runtime because @NonNull is only an annotation; a null here fails at once
            // rather than later, when the Bundle is built.
            if (handsetInfo == null) {
                throw new IllegalArgumentException("Argument \"handsetInfo\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("handsetInfo", handsetInfo);
        }

        @NonNull
        public ActionEnterHandsetInfoFragmentToHandsetCallGraph setHandsetInfo(
                @NonNull StartHandsetCallArgs handsetInfo) {
            if (handsetInfo == null) {
                throw new IllegalArgumentException("Argument \"handsetInfo\" is marked as non-null but was passed a null value.");
            }
            // Replaces the previous value under the same key; returning this lets calls chain onto
            // the factory result.
            this.arguments.put("handsetInfo", handsetInfo);
            return this;
        }

        @SuppressWarnings("unchecked")
        @Override
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            // The constructor always stores this key, so this branch runs for every instance built
            // through the factory.
            if (arguments.containsKey("handsetInfo")) {
                StartHandsetCallArgs handsetInfo = (StartHandsetCallArgs) arguments.get("handsetInfo");
                // The branch is chosen by the interfaces declared by the StartHandsetCallArgs
                // class, not by the stored object; a null value also takes the Parcelable path and
                // stores a null entry under the key.
                if (Parcelable.class.isAssignableFrom(StartHandsetCallArgs.class) || handsetInfo == null) {
                    __result.putParcelable("handsetInfo", Parcelable.class.cast(handsetInfo));
                } else if (Serializable.class.isAssignableFrom(StartHandsetCallArgs.class)) {
                    __result.putSerializable("handsetInfo", Serializable.class.cast(handsetInfo));
                } else {
                    // Reached only if the type implements neither interface, so the failure shows
                    // up when the arguments are requested, not when the action is created.
                    throw new UnsupportedOperationException(StartHandsetCallArgs.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            return __result;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public StartHandsetCallArgs getHandsetInfo() {
            // Reads straight from the map without a containsKey check; the cast holds because only
            // StartHandsetCallArgs values are ever put under this key.
            return (StartHandsetCallArgs) arguments.get("handsetInfo");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }

            ActionEnterHandsetInfoFragmentToHandsetCallGraph that = (ActionEnterHandsetInfoFragmentToHandsetCallGraph) object;
            // Compares whether the key is present first, so an action lacking the argument never
            // equals one that has it, even when both getters would return null.
            if (arguments.containsKey("handsetInfo") != that.arguments.containsKey("handsetInfo")) {
                return false;
            }
            // Null-safe comparison that delegates to StartHandsetCallArgs.equals, so equal values
            // match even when they are different objects.
            if (getHandsetInfo() != null ? !getHandsetInfo().equals(that.getHandsetInfo()) : that.getHandsetInfo() != null) {
                return false;
            }
            // Two objects of this class always return the same resource id here, so in practice
            // equality rests on the handsetInfo comparison.
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            // Starts at 1 and mixes in each field with multiplier 31; for example, a null argument
            // (0) and an action id A give 31 * (31 * 1 + 0) + A = 961 + A.
            result = 31 * result + (getHandsetInfo() != null ? getHandsetInfo().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            // Includes the action id and the argument's own toString output.
            return "ActionEnterHandsetInfoFragmentToHandsetCallGraph(actionId=" + getActionId() + "){"
                    + "handsetInfo=" + getHandsetInfo()
                    + "}";
        }

        @Override
        public int getActionId() {
            // Fixed resource id of this action in the navigation graph; the navigation controller
            // uses it to find the target destination.
            return R.id.action_enterHandsetInfoFragment_to_handsetCallGraph;
        }
    }
}
