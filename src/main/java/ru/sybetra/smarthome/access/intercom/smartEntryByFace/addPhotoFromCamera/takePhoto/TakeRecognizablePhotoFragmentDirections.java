/*
 * Builds the navigation actions that leave the take-photo screen. The one local action carries a
 * photo path to the taken-photo result screen, and every other method passes its call straight to
 * NavMainDirections so that global destinations can be reached from here. The local action keeps
 * its argument in a map and rejects null both when it is created and when the path is replaced.
 * The map is turned into a Bundle only when getArguments is called. Callers get an instance from
 * the static factory, may change the path with setPhotoPath, and then hand it to a navigation
 * controller, which reads the action id and the arguments.
 */
package ru.sybetra.smarthome.access.intercom.smartEntryByFace.addPhotoFromCamera.takePhoto;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import java.util.HashMap;

import ru.sybetra.smarthome.NavMainDirections;
import ru.sybetra.smarthome.R;
import ru.sybetra.ucamsmodule.Models.Barrier.Barrier;

public class TakeRecognizablePhotoFragmentDirections {
  /**
   * The constructor is private so the class cannot be created; it only serves static factory
   * methods.
   */
  private TakeRecognizablePhotoFragmentDirections() {
  }

  @NonNull
  public static ActionTakeRecognizablePhotoFragmentToTakenPhotoResultFragment actionTakeRecognizablePhotoFragmentToTakenPhotoResultFragment(
      @NonNull String photoPath) {
    // A null path fails here with IllegalArgumentException from the constructor, not later at
    // navigation time.
    return new ActionTakeRecognizablePhotoFragmentToTakenPhotoResultFragment(photoPath);
  }

  @NonNull
  public static NavDirections actionGlobalSplashFragment2() {
    // Each global action returns exactly what the NavMainDirections method of the same name
    // builds, with the same arguments; nothing is stored in this class.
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

  @NonNull
  public static NavMainDirections.ActionGlobalMainFragment actionGlobalMainFragment(
      @Nullable String contractId, @Nullable String destination) {
    // Both arguments may be null and are passed on unchanged.
    return NavMainDirections.actionGlobalMainFragment(contractId, destination);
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
      @NonNull Barrier barrier) {
    // This method does not check barrier for null itself; it relies only on the annotation.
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
      @NonNull String meterId) {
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

  public static class ActionTakeRecognizablePhotoFragmentToTakenPhotoResultFragment implements NavDirections {
    /**
     * This is a raw map keyed by argument name. In this class it only ever holds the "photoPath"
     * entry, which the constructor sets.
     */
    private final HashMap arguments = new HashMap();

    private ActionTakeRecognizablePhotoFragmentToTakenPhotoResultFragment(
        @NonNull String photoPath) {
      // The @NonNull annotation is not enforced at run time, so the null check is written out
      // explicitly.
      if (photoPath == null) {
        throw new IllegalArgumentException("Argument \"photoPath\" is marked as non-null but was passed a null value.");
      }
      // The key string must match the one read in getArguments and getPhotoPath, or the path would
      // be silently lost.
      this.arguments.put("photoPath", photoPath);
    }

    @NonNull
    public ActionTakeRecognizablePhotoFragmentToTakenPhotoResultFragment setPhotoPath(
        @NonNull String photoPath) {
      if (photoPath == null) {
        throw new IllegalArgumentException("Argument \"photoPath\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("photoPath", photoPath);
      // setPhotoPath changes this same instance and returns it for chaining. An instance already
      // placed in a hash-based collection changes its hash code when the path changes.
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // A fresh Bundle is built on each call, so changes a caller makes to it do not reach the
      // stored argument.
      Bundle __result = new Bundle();
      // The constructor always stores the key, so this guard holds in practice; if the key were
      // absent, the Bundle would be returned empty.
      if (arguments.containsKey("photoPath")) {
        String photoPath = (String) arguments.get("photoPath");
        __result.putString("photoPath", photoPath);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      // The navigation controller uses this resource id to look up the action, and with it the
      // target screen, in the navigation graph.
      return R.id.action_takeRecognizablePhotoFragment_to_takenPhotoResultFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getPhotoPath() {
      // The unchecked cast holds because only Strings are ever put under this key.
      return (String) arguments.get("photoPath");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionTakeRecognizablePhotoFragmentToTakenPhotoResultFragment that = (ActionTakeRecognizablePhotoFragmentToTakenPhotoResultFragment) object;
      // Key presence is compared first, so an action with the key never equals one without it.
      if (arguments.containsKey("photoPath") != that.arguments.containsKey("photoPath")) {
        return false;
      }
      // The paths are compared null-safely: two null paths count as equal, and a null path never
      // equals a non-null one.
      if (getPhotoPath() != null ? !getPhotoPath().equals(that.getPhotoPath()) : that.getPhotoPath() != null) {
        return false;
      }
      // The id is a constant, so two instances of this class always pass this check.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // The hash combines the path and then the action id, the same fields that equals compares.
      // For example, a path hash of 10 and an id of 5 give 31·1+10 = 41, then 41·31+5 = 1276.
      result = 31 * result + (getPhotoPath() != null ? getPhotoPath().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // The result has the form
      // "ActionTakeRecognizablePhotoFragmentToTakenPhotoResultFragment(actionId=<id>){photoPath=<path>}".
      return "ActionTakeRecognizablePhotoFragmentToTakenPhotoResultFragment(actionId=" + getActionId() + "){"
          + "photoPath=" + getPhotoPath()
          + "}";
    }
  }
}
