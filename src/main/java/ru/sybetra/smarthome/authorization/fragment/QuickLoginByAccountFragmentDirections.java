/*
 * Builds the navigation requests that leave the quick-login-by-account screen, as NavDirections
 * objects that a NavController consumes. Only one action belongs to this screen itself: it leads
 * to the authorization destination and must carry one AuthorizationFragmentArguments. The nested
 * class keeps that value in a map and turns it into a Bundle under the key "authFragmentArg" when
 * the controller calls getArguments. Every other method forwards unchanged to NavMainDirections,
 * so this screen gets the global actions through the same objects as other screens.
 */
package ru.sybetra.smarthome.authorization.fragment;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import ru.sybetra.smarthome.NavMainDirections;
import ru.sybetra.smarthome.R;
import ru.sybetra.smarthome.authorization.model.AuthorizationFragmentArguments;
import ru.sybetra.smarthome.deviceEvents.presentation.model.DeviceEventInfoArgs;
import ru.sybetra.smarthome.ourHouse.presentation.models.TenantPleaUi;
import ru.sybetra.ucamsmodule.Models.Barrier.Barrier;

public class QuickLoginByAccountFragmentDirections {
  /**
   * The constructor is private, so the class is never instantiated and is used only through its
   * static factory methods.
   */
  private QuickLoginByAccountFragmentDirections() {
  }

  /**
   * Creates the screen's own action. A null argument is rejected with IllegalArgumentException by
   * the nested class's constructor, not here.
   */
  @NonNull
  public static ActionQuickLoginByAccountFragmentToAuthorizationFragment actionQuickLoginByAccountFragmentToAuthorizationFragment(
      @NonNull AuthorizationFragmentArguments authFragmentArg) {
    return new ActionQuickLoginByAccountFragmentToAuthorizationFragment(authFragmentArg);
  }

  /**
   * This method and the global-action methods below do no work of their own and return whatever
   * NavMainDirections builds for the same name.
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
   * pleaUi is handed on untouched. This method runs no null check of its own.
   */
  @NonNull
  public static NavMainDirections.ActionMainFragmentToOurHouseTenantPleaInfoFragment actionMainFragmentToOurHouseTenantPleaInfoFragment(
      @NonNull TenantPleaUi pleaUi) {
    return NavMainDirections.actionMainFragmentToOurHouseTenantPleaInfoFragment(pleaUi);
  }

  @NonNull
  public static NavDirections actionGlobalUcamsPaymentFragment() {
    return NavMainDirections.actionGlobalUcamsPaymentFragment();
  }

  /**
   * Both uuid and url are declared nullable and are forwarded as given, including when both are
   * null.
   */
  @NonNull
  public static NavMainDirections.ActionGlobalMainFragment actionGlobalMainFragment(
      @Nullable String uuid, @Nullable String url) {
    return NavMainDirections.actionGlobalMainFragment(uuid, url);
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

  /**
   * The return type is the specific nested type rather than plain NavDirections, so callers keep
   * access to whatever that type offers beyond the interface.
   */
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
  public static NavMainDirections.ActionGlobalStoryDialogFragment actionGlobalStoryDialogFragment(
      ) {
    return NavMainDirections.actionGlobalStoryDialogFragment();
  }

  /**
   * eventInfoArgs may be null and is passed through without a check.
   */
  @NonNull
  public static NavMainDirections.ActionGlobalDeviceEventInfoFragment actionGlobalDeviceEventInfoFragment(
      @Nullable DeviceEventInfoArgs eventInfoArgs) {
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

  /**
   * The flag is a primitive boolean, so there is no null case to handle.
   */
  @NonNull
  public static NavMainDirections.ActionGlobalShareResultFragment actionGlobalShareResultFragment(
      boolean isSuccessfullyData) {
    return NavMainDirections.actionGlobalShareResultFragment(isSuccessfullyData);
  }

  @NonNull
  public static NavDirections actionGlobalNeedLoginDialogFragment() {
    return NavMainDirections.actionGlobalNeedLoginDialogFragment();
  }

  /**
   * Holds the argument in a map keyed by its name. The key string has to match the name the
   * authorization destination reads, or the value would not be found there. Two instances are
   * equal only when both the argument and the action id match.
   */
  public static class ActionQuickLoginByAccountFragmentToAuthorizationFragment implements NavDirections {
    /**
     * The map is a raw HashMap, so values come back as Object and are cast on every read.
     */
    private final HashMap arguments = new HashMap();

    private ActionQuickLoginByAccountFragmentToAuthorizationFragment(
        @NonNull AuthorizationFragmentArguments authFragmentArg) {
      // This check runs at runtime because the @NonNull annotation does not stop a null from
      // arriving.
      if (authFragmentArg == null) {
        throw new IllegalArgumentException("Argument \"authFragmentArg\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("authFragmentArg", authFragmentArg);
    }

    /**
     * Replaces the stored argument with the same null rule as the constructor. It returns this so
     * calls can be chained before navigating.
     */
    @NonNull
    public ActionQuickLoginByAccountFragmentToAuthorizationFragment setAuthFragmentArg(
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
      // A new Bundle is built on every call, so changing the returned Bundle never changes the
      // stored map.
      Bundle __result = new Bundle();
      // After construction the key is always present, because the constructor stores it.
      if (arguments.containsKey("authFragmentArg")) {
        AuthorizationFragmentArguments authFragmentArg = (AuthorizationFragmentArguments) arguments.get("authFragmentArg");
        // The test is on the declared class, not on the instance. If
        // AuthorizationFragmentArguments implements Parcelable, the first branch is always taken.
        // A null value is also routed to putParcelable. The Serializable branch is reached only
        // for a non-Parcelable type. Any other type throws here, at navigation time.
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

    @Override
    public int getActionId() {
      // The navigation-graph id of this action, which the NavController uses to find the target
      // destination.
      return R.id.action_quickLoginByAccountFragment_to_authorizationFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public AuthorizationFragmentArguments getAuthFragmentArg() {
      // The returned value is never null for an instance of this class, because both the
      // constructor and the setter reject null.
      return (AuthorizationFragmentArguments) arguments.get("authFragmentArg");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionQuickLoginByAccountFragmentToAuthorizationFragment that = (ActionQuickLoginByAccountFragmentToAuthorizationFragment) object;
      // Key presence is compared first, so an absent key and a key stored with null are not
      // treated as equal.
      if (arguments.containsKey("authFragmentArg") != that.arguments.containsKey("authFragmentArg")) {
        return false;
      }
      // Equality of the argument depends on AuthorizationFragmentArguments.equals. A null on one
      // side only counts as a mismatch.
      if (getAuthFragmentArg() != null ? !getAuthFragmentArg().equals(that.getAuthFragmentArg()) : that.getAuthFragmentArg() != null) {
        return false;
      }
      // The action id is a constant here, so this check never fails between two instances of this
      // class.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Combines the two values with multiplier 31. For argument hash h and action id a, the
      // result is 31*(31+h)+a, that is 961+31h+a, with int overflow wrapping silently.
      int result = 1;
      result = 31 * result + (getAuthFragmentArg() != null ? getAuthFragmentArg().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // The string shows the numeric action id and the argument's own toString, for logging.
      return "ActionQuickLoginByAccountFragmentToAuthorizationFragment(actionId=" + getActionId() + "){"
          + "authFragmentArg=" + getAuthFragmentArg()
          + "}";
    }
  }
}
