/*
 * Builds the NavDirections objects used to leave the enter-account screen, pairing an action id
 * from R.id with a Bundle of arguments. Four factories create local actions: one with an optional
 * login, one with no arguments, one needing call, phone and reqId strings, and one needing login
 * and open_page. All other factories forward unchanged to NavMainDirections. Each nested class
 * stores its arguments in a private map, fills it through the constructor and setters with null
 * checks, and copies it into a fresh Bundle each time getArguments is called; the navigation
 * controller reads that Bundle when it performs the action.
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
 * Static factories only; the private constructor prevents instances.
 */
public class SplashEnterAccFragmentDirections {
    private SplashEnterAccFragmentDirections() {
    }

    /**
     * Takes no parameters because login is optional for this action. Call setLogin on the result
     * to supply it; otherwise the destination receives the default described at getArguments
     * below.
     */
    @NonNull
    public static ActionSplashEnterAccFragmentToSplashEnterPassFragment actionSplashEnterAccFragmentToSplashEnterPassFragment() {
        return new ActionSplashEnterAccFragmentToSplashEnterPassFragment();
    }

    /**
     * Has no arguments, so the returned object's Bundle is empty.
     */
    @NonNull
    public static NavDirections actionSplashEnterAccFragmentToSplashSmsAuthFragment() {
        return new ActionOnlyNavDirections(R.id.action_splashEnterAccFragment_to_splashSmsAuthFragment);
    }

    /**
     * All three strings are required and are checked in the order call, phone, reqId; the first
     * null found throws IllegalArgumentException naming that argument.
     */
    @NonNull
    public static ActionSplashEnterAccFragmentToSplashPhoneFragment actionSplashEnterAccFragmentToSplashPhoneFragment(@NonNull String call, @NonNull String phone, @NonNull String reqId) {
        return new ActionSplashEnterAccFragmentToSplashPhoneFragment(call, phone, reqId);
    }

    /**
     * Needs both login and open_page, and uses the action_splashEnterAccFragment_to_mainFragment
     * id, so it is distinct from the global main action returned further down.
     */
    @NonNull
    public static ActionSplashEnterAccFragmentToMainFragment actionSplashEnterAccFragmentToMainFragment(@NonNull String login, @NonNull String openPage) {
        return new ActionSplashEnterAccFragmentToMainFragment(login, openPage);
    }

    /**
     * Every factory from here to the nested classes calls the same-named NavMainDirections method
     * and returns its result unchanged, so arguments for these global actions are handled there.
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
     * Its parameters mirror the local main action above, but the object comes from
     * NavMainDirections and carries that class's type and action id.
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

    /**
     * deviceId is a primitive int, so unlike the String parameters it cannot be null and is passed
     * through as is.
     */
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
     * Directions to the password screen. The private constructor sets nothing, so the map starts
     * empty and login is present only after setLogin.
     */
    public static class ActionSplashEnterAccFragmentToSplashEnterPassFragment implements NavDirections {
        /**
         * Holds at most the key "login"; whether that key is present is how the class tells an
         * unset login from a set one.
         */
        private final HashMap arguments = new HashMap();

        private ActionSplashEnterAccFragmentToSplashEnterPassFragment() {
        }

        /**
         * Stores login and returns this for chaining; null throws, so once the login key is
         * present it always maps to a non-null String.
         */
        @NonNull
        public ActionSplashEnterAccFragmentToSplashEnterPassFragment setLogin(@NonNull String login) {
            if (login == null) {
                throw new IllegalArgumentException("Argument \"login\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("login", login);
            return this;
        }

        @Override // androidx.navigation.NavDirections
        public int getActionId() {
            return R.id.action_splashEnterAccFragment_to_splashEnterPassFragment;
        }

        @Override // androidx.navigation.NavDirections
        @SuppressLint({"RestrictedApi"})
        @NonNull
        public Bundle getArguments() {
            // When login was never set, the Bundle still gets a "login" entry holding the literal
            // text "null" rather than a Java null, so the receiver always finds the key.
            Bundle __result = new Bundle();
            if (this.arguments.containsKey("login")) {
                __result.putString("login", (String) this.arguments.get("login"));
            } else {
                __result.putString("login", "null");
            }
            return __result;
        }

        /**
         * Returns Java null when setLogin has not been called; the text "null" appears only in the
         * Bundle.
         */
        @NonNull
        public String getLogin() {
            return (String) this.arguments.get("login");
        }

        /**
         * Two unset instances compare equal. An unset instance and a set one differ at the
         * containsKey check, before any values are compared.
         */
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionSplashEnterAccFragmentToSplashEnterPassFragment that = (ActionSplashEnterAccFragmentToSplashEnterPassFragment) object;
            if (this.arguments.containsKey("login") != that.arguments.containsKey("login")) {
                return false;
            }
            if (getLogin() != null ? !getLogin().equals(that.getLogin()) : that.getLogin() != null) {
                return false;
            }
            return getActionId() == that.getActionId();
        }

        public int hashCode() {
            // With login unset, the login term is 0, giving (0 + 31) * 31 + actionId = 961 +
            // actionId; a set login adds 31 times its hash, and int overflow wraps.
            return (((getLogin() != null ? getLogin().hashCode() : 0) + 31) * 31) + getActionId();
        }

        public String toString() {
            return "ActionSplashEnterAccFragmentToSplashEnterPassFragment(actionId=" + getActionId() + "){login=" + getLogin() + "}";
        }
    }

