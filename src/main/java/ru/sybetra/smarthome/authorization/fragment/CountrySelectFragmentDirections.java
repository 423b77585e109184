/*
 * Supplies NavDirections objects for every navigation action available from the country selection
 * screen, so callers hand the result to a NavController instead of building action ids and bundles
 * by hand. Two actions are local. One goes to the authorization screen and carries a required
 * AuthorizationFragmentArguments value. The other goes to the quick login screen and carries
 * nothing. Every other factory forwards unchanged to NavMainDirections, so its id and argument
 * handling live there. The nested action class keeps its argument in a map and turns it into a
 * Bundle only when navigation calls getArguments.
 */
package ru.sybetra.smarthome.authorization.fragment;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import ru.sybetra.smarthome.NavMainDirections;
import ru.sybetra.smarthome.R;
import ru.sybetra.smarthome.authorization.model.AuthorizationFragmentArguments;
import ru.sybetra.smarthome.deviceEvents.presentation.model.DeviceEventInfoArgs;
import ru.sybetra.smarthome.ourHouse.presentation.models.TenantPleaUi;
import ru.sybetra.ucamsmodule.Models.Barrier.Barrier;

/**
 * Holds only static factories, and the private constructor prevents instances.
 */
public class CountrySelectFragmentDirections {
  private CountrySelectFragmentDirections() {
  }

  /**
   * Returns the specific action type rather than plain NavDirections, so callers can still replace
   * the argument through setAuthFragmentArg before navigating. A null argument fails at once in
   * the constructor with IllegalArgumentException, not later at navigation time.
   */
  @NonNull
  public static ActionCountrySelectFragmentToAuthorizationFragment actionCountrySelectFragmentToAuthorizationFragment(
      @NonNull AuthorizationFragmentArguments authFragmentArg) {
    return new ActionCountrySelectFragmentToAuthorizationFragment(authFragmentArg);
  }

  @NonNull
  public static NavDirections actionCountrySelectFragmentToQuickLoginByAccountFragment() {
    // ActionOnlyNavDirections carries just the action id, so the destination receives an empty
    // argument Bundle.
    return new ActionOnlyNavDirections(R.id.action_countrySelectFragment_to_quickLoginByAccountFragment);
  }

