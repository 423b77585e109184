/*
 * Provides the navigation actions available from the authorization screen as ready-made
 * NavDirections objects, each carrying an action id and an arguments Bundle, which is what
 * androidx navigation consumes. Two actions are local: one carries a required
 * SmsAuthorizationNavArgs to the SMS splash screen, and the other has no arguments and is
 * identified only by a resource id. Every other factory forwards unchanged to NavMainDirections,
 * so the main graph's global actions can be reached under this screen's class.
 */
package ru.sybetra.smarthome.authorization.fragment;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import ru.sybetra.smarthome.NavMainDirections;
import ru.sybetra.smarthome.R;
import ru.sybetra.smarthome.authorization.model.SmsAuthorizationNavArgs;
import ru.sybetra.smarthome.deviceEvents.presentation.model.DeviceEventInfoArgs;
import ru.sybetra.smarthome.ourHouse.presentation.models.TenantPleaUi;
import ru.sybetra.ucamsmodule.Models.Barrier.Barrier;

public class AuthorizationFragmentDirections {
    /**
     * Private constructor, because the class only holds static factories and is never
     * instantiated.
     */
    private AuthorizationFragmentDirections() {
    }

    @NonNull
    public static ActionAuthorizationFragmentToSplashSmsAuthFragment actionAuthorizationFragmentToSplashSmsAuthFragment(
            @NonNull SmsAuthorizationNavArgs smsFragmentArg) {
        // The null check runs in the action's constructor, so passing null throws
        // IllegalArgumentException from this call.
        return new ActionAuthorizationFragmentToSplashSmsAuthFragment(smsFragmentArg);
    }

    @NonNull
    public static NavDirections actionAuthorizationFragmentToNavPhoneAuth() {
        // ActionOnlyNavDirections carries just the id, and its arguments Bundle is empty.
        return new ActionOnlyNavDirections(R.id.action_authorizationFragment_to_nav_phone_auth);
    }

    @NonNull
    public static NavDirections actionGlobalSplashFragment2() {
        // From here on each factory returns exactly what NavMainDirections returns, so the
        // behaviour and argument checks are those of NavMainDirections, and changing a global
        // action there changes it here too.
        return NavMainDirections.actionGlobalSplashFragment2();
    }