    /**
     * Directions to the phone screen. The factory requires all three arguments, so the map always
     * holds "call", "phone" and "reqId" with non-null values.
     */
    public static class ActionSplashEnterAccFragmentToSplashPhoneFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        /**
         * Each value is stored right after its own check, so if a later argument is null the
         * earlier ones were already put, but the exception stops the object from reaching the
         * caller.
         */
        private ActionSplashEnterAccFragmentToSplashPhoneFragment(@NonNull String call, @NonNull String phone, @NonNull String reqId) {
            if (call == null) {
                throw new IllegalArgumentException("Argument \"call\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("call", call);
            if (phone == null) {
                throw new IllegalArgumentException("Argument \"phone\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("phone", phone);
            if (reqId == null) {
                throw new IllegalArgumentException("Argument \"reqId\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("reqId", reqId);
        }

        /**
         * This setter and the next two each replace one value and return this, e.g.
         * directions.setPhone(p).setReqId(r); passing null throws and leaves the old value in
         * place.
         */
        @NonNull
        public ActionSplashEnterAccFragmentToSplashPhoneFragment setCall(@NonNull String call) {
            if (call == null) {
                throw new IllegalArgumentException("Argument \"call\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("call", call);
            return this;
        }

        @NonNull
        public ActionSplashEnterAccFragmentToSplashPhoneFragment setPhone(@NonNull String phone) {
            if (phone == null) {
                throw new IllegalArgumentException("Argument \"phone\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("phone", phone);
            return this;
        }

        @NonNull
        public ActionSplashEnterAccFragmentToSplashPhoneFragment setReqId(@NonNull String reqId) {
            if (reqId == null) {
                throw new IllegalArgumentException("Argument \"reqId\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("reqId", reqId);
            return this;
        }

        @Override // androidx.navigation.NavDirections
        public int getActionId() {
            return R.id.action_splashEnterAccFragment_to_splashPhoneFragment;
        }

        @Override // androidx.navigation.NavDirections
        @SuppressLint({"RestrictedApi"})
        @NonNull
        public Bundle getArguments() {
            // Copies each of the three keys only if it is present; since the constructor puts all
            // three and nothing removes them, the Bundle always carries all three as Strings.
            Bundle __result = new Bundle();
            if (this.arguments.containsKey("call")) {
                __result.putString("call", (String) this.arguments.get("call"));
            }
            if (this.arguments.containsKey("phone")) {
                __result.putString("phone", (String) this.arguments.get("phone"));
            }
            if (this.arguments.containsKey("reqId")) {
                __result.putString("reqId", (String) this.arguments.get("reqId"));
            }
            return __result;
        }

        @NonNull
        public String getCall() {
            return (String) this.arguments.get("call");
        }

        @NonNull
        public String getPhone() {
            return (String) this.arguments.get("phone");
        }

        @NonNull
        public String getReqId() {
            return (String) this.arguments.get("reqId");
        }

        /**
         * Checks presence and then value for call, phone and reqId in that order, returns false at
         * the first mismatch, and finally compares action ids.
         */
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionSplashEnterAccFragmentToSplashPhoneFragment that = (ActionSplashEnterAccFragmentToSplashPhoneFragment) object;
            if (this.arguments.containsKey("call") != that.arguments.containsKey("call")) {
                return false;
            }
            if (getCall() != null ? !getCall().equals(that.getCall()) : that.getCall() != null) {
                return false;
            }
            if (this.arguments.containsKey("phone") != that.arguments.containsKey("phone")) {
                return false;
            }
            if (getPhone() != null ? !getPhone().equals(that.getPhone()) : that.getPhone() != null) {
                return false;
            }
            if (this.arguments.containsKey("reqId") != that.arguments.containsKey("reqId")) {
                return false;
            }
            if (getReqId() != null ? !getReqId().equals(that.getReqId()) : that.getReqId() != null) {
                return false;
            }
            return getActionId() == that.getActionId();
        }

        public int hashCode() {
            // Uses the same 31-multiplier fold over call, phone, reqId and the action id; with
            // string hashes 1, 2 and 3 it gives (994 * 31 + 3) * 31 + actionId = 30817 * 31 +
            // actionId = 955327 + actionId.
            return (((((((getCall() != null ? getCall().hashCode() : 0) + 31) * 31) + (getPhone() != null ? getPhone().hashCode() : 0)) * 31) + (getReqId() != null ? getReqId().hashCode() : 0)) * 31) + getActionId();
        }

        public String toString() {
            // Includes the call, phone and reqId values verbatim, so the full phone string appears
            // wherever this text is printed.
            return "ActionSplashEnterAccFragmentToSplashPhoneFragment(actionId=" + getActionId() + "){call=" + getCall() + ", phone=" + getPhone() + ", reqId=" + getReqId() + "}";
        }
    }

    /**
     * Directions to the main screen from here; works like the phone action, but with the two
     * required keys "login" and "open_page".
     */
    public static class ActionSplashEnterAccFragmentToMainFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        /**
         * login is checked and stored before open_page is checked, so a null open_page throws with
         * login already in the map of an object that is then discarded.
         */
        private ActionSplashEnterAccFragmentToMainFragment(@NonNull String login, @NonNull String open_page) {
            if (login == null) {
                throw new IllegalArgumentException("Argument \"login\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("login", login);
            if (open_page == null) {
                throw new IllegalArgumentException("Argument \"open_page\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("open_page", open_page);
        }

        @NonNull
        public ActionSplashEnterAccFragmentToMainFragment setLogin(@NonNull String login) {
            if (login == null) {
                throw new IllegalArgumentException("Argument \"login\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("login", login);
            return this;
        }

        @NonNull
        public ActionSplashEnterAccFragmentToMainFragment setOpenPage(@NonNull String open_page) {
            if (open_page == null) {
                throw new IllegalArgumentException("Argument \"open_page\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("open_page", open_page);
            return this;
        }

        @Override // androidx.navigation.NavDirections
        public int getActionId() {
            return R.id.action_splashEnterAccFragment_to_mainFragment;
        }

        @Override // androidx.navigation.NavDirections
        @SuppressLint({"RestrictedApi"})
        @NonNull
        public Bundle getArguments() {
            // The constructor put both keys, so both always reach the Bundle and the containsKey
            // guards never skip anything here.
            Bundle __result = new Bundle();
            if (this.arguments.containsKey("login")) {
                __result.putString("login", (String) this.arguments.get("login"));
            }
            if (this.arguments.containsKey("open_page")) {
                __result.putString("open_page", (String) this.arguments.get("open_page"));
            }
            return __result;
        }

        @NonNull
        public String getLogin() {
            return (String) this.arguments.get("login");
        }

        @NonNull
        public String getOpenPage() {
            return (String) this.arguments.get("open_page");
        }

        /**
         * Equal only for the same class with matching login, open_page and action id; the action
         * id is the same constant for every instance.
         */
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionSplashEnterAccFragmentToMainFragment that = (ActionSplashEnterAccFragmentToMainFragment) object;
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
            // Folds as ((loginHash + 31) * 31 + openPageHash) * 31 + actionId; with hashes 1 and 2
            // that is (32 * 31 + 2) * 31 + actionId = 30814 + actionId.
            return (((((getLogin() != null ? getLogin().hashCode() : 0) + 31) * 31) + (getOpenPage() != null ? getOpenPage().hashCode() : 0)) * 31) + getActionId();
        }

        public String toString() {
            return "ActionSplashEnterAccFragmentToMainFragment(actionId=" + getActionId() + "){login=" + getLogin() + ", openPage=" + getOpenPage() + "}";
        }
    }
}
