/*
 * Builds the NavDirections objects that a navigation controller uses to leave the select-account
 * screen, each pairing an action id from R.id with a Bundle of arguments. Two static factories
 * create actions local to this screen: one carries login and open_page strings, and one carries no
 * arguments. Every other factory forwards unchanged to NavMainDirections, so the same global
 * actions can be reached from here. The nested class keeps its arguments in a map, filled in the
 * constructor and by setters, and copies them into a fresh Bundle whenever getArguments is called.
 */
package ru.sybetra.smarthome.splash.presenter;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.util.HashMap;

import ru.sybetra.smarthome.NavMainDirections;
import ru.sybetra.smarthome.R;
import ru.sybetra.ucamsmodule.Models.Barrier.Barrier;

/**
 * Holds only static factories; the private constructor stops anyone from creating an instance.
 */
public class SelectAccountFragmentDirections {
    private SelectAccountFragmentDirections() {
    }

    /**
     * Returns the concrete nested type rather than NavDirections, so callers can still chain
     * setLogin or setOpenPage before navigating; a null in either argument throws
     * IllegalArgumentException from the constructor.
     */
    @NonNull
    public static ActionSelectAccountFragmentToMainFragment actionSelectAccountFragmentToMainFragment(@NonNull String login, @NonNull String openPage) {
        return new ActionSelectAccountFragmentToMainFragment(login, openPage);
    }

    /**
     * Carries no arguments, so getArguments on the returned object yields an empty Bundle and only
     * the action id matters.
     */
    @NonNull
    public static NavDirections actionSelectAccountFragmentToSplashEnterAccFragment() {
        return new ActionOnlyNavDirections(R.id.action_selectAccountFragment_to_splashEnterAccFragment);
    }

    /**
     * From here to the end of the static factories, each method returns exactly what the
     * same-named NavMainDirections method returns, so any argument checks or defaults for these
     * actions live there, not in this class.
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
     * Takes the same two strings as the local action at the top, but goes through
     * NavMainDirections and returns its ActionGlobalMainFragment type, so the action id comes from
     * there.
     */
    @NonNull
    public static NavMainDirections.ActionGlobalMainFragment actionGlobalMainFragment(@NonNull String login, @NonNull String open_page) {
        return NavMainDirections.actionGlobalMainFragment(login, open_page);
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
    public static NavMainDirections.ActionGlobalDeviceDetailsFragment actionGlobalDeviceDetailsFragment(int deviceId) {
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
    public static NavMainDirections.ActionMainFragmentToBarrierTemporaryKeysFragment actionMainFragmentToBarrierTemporaryKeysFragment(@NonNull Barrier barrier) {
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
    public static NavMainDirections.ActionGlobalMeterCorrectionFragment actionGlobalMeterCorrectionFragment(@NonNull String meterId) {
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
     * Directions for the local action to the main screen; instances come only from the factory
     * above, because the constructor is private.
     */
    public static class ActionSelectAccountFragmentToMainFragment implements NavDirections {
        /**
         * Keyed by the argument names "login" and "open_page". The constructor puts both and the
         * setters reject null, so both keys are always present with non-null String values.
         */
        private final HashMap arguments = new HashMap();

        /**
         * Checks and stores login before checking open_page, so a null open_page throws after
         * login was already put, but the half-built object is never returned.
         */
        private ActionSelectAccountFragmentToMainFragment(@NonNull String login, @NonNull String open_page) {
            if (login == null) {
                throw new IllegalArgumentException("Argument \"login\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("login", login);
            if (open_page == null) {
                throw new IllegalArgumentException("Argument \"open_page\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("open_page", open_page);
        }

        /**
         * Replaces the stored login and returns this so calls can be chained, e.g. factory(a,
         * b).setLogin(c).setOpenPage(d); a null argument throws and leaves the old value in place.
         */
        @NonNull
        public ActionSelectAccountFragmentToMainFragment setLogin(@NonNull String login) {
            if (login == null) {
                throw new IllegalArgumentException("Argument \"login\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("login", login);
            return this;
        }

        @NonNull
        public ActionSelectAccountFragmentToMainFragment setOpenPage(@NonNull String open_page) {
            if (open_page == null) {
                throw new IllegalArgumentException("Argument \"open_page\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("open_page", open_page);
            return this;
        }

        @Override // androidx.navigation.NavDirections
        public int getActionId() {
            return R.id.action_selectAccountFragment_to_mainFragment;
        }

        @Override // androidx.navigation.NavDirections
        @SuppressLint({"RestrictedApi"})
        @NonNull
        public Bundle getArguments() {
            // A new Bundle is built on every call, so changing it does not change this object;
            // each key is copied only when it is present in the map, which after construction is
            // true for both.
            Bundle __result = new Bundle();
            if (this.arguments.containsKey("login")) {
                __result.putString("login", (String) this.arguments.get("login"));
            }
            if (this.arguments.containsKey("open_page")) {
                __result.putString("open_page", (String) this.arguments.get("open_page"));
            }
            return __result;
        }

        /**
         * Reads straight from the map with a cast and no default value.
         */
        @NonNull
        public String getLogin() {
            return (String) this.arguments.get("login");
        }

        @NonNull
        public String getOpenPage() {
            return (String) this.arguments.get("open_page");
        }

        /**
         * Two instances are equal only when they are the same class, agree on which keys are
         * present, hold equal values for each key, and share the action id.
         */
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionSelectAccountFragmentToMainFragment that = (ActionSelectAccountFragmentToMainFragment) object;
            if (this.arguments.containsKey("login") != that.arguments.containsKey("login")) {
                return false;
            }
            if (getLogin() != null ? !getLogin().equals(that.getLogin()) : that.getLogin() != null) {
                return false;
            }
            if (this.arguments.containsKey("open_page") != that.arguments.containsKey("open_page")) {
                return false;
            }
            if (getOpenPage() != null ? !getOpenPage().equals(that.getOpenPage()) : that.getOpenPage() != null) {
                return false;
            }
            return getActionId() == that.getActionId();
        }

        public int hashCode() {
            // Folds login, open_page and the action id with multiplier 31, and int overflow wraps;
            // with string hashes 1 and 2 the result is ((1 + 31) * 31 + 2) * 31 + actionId = 994 *
            // 31 + actionId = 30814 + actionId.
            return (((((getLogin() != null ? getLogin().hashCode() : 0) + 31) * 31) + (getOpenPage() != null ? getOpenPage().hashCode() : 0)) * 31) + getActionId();
        }

        public String toString() {
            // Includes both stored values verbatim, so the full login appears wherever this text
            // is printed or logged.
            return "ActionSelectAccountFragmentToMainFragment(actionId=" + getActionId() + "){login=" + getLogin() + ", openPage=" + getOpenPage() + "}";
        }
    }
}
