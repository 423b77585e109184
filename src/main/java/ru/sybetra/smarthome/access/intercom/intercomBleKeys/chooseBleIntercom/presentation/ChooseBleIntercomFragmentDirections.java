/*
 * Builds the navigation requests this screen can issue. One local action carries a skudId int to
 * the next destination, and static pass-throughs return what NavMainDirections builds for the
 * graph's global actions. Callers hand the result to a NavController, which reads getActionId to
 * pick the route and getArguments for the destination's bundle. The local action keeps its
 * argument in a map until getArguments copies it into a fresh Bundle, so a value changed through
 * setSkudId after construction still reaches the bundle built later.
 */
package ru.sybetra.smarthome.access.intercom.intercomBleKeys.chooseBleIntercom.presentation;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.util.HashMap;

import ru.sybetra.smarthome.NavMainDirections;
import ru.sybetra.smarthome.NavMainDirections.ActionGlobalAccessMainFragment;
import ru.sybetra.smarthome.NavMainDirections.ActionGlobalDeviceDetailsFragment;
import ru.sybetra.smarthome.NavMainDirections.ActionGlobalMainFragment;
import ru.sybetra.smarthome.NavMainDirections.ActionGlobalMeterCorrectionFragment;
import ru.sybetra.smarthome.NavMainDirections.ActionMainFragmentToBarrierTemporaryKeysFragment;
import ru.sybetra.smarthome.R;
import ru.sybetra.ucamsmodule.Models.Barrier.Barrier;

public class ChooseBleIntercomFragmentDirections {
  /**
   * Private so the class is only used through its static factories.
   */
  private ChooseBleIntercomFragmentDirections() {
  }

  /**
   * The only factory here that builds a local action rather than delegating; skudId is required at
   * construction, so every instance holds that key from the start.
   */
  public static ActionChooseBleIntercomFragmentToBleIntercomKeyFragment actionChooseBleIntercomFragmentToBleIntercomKeyFragment(
      int skudId) {
    return new ActionChooseBleIntercomFragmentToBleIntercomKeyFragment(skudId);
  }

  /**
   * From here on each global action forwards to NavMainDirections with the same arguments and
   * returns its result unchanged, so callers get what calling NavMainDirections directly would
   * give.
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

  /**
   * Both strings pass through as given, in this order; the result keeps the nested
   * ActionGlobalMainFragment type rather than plain NavDirections.
   */
  public static ActionGlobalMainFragment actionGlobalMainFragment(String createForum,
      String uuidForum) {
    return NavMainDirections.actionGlobalMainFragment(createForum, uuidForum);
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

  /**
   * The int is forwarded as is, with no range check in this class, and the result keeps its nested
   * type.
   */
  public static ActionGlobalDeviceDetailsFragment actionGlobalDeviceDetailsFragment(
      int deviceNumber) {
    return NavMainDirections.actionGlobalDeviceDetailsFragment(deviceNumber);
  }

  public static ActionGlobalAccessMainFragment actionGlobalAccessMainFragment() {
    return NavMainDirections.actionGlobalAccessMainFragment();
  }

  public static NavDirections actionGlobalUcamsAddCameraFragment() {
    return NavMainDirections.actionGlobalUcamsAddCameraFragment();
  }

  /**
   * The Barrier reference is handed over without being copied or checked here.
   */
  public static ActionMainFragmentToBarrierTemporaryKeysFragment actionMainFragmentToBarrierTemporaryKeysFragment(
      Barrier barrier) {
    return NavMainDirections.actionMainFragmentToBarrierTemporaryKeysFragment(barrier);
  }

  public static NavDirections actionGlobalToSearchAddressFragment() {
    return NavMainDirections.actionGlobalToSearchAddressFragment();
  }

  public static NavDirections actionGlobalFavouriteSelectionFragment() {
    return NavMainDirections.actionGlobalFavouriteSelectionFragment();
  }

  public static ActionGlobalMeterCorrectionFragment actionGlobalMeterCorrectionFragment(
      String uuid) {
    return NavMainDirections.actionGlobalMeterCorrectionFragment(uuid);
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

  public static class ActionChooseBleIntercomFragmentToBleIntercomKeyFragment implements NavDirections {
    /**
     * Raw map from argument name to boxed value; the constructor always fills "skudId", so the
     * containsKey checks below are always true for this class.
     */
    private final HashMap arguments = new HashMap();

    private ActionChooseBleIntercomFragmentToBleIntercomKeyFragment(int skudId) {
      this.arguments.put("skudId", skudId);
    }

    @NonNull
    public ActionChooseBleIntercomFragmentToBleIntercomKeyFragment setSkudId(int skudId) {
      this.arguments.put("skudId", skudId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // A new Bundle on each call, so changing the returned bundle does not touch the stored
      // arguments.
      Bundle __result = new Bundle();
      if (arguments.containsKey("skudId")) {
        // Unboxes the Integer stored by the constructor or setter.
        int skudId = (int) arguments.get("skudId");
        __result.putInt("skudId", skudId);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      // NavController uses this id to find the route in the graph; equals and hashCode include it
      // as well.
      return R.id.action_chooseBleIntercomFragment_to_bleIntercomKeyFragment;
    }

    @SuppressWarnings("unchecked")
    public int getSkudId() {
      // Unboxing cast; it works because every construction path stores an Integer under this key.
      return (int) arguments.get("skudId");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionChooseBleIntercomFragmentToBleIntercomKeyFragment that = (ActionChooseBleIntercomFragmentToBleIntercomKeyFragment) object;
      // Compares key presence first, then values, so two actions are equal only when both skudId
      // and action id match.
      if (arguments.containsKey("skudId") != that.arguments.containsKey("skudId")) {
        return false;
      }
      if (getSkudId() != that.getSkudId()) {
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
      // Example: skudId 5 gives 31 * 1 + 5 = 36, then 36 * 31 + actionId = 1116 + actionId.
      result = 31 * result + getSkudId();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Shows the numeric action id, not its resource name, followed by the current skudId.
      return "ActionChooseBleIntercomFragmentToBleIntercomKeyFragment(actionId=" + getActionId() + "){"
          + "skudId=" + getSkudId()
          + "}";
    }
  }
}
