/*
 * Offers the navigation actions for the screen where an intercom is chosen for a photo. One local
 * action carries the chosen camera number to the screen that takes a photo from that intercom. All
 * other methods hand off to NavMainDirections so that global destinations stay reachable from this
 * screen. The local action checks its camera number for null when created and on each replacement,
 * and keeps it in a map. When the controller asks for getArguments, the value is copied into a
 * Bundle under the key "cameraNumber". Equality and hashing are based on the camera number
 * together with the fixed action id.
 */
package ru.sybetra.smarthome.access.intercom.smartEntryByFace.addPhotoFromIntercom.chooseIntercom;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import java.util.HashMap;

import ru.sybetra.smarthome.NavMainDirections;
import ru.sybetra.smarthome.R;
import ru.sybetra.ucamsmodule.Models.Barrier.Barrier;

public class ChooseIntercomForPhotoFragmentDirections {
  /**
   * The constructor is private because the class is only a holder for static methods.
   */
  private ChooseIntercomForPhotoFragmentDirections() {
  }

  @NonNull
  public static ActionChooseIntercomPhotoFragmentToTakePhotoFromIntercomFragment actionChooseIntercomPhotoFragmentToTakePhotoFromIntercomFragment(
      @NonNull String cameraNumber) {
    // The camera number is a String, not a number. The constructor throws IllegalArgumentException
    // if it is null.
    return new ActionChooseIntercomPhotoFragmentToTakePhotoFromIntercomFragment(cameraNumber);
  }

  @NonNull
  public static NavDirections actionGlobalSplashFragment2() {
    // Every method from here to the nested class delegates to NavMainDirections with identical
    // parameters and returns its result as it is.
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
    // Either argument may be null; this method forwards both without checks.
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
    // The int deviceId is passed on as is, with no range check here.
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
    // The barrier is forwarded without a local null check.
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

  public static class ActionChooseIntercomPhotoFragmentToTakePhotoFromIntercomFragment implements NavDirections {
    /**
     * The map is raw and holds only the "cameraNumber" entry, which the constructor puts there.
     */
    private final HashMap arguments = new HashMap();

    private ActionChooseIntercomPhotoFragmentToTakePhotoFromIntercomFragment(
        @NonNull String cameraNumber) {
      // Because @NonNull is only an annotation, this runtime check is what actually turns a null
      // into an exception.
      if (cameraNumber == null) {
        throw new IllegalArgumentException("Argument \"cameraNumber\" is marked as non-null but was passed a null value.");
      }
      // The key must match the one used by getArguments and getCameraNumber.
      this.arguments.put("cameraNumber", cameraNumber);
    }

    @NonNull
    public ActionChooseIntercomPhotoFragmentToTakePhotoFromIntercomFragment setCameraNumber(
        @NonNull String cameraNumber) {
      if (cameraNumber == null) {
        throw new IllegalArgumentException("Argument \"cameraNumber\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("cameraNumber", cameraNumber);
      // setCameraNumber overwrites the stored value in this same object and returns it, so calls
      // can be chained. Changing it after the object is used as a hash key shifts its hash code.
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // A new Bundle is created per call, so callers cannot change the action through it.
      Bundle __result = new Bundle();
      // After construction the key is always present; the branch would leave the Bundle empty only
      // if it were missing.
      if (arguments.containsKey("cameraNumber")) {
        String cameraNumber = (String) arguments.get("cameraNumber");
        __result.putString("cameraNumber", cameraNumber);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      // This is the resource id of the action that the navigation controller resolves in the
      // graph.
      return R.id.action_chooseIntercomPhotoFragment_to_takePhotoFromIntercomFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getCameraNumber() {
      // The unchecked cast is sound because the map only receives Strings under this key.
      return (String) arguments.get("cameraNumber");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionChooseIntercomPhotoFragmentToTakePhotoFromIntercomFragment that = (ActionChooseIntercomPhotoFragmentToTakePhotoFromIntercomFragment) object;
      // If only one of the two objects holds the key, they are unequal before any value is
      // compared.
      if (arguments.containsKey("cameraNumber") != that.arguments.containsKey("cameraNumber")) {
        return false;
      }
      // The comparison is null-safe: two nulls are equal, and null against a value is unequal.
      if (getCameraNumber() != null ? !getCameraNumber().equals(that.getCameraNumber()) : that.getCameraNumber() != null) {
        return false;
      }
      // The action id is the same constant for every instance, so this check never fails between
      // objects of this class.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // The hash is built from the same two inputs as equals. For example, a camera number hash of
      // 3 and an id of 7 give 31+3 = 34, then 34·31+7 = 1061.
      result = 31 * result + (getCameraNumber() != null ? getCameraNumber().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // The text shows the action id and the camera number, for example
      // "...(actionId=<id>){cameraNumber=2}".
      return "ActionChooseIntercomPhotoFragmentToTakePhotoFromIntercomFragment(actionId=" + getActionId() + "){"
          + "cameraNumber=" + getCameraNumber()
          + "}";
    }
  }
}
