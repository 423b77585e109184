/*
 * Supplies the navigation directions used to leave the SMS authorization screen. The nested action
 * type stores a login and an open page under the keys "login" and "open_page" and reports its own
 * action id. Every other static method returns NavMainDirections' result unchanged, so those
 * directions behave exactly like the shared ones. A navigation controller consumes the returned
 * object through getActionId and getArguments.
 */
package ru.sybetra.smarthome.splash.presenter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.util.HashMap;

import ru.sybetra.smarthome.NavMainDirections;
import ru.sybetra.smarthome.R;
import ru.sybetra.ucamsmodule.Models.Barrier.Barrier;

public class SplashSmsAuthFragmentDirections {
  /**
   * The private constructor means the class is used only through its static factory methods and is
   * never instantiated.
   */
  private SplashSmsAuthFragmentDirections() {
  }

  /**
   * Both strings must be non-null, otherwise the constructor throws IllegalArgumentException and
   * no action object is returned.
   */
  @NonNull
  public static ActionSplashSmsAuthFragmentToMainFragment actionSplashSmsAuthFragmentToMainFragment(
      @NonNull String login, @NonNull String openPage) {
    return new ActionSplashSmsAuthFragmentToMainFragment(login, openPage);
  }

  /**
   * Each global factory from here to the end of the static methods returns exactly what
   * NavMainDirections returns, so its action id and arguments are whatever that class defines.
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
   * This takes the same login and open-page pair as the local action, but its result is a
   * different class, so equals between the two is always false because of the getClass comparison.
   */
  @NonNull
  public static NavMainDirections.ActionGlobalMainFragment actionGlobalMainFragment(
      @NonNull String login, @NonNull String openPage) {
    return NavMainDirections.actionGlobalMainFragment(login, openPage);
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
   * The int deviceId is passed through as is, so there is no null check here.
   */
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

  /**
   * Holds its arguments in a map keyed by argument name. The constructor and both setters reject
   * null, so once an instance exists both keys are present with String values.
   */
  public static class ActionSplashSmsAuthFragmentToMainFragment implements NavDirections {
    /**
     * Only String values are ever put into this raw map, which is why the casts in getters and
     * getArguments succeed.
     */
    private final HashMap arguments = new HashMap();

    private ActionSplashSmsAuthFragmentToMainFragment(@NonNull String login,
        @NonNull String openPage) {
      // The @NonNull annotation is not enforced at runtime, so this explicit check is what stops
      // null from reaching the map.
      if (login == null) {
        throw new IllegalArgumentException("Argument \"login\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("login", login);
      if (openPage == null) {
        throw new IllegalArgumentException("Argument \"open_page\" is marked as non-null but was passed a null value.");
      }
      // The stored key is "open_page", which is the key getArguments, getOpenPage and the error
      // messages use, even though the Java parameter is camelCase.
      this.arguments.put("open_page", openPage);
    }

    @NonNull
    public ActionSplashSmsAuthFragmentToMainFragment setLogin(@NonNull String login) {
      if (login == null) {
        throw new IllegalArgumentException("Argument \"login\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("login", login);
      return this;
    }

    @NonNull
    public ActionSplashSmsAuthFragmentToMainFragment setOpenPage(@NonNull String openPage) {
      if (openPage == null) {
        throw new IllegalArgumentException("Argument \"open_page\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("open_page", openPage);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      // A new Bundle is built on every call, so changing the returned Bundle does not alter this
      // action's stored arguments.
      Bundle __result = new Bundle();
      if (arguments.containsKey("login")) {
        String login = (String) arguments.get("login");
        __result.putString("login", login);
      }
      if (arguments.containsKey("open_page")) {
        String openPage = (String) arguments.get("open_page");
        __result.putString("open_page", openPage);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getLogin() {
      return (String) arguments.get("login");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getOpenPage() {
      return (String) arguments.get("open_page");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      @SuppressWarnings("unchecked")
      ActionSplashSmsAuthFragmentToMainFragment that = (ActionSplashSmsAuthFragmentToMainFragment) object;
      // The containsKey comparison comes before the value comparison so that a missing key and a
      // stored null would be told apart.
      if (arguments.containsKey("login") != that.arguments.containsKey("login")) {
        return false;
      }
      if (getLogin() != null ? !getLogin().equals(that.getLogin()) : that.getLogin() != null) {
        return false;
      }
      if (arguments.containsKey("open_page") != that.arguments.containsKey("open_page")) {
        return false;
      }
      if (getOpenPage() != null ? !getOpenPage().equals(that.getOpenPage()) : that.getOpenPage() != null) {
        return false;
      }
      // getActionId returns a constant for this class, so after the getClass check this comparison
      // only guards consistency with hashCode.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Combines the same three values equals compares, with multiplier 31, so equal actions hash
      // equally. For example, login "a" (hash 97) and open page "b" (hash 98) give 31*1+97=128,
      // then 31*128+98=4066, then 126046 plus the action id.
      int result = 1;
      result = 31 * result + (getLogin() != null ? getLogin().hashCode() : 0);
      result = 31 * result + (getOpenPage() != null ? getOpenPage().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // The label printed here is "openPage", while the stored key is "open_page".
      return "ActionSplashSmsAuthFragmentToMainFragment(actionId=" + getActionId() + "){"
          + "login=" + getLogin()
          + ", openPage=" + getOpenPage()
          + "}";
    }

    @Override
    public int getActionId() {
      // The navigation controller uses this resource id to look up the action in the navigation
      // graph.
      return R.id.action_splashSmsAuthFragment_to_mainFragment;
    }
  }
}