    @NonNull
    public static NavDirections actionGlobalMeterReadingsFragment() {
        return NavMainDirections.actionGlobalMeterReadingsFragment();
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
    public static NavMainDirections.ActionMainFragmentToOurHouseTenantPleaInfoFragment actionMainFragmentToOurHouseTenantPleaInfoFragment(
            @NonNull TenantPleaUi tenantPleaUIArg) {
        // The argument is passed on without any check in this class; whether null is rejected
        // depends on NavMainDirections.
        return NavMainDirections.actionMainFragmentToOurHouseTenantPleaInfoFragment(tenantPleaUIArg);
    }

    @NonNull
    public static NavDirections actionGlobalUcamsPaymentFragment() {
        return NavMainDirections.actionGlobalUcamsPaymentFragment();
    }

    @NonNull
    public static NavMainDirections.ActionGlobalMainFragment actionGlobalMainFragment(@Nullable String temporaryKey,
            @Nullable String isFromEntrance) {
        // Both strings are nullable and passed in the same order they arrive; the compiler would
        // not catch swapped temporaryKey and isFromEntrance, since both are String.
        return NavMainDirections.actionGlobalMainFragment(temporaryKey,isFromEntrance);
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
    public static NavDirections actionGlobalFoldersSetting() {
        return NavMainDirections.actionGlobalFoldersSetting();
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
    public static NavMainDirections.ActionGlobalAccessMainFragment actionGlobalAccessMainFragment() {
        // The return type is the concrete NavMainDirections nested class rather than
        // NavDirections, so callers receive that object as it is.
        return NavMainDirections.actionGlobalAccessMainFragment();
    }

    @NonNull
    public static NavDirections actionGlobalUcamsAddCameraFragment() {
        return NavMainDirections.actionGlobalUcamsAddCameraFragment();
    }

    @NonNull
    public static NavMainDirections.ActionMainFragmentToBarrierTemporaryKeysFragment actionMainFragmentToBarrierTemporaryKeysFragment(
            @NonNull Barrier barrierArg) {
        return NavMainDirections.actionMainFragmentToBarrierTemporaryKeysFragment(barrierArg);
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
    public static NavDirections actionGlobalPartnersWebViewFragment() {
        return NavMainDirections.actionGlobalPartnersWebViewFragment();
    }

    @NonNull
    public static NavDirections actionGlobalInvoicesListFragment() {
        return NavMainDirections.actionGlobalInvoicesListFragment();
    }

    @NonNull
    public static NavDirections actionAccountsWithAccessFragment() {
        // Despite the missing "Global" in its name, this factory also forwards directly to
        // NavMainDirections.
        return NavMainDirections.actionAccountsWithAccessFragment();
    }

    @NonNull
    public static NavDirections actionGlobalAgreementsFragment() {
        return NavMainDirections.actionGlobalAgreementsFragment();
    }

    @NonNull
    public static NavDirections actionGlobalCountrySelectFragment() {
        return NavMainDirections.actionGlobalCountrySelectFragment();
    }

    @NonNull
    public static NavMainDirections.ActionGlobalStoryDialogFragment actionGlobalStoryDialogFragment() {
        return NavMainDirections.actionGlobalStoryDialogFragment();
    }

    @NonNull
    public static NavMainDirections.ActionGlobalDeviceEventInfoFragment actionGlobalDeviceEventInfoFragment(
            @NonNull DeviceEventInfoArgs eventInfoArgs) {
        // eventInfoArgs goes through unchanged; any null handling is up to NavMainDirections.
        return NavMainDirections.actionGlobalDeviceEventInfoFragment(eventInfoArgs);
    }

    @NonNull
    public static NavDirections actionGlobalGoogleMapFragment() {
        return NavMainDirections.actionGlobalGoogleMapFragment();
    }

    @NonNull
    public static NavDirections actionGlobalOsmFragment() {
        return NavMainDirections.actionGlobalOsmFragment();
    }

    @NonNull
    public static NavDirections actionGlobalSupportFragment() {
        return NavMainDirections.actionGlobalSupportFragment();
    }

    @NonNull
    public static NavDirections actionGlobalAppSettingsFragment() {
        return NavMainDirections.actionGlobalAppSettingsFragment();
    }

    @NonNull
    public static NavDirections actionGlobalLanguageFragment() {
        return NavMainDirections.actionGlobalLanguageFragment();
    }

    @NonNull
    public static NavDirections actionGlobalUrlViewerFragment() {
        return NavMainDirections.actionGlobalUrlViewerFragment();
    }

    @NonNull
    public static NavMainDirections.ActionGlobalShareResultFragment actionGlobalShareResultFragment(boolean isSuccessArg) {
        // The boolean is primitive, so there is no null case to handle.
        return NavMainDirections.actionGlobalShareResultFragment(isSuccessArg);
    }

    @NonNull
    public static NavDirections actionGlobalNeedLoginDialogFragment() {
        return NavMainDirections.actionGlobalNeedLoginDialogFragment();
    }

    /**
     * Action to the SMS splash screen, holding its one argument in a raw map under
     * "smsFragmentArg". Every instance has that argument, because both the constructor and the
     * setter refuse null.
     */
    public static class ActionAuthorizationFragmentToSplashSmsAuthFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        /**
         * Private, so instances come only from the static factory above.
         */
        private ActionAuthorizationFragmentToSplashSmsAuthFragment(
                @NonNull SmsAuthorizationNavArgs smsFragmentArg) {
            if (smsFragmentArg == null) {
                throw new IllegalArgumentException("Argument \"smsFragmentArg\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("smsFragmentArg", smsFragmentArg);
        }

        /**
         * Returns this so calls can be chained, and changes the action in place, so any holder of
         * an instance already handed out sees the new value.
         */
        @NonNull
        public ActionAuthorizationFragmentToSplashSmsAuthFragment setSmsFragmentArg(
                @NonNull SmsAuthorizationNavArgs smsFragmentArg) {
            if (smsFragmentArg == null) {
                throw new IllegalArgumentException("Argument \"smsFragmentArg\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("smsFragmentArg", smsFragmentArg);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            // A new Bundle is built on every call, so changes to the returned Bundle do not affect
            // the action.
            Bundle __result = new Bundle();
            if (arguments.containsKey("smsFragmentArg")) {
                SmsAuthorizationNavArgs smsFragmentArg = (SmsAuthorizationNavArgs) arguments.get("smsFragmentArg");
                // Parcelable is used when the type is Parcelable or the value is null, and
                // Serializable otherwise. If the type is neither, the exception is thrown when the
                // arguments are read, not when the action is created.
                if (Parcelable.class.isAssignableFrom(SmsAuthorizationNavArgs.class) || smsFragmentArg == null) {
                    __result.putParcelable("smsFragmentArg", (Parcelable) Parcelable.class.cast(smsFragmentArg));
                } else if (Serializable.class.isAssignableFrom(SmsAuthorizationNavArgs.class)) {
                    __result.putSerializable("smsFragmentArg", (Serializable) Serializable.class.cast(smsFragmentArg));
                } else {
                    throw new UnsupportedOperationException(SmsAuthorizationNavArgs.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            return __result;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public SmsAuthorizationNavArgs getSmsFragmentArg() {
            return (SmsAuthorizationNavArgs) arguments.get("smsFragmentArg");
        }

        @Override
        public int getActionId() {
            // This resource id from the navigation graph selects the transition, and it also takes
            // part in equals and hashCode.
            return  R.id.action_authorizationFragment_to_splashSmsAuthFragment;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionAuthorizationFragmentToSplashSmsAuthFragment that = (ActionAuthorizationFragmentToSplashSmsAuthFragment) object;
            // Key presence, then argument value, then action id are compared; for this class the
            // id is always the same constant, so in practice only the argument decides.
            if (arguments.containsKey("smsFragmentArg") != that.arguments.containsKey("smsFragmentArg")) {
                return false;
            }
            if (getSmsFragmentArg() != null ? !getSmsFragmentArg().equals(that.getSmsFragmentArg()) : that.getSmsFragmentArg() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            // For argument hash h and action id a the result is 31 * (31 + h) + a; a large id
            // makes this wrap around silently, as with any int arithmetic.
            result = 31 * result + (getSmsFragmentArg() != null ? getSmsFragmentArg().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            // Combines the action id with the argument's own toString, which makes actions easy to
            // tell apart in logs.
            return "ActionAuthorizationFragmentToSplashSmsAuthFragment(actionId=" + getActionId() + "){"
                + "smsFragmentArg=" + getSmsFragmentArg()
                + "}";
        }
    }
}
