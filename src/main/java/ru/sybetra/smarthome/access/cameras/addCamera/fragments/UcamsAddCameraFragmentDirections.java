/*
 * Lists the navigation actions leaving the add-camera screen. Three of them are argument-free
 * ActionOnlyNavDirections: one back to this same screen, one to the time-zone chooser and one to a
 * Wi-Fi start page. A fourth, to the access main screen, uses the nested action class, which
 * carries an optional "tab" integer. The remaining methods forward to the methods of the same name
 * on NavMainDirections. The nested class keeps its arguments in a map and turns them into a Bundle
 * only when getArguments is called, putting 0 in place of a tab that was never set.
 */
package ru.sybetra.smarthome.access.cameras.addCamera.fragments;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.util.HashMap;

import ru.sybetra.smarthome.NavMainDirections;
import ru.sybetra.smarthome.R;
import ru.sybetra.ucamsmodule.Models.Barrier.Barrier;

@SuppressWarnings("unused")
public class UcamsAddCameraFragmentDirections {
  /**
   * Private constructor, so the class is used only through its static factories.
   */
  private UcamsAddCameraFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionUcamsAddCameraFragmentSelf() {
    // A self-action: it navigates from this screen to a new copy of the same screen, with no
    // arguments.
    return new ActionOnlyNavDirections(R.id.action_ucamsAddCameraFragment_self);
  }

  @NonNull
  public static NavDirections actionUcamsAddCameraFragmentToChooseTimeZoneFragment() {
    // Carries only an action id; ActionOnlyNavDirections supplies an empty argument Bundle.
    return new ActionOnlyNavDirections(R.id.action_ucamsAddCameraFragment_to_chooseTimeZoneFragment);
  }

  @NonNull
  public static NavDirections actionUcamsAddCameraFragmentToConnectToWifiStartPageFragment2() {
    // Another argument-free action. Its target and back-stack behaviour are defined by the
    // navigation resource that the id refers to.
    return new ActionOnlyNavDirections(R.id.action_ucamsAddCameraFragment_to_connectToWifiStartPageFragment2);
  }

  @NonNull
  public static ActionUcamsAddCameraFragmentToAccessMainFragment actionUcamsAddCameraFragmentToAccessMainFragment(
      ) {
    // Returns a new instance each time with no tab stored, so getArguments will send the default
    // of 0 unless setTab is called first.
    return new ActionUcamsAddCameraFragmentToAccessMainFragment();
  }

  @NonNull
  public static NavDirections actionGlobalSplashFragment2() {
    // All methods from here to the nested class delegate to NavMainDirections without adding
    // logic.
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
      String firstArgument, String secondArgument) {
    // Forwards both strings unchanged; the typed result lets callers add further settings before
    // navigating.
    return NavMainDirections.actionGlobalMainFragment(firstArgument, secondArgument)
        ;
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
    // deviceId is passed through without validation.
    return NavMainDirections.actionGlobalDeviceDetailsFragment(deviceId)
        ;
  }

  @NonNull
  public static NavMainDirections.ActionGlobalAccessMainFragment actionGlobalAccessMainFragment() {
    // Different from the local access-main action: this goes through NavMainDirections with its
    // own action id and type.
    return NavMainDirections.actionGlobalAccessMainFragment();
  }

  @NonNull
  public static NavDirections actionGlobalUcamsAddCameraFragment() {
    return NavMainDirections.actionGlobalUcamsAddCameraFragment();
  }

  @NonNull
  public static NavMainDirections.ActionMainFragmentToBarrierTemporaryKeysFragment actionMainFragmentToBarrierTemporaryKeysFragment(
      @NonNull Barrier barrier) {
    // The barrier is forwarded without its own null check.
    return NavMainDirections.actionMainFragmentToBarrierTemporaryKeysFragment(barrier)
        ;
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
      @Nullable String mutualSettlementTicketId) {
    // A null ticket id is allowed and forwarded as is.
    return NavMainDirections.actionGlobalMeterCorrectionFragment(mutualSettlementTicketId)
        ;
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

  @SuppressWarnings("unused")
  public static class ActionUcamsAddCameraFragmentToAccessMainFragment implements NavDirections {
    /**
     * Holds only the arguments set through setTab. An empty map means the Bundle falls back to the
     * default.
     */
    private final HashMap arguments = new HashMap();

    private ActionUcamsAddCameraFragmentToAccessMainFragment() {
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionUcamsAddCameraFragmentToAccessMainFragment setTab(int tab) {
      // The int is boxed into the raw map. Returns this, so it can be chained onto the factory
      // call.
      this.arguments.put("tab", tab);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // A missing key produces tab 0 in the Bundle. Example: with no setTab call the Bundle holds
      // tab=0, and after setTab(2) it holds tab=2.
      if (arguments.containsKey("tab")) {
        int tab = (int) arguments.get("tab");
        __result.putInt("tab", tab);
      } else {
        __result.putInt("tab", 0);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // A fixed resource id that links this object to the access-main action in the navigation
      // graph.
      return R.id.action_ucamsAddCameraFragment_to_accessMainFragment;
    }

    @SuppressWarnings("unchecked")
    public int getTab() {
      // Reads the boxed value from the map and unboxes it to an int.
      return (int) arguments.get("tab");
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionUcamsAddCameraFragmentToAccessMainFragment that = (ActionUcamsAddCameraFragmentToAccessMainFragment) object;
      // Instances differ if only one has set tab, even when the values being compared would
      // otherwise match.
      if (arguments.containsKey("tab") != that.arguments.containsKey("tab")) {
        return false;
      }
      if (getTab() != that.getTab()) {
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
      // Combines tab and action id using the 31-multiplier pattern. Example: with tab 2 the result
      // is 31*(31*1+2)+actionId, which is 1023 plus the action id.
      result = 31 * result + getTab();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    @SuppressWarnings("unchecked")
    public String toString() {
      // Includes the action id and tab so two logged actions can be told apart.
      return "ActionUcamsAddCameraFragmentToAccessMainFragment(actionId=" + getActionId() + "){"
          + "tab=" + getTab()
          + "}";
    }
  }
}