  /**
   * Like the factories after it, this returns exactly the object NavMainDirections builds. Any
   * change to a global action's id or arguments made there is reflected here with no edit to this
   * class.
   */
  @NonNull
  public static NavDirections actionGlobalSplashFragment2() {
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

  /**
   * Keeps the specific NavMainDirections type in the signature, so the caller can still read or
   * adjust the plea argument on the returned object.
   */
  @NonNull
  public static NavMainDirections.ActionMainFragmentToOurHouseTenantPleaInfoFragment actionMainFragmentToOurHouseTenantPleaInfoFragment(
      @NonNull TenantPleaUi pleaModel) {
    return NavMainDirections.actionMainFragmentToOurHouseTenantPleaInfoFragment(pleaModel);
  }

  @NonNull
  public static NavDirections actionGlobalUcamsPaymentFragment() {
    return NavMainDirections.actionGlobalUcamsPaymentFragment();
  }

  @NonNull
  public static NavMainDirections.ActionGlobalMainFragment actionGlobalMainFragment(@NonNull String entryMethod,
      @NonNull String entryValue) {
    return NavMainDirections.actionGlobalMainFragment(entryMethod, entryValue);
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
    return NavMainDirections.actionGlobalAccessMainFragment();
  }

  @NonNull
  public static NavDirections actionGlobalUcamsAddCameraFragment() {
    return NavMainDirections.actionGlobalUcamsAddCameraFragment();
  }

  /**
   * The Barrier is forwarded as is. Its serialization into the Bundle is decided by the returned
   * NavMainDirections action, not here.
   */
  @NonNull
  public static NavMainDirections.ActionMainFragmentToBarrierTemporaryKeysFragment actionMainFragmentToBarrierTemporaryKeysFragment(
      @NonNull Barrier barrier) {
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
      @NonNull DeviceEventInfoArgs eventData) {
    return NavMainDirections.actionGlobalDeviceEventInfoFragment(eventData);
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

  /**
   * The flag is a primitive, so unlike the object-valued factories there is no null case to
   * reject.
   */
  @NonNull
  public static NavMainDirections.ActionGlobalShareResultFragment actionGlobalShareResultFragment(boolean success) {
    return NavMainDirections.actionGlobalShareResultFragment(success);
  }

  @NonNull
  public static NavDirections actionGlobalNeedLoginDialogFragment() {
    return NavMainDirections.actionGlobalNeedLoginDialogFragment();
  }

  /**
   * Carries the authorization action's single argument. The same key string, "authFragmentArg", is
   * used for the map entry and for the Bundle entry, so renaming it in one place without the other
   * would break the lookup.
   */
  public static class ActionCountrySelectFragmentToAuthorizationFragment implements NavDirections {
    /**
     * A raw map so one container can hold a value of any type. Reads cast it back to
     * AuthorizationFragmentArguments.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionCountrySelectFragmentToAuthorizationFragment(@NonNull AuthorizationFragmentArguments authFragmentArg) {
      if (authFragmentArg == null) {
        throw new IllegalArgumentException("Argument \"authFragmentArg\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("authFragmentArg", authFragmentArg);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionCountrySelectFragmentToAuthorizationFragment setAuthFragmentArg(
        @NonNull AuthorizationFragmentArguments authFragmentArg) {
      if (authFragmentArg == null) {
        throw new IllegalArgumentException("Argument \"authFragmentArg\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("authFragmentArg", authFragmentArg);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // A fresh Bundle is built on every call, so a value set through setAuthFragmentArg after an
      // earlier call shows up in the next one.
      Bundle __result = new Bundle();
      if (arguments.containsKey("authFragmentArg")) {
        AuthorizationFragmentArguments authFragmentArg = (AuthorizationFragmentArguments) arguments.get("authFragmentArg");
        // The branch is chosen from the declared class, not from the runtime object. If
        // AuthorizationFragmentArguments implements Parcelable, the value goes through
        // putParcelable. Otherwise a Serializable type goes through putSerializable. A type that
        // is neither throws UnsupportedOperationException only when getArguments runs, not when
        // the action is created. A null value also takes the Parcelable branch.
        if (Parcelable.class.isAssignableFrom(AuthorizationFragmentArguments.class) || authFragmentArg == null) {
          __result.putParcelable("authFragmentArg", (Parcelable) Parcelable.class.cast(authFragmentArg));
        } else if (Serializable.class.isAssignableFrom(AuthorizationFragmentArguments.class)) {
          __result.putSerializable("authFragmentArg", (Serializable) Serializable.class.cast(authFragmentArg));
        } else {
          throw new UnsupportedOperationException(AuthorizationFragmentArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public AuthorizationFragmentArguments getAuthFragmentArg() {
      return (AuthorizationFragmentArguments) arguments.get("authFragmentArg");
    }

    @Override
    public int getActionId() {
      // Links this object to the action declared in the navigation graph resource. Both equals and
      // hashCode include this id.
      return R.id.action_countrySelectFragment_to_authorizationFragment;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionCountrySelectFragmentToAuthorizationFragment that = (ActionCountrySelectFragmentToAuthorizationFragment) object;
      if (arguments.containsKey("authFragmentArg") != that.arguments.containsKey("authFragmentArg")) {
        return false;
      }
      // Null-safe comparison: equal if both values are null, otherwise the result comes from
      // AuthorizationFragmentArguments.equals.
      if (getAuthFragmentArg() != null ? !getAuthFragmentArg().equals(that.getAuthFragmentArg()) : that.getAuthFragmentArg() != null) {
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
      // Uses the usual 31-based hash over the same two fields that equals compares, and a null
      // argument contributes 0. For example, an argument hashing to 5 with an action id of 7 gives
      // 31*(31*1+5)+7 = 1123.
      result = 31 * result + (getAuthFragmentArg() != null ? getAuthFragmentArg().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Output depends on how AuthorizationFragmentArguments implements its own toString.
      return "ActionCountrySelectFragmentToAuthorizationFragment(actionId=" + getActionId() + "){"
          + "authFragmentArg=" + getAuthFragmentArg()
          + "}";
    }
  }
}
