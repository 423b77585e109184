/*
 * Builds navigation requests that leave the main screen, each pairing an action resource id with
 * the arguments that destination takes. Destinations without arguments get an
 * ActionOnlyNavDirections holding just the id. Destinations with one argument get a nested
 * NavDirections class that keeps the value in a HashMap and copies it into a fresh Bundle whenever
 * getArguments is called. The actionGlobal methods, actionAccountsWithAccessFragment and
 * actionMainFragmentToBarrierTemporaryKeysFragment forward to NavMainDirections, so those actions
 * and their argument types come from there. Callers use only the static factories and optional
 * setters, and returned objects share no state.
 */
package ru.sybetra.smarthome.main;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import ru.sybetra.skudmodule.Models.SkudRequestModel;
import ru.sybetra.smarthome.NavMainDirections;
import ru.sybetra.smarthome.R;
import ru.sybetra.smarthome.access.intercom.intercomSharing.presenter.model.IntercomSharingKeysArgs;
import ru.sybetra.ucamsmodule.Models.Barrier.Barrier;

public class MainFragmentDirections {
  /**
   * Private so the class cannot be instantiated; every entry point is a static factory.
   */
  private MainFragmentDirections() {
  }

  /**
   * Each action-only method returns a new object whose getActionId is the given R.id value and
   * whose argument Bundle is empty, so nothing can be attached to it later.
   */
  @NonNull
  public static NavDirections actionMainFragmentToStoryFragment() {
    return new ActionOnlyNavDirections(R.id.action_mainFragment_to_storyFragment);
  }

  @NonNull
  public static NavDirections actionMainFragmentToUcamsAddCameraFragment() {
    return new ActionOnlyNavDirections(R.id.action_mainFragment_to_ucamsAddCameraFragment);
  }

  @NonNull
  public static NavDirections actionMainFragmentToAddIntercomFragment() {
    return new ActionOnlyNavDirections(R.id.action_mainFragment_to_addIntercomFragment);
  }

  @NonNull
  public static NavDirections actionMainFragmentToSmartEntryByFaceFragment() {
    return new ActionOnlyNavDirections(R.id.action_mainFragment_to_smartEntryByFaceFragment);
  }

  @NonNull
  public static NavDirections actionMainFragmentToAccessStatusFragment() {
    return new ActionOnlyNavDirections(R.id.action_mainFragment_to_accessStatusFragment);
  }

  @NonNull
  public static NavDirections actionMainFragmentToQrReaderFragment() {
    return new ActionOnlyNavDirections(R.id.action_mainFragment_to_qrReaderFragment);
  }

  /**
   * Throws IllegalArgumentException at once when application is null, because the nested
   * constructor checks it. A SkudRequestModel that is neither Parcelable nor Serializable is
   * rejected only later, when getArguments runs.
   */
  @NonNull
  public static ActionMainFragmentToApplicationDetailsFragment actionMainFragmentToApplicationDetailsFragment(
      @NonNull SkudRequestModel application) {
    return new ActionMainFragmentToApplicationDetailsFragment(application);
  }

  /**
   * The int is boxed and stored under "contractID"; any int, including zero or a negative value,
   * is accepted without checks.
   */
  @NonNull
  public static ActionMainFragmentToIntercomChoiceFragment actionMainFragmentToIntercomChoiceFragment(
      int contractID) {
    return new ActionMainFragmentToIntercomChoiceFragment(contractID);
  }

  @NonNull
  public static NavDirections actionMainFragmentToChooseBleIntercomFragment() {
    return new ActionOnlyNavDirections(R.id.action_mainFragment_to_chooseBleIntercomFragment);
  }

  /**
   * As with the application factory, a null screenInfo is rejected here with
   * IllegalArgumentException rather than when the Bundle is built.
   */
  @NonNull
  public static ActionMainFragmentToIntercomSharingKeysFragment actionMainFragmentToIntercomSharingKeysFragment(
      @NonNull IntercomSharingKeysArgs screenInfo) {
    return new ActionMainFragmentToIntercomSharingKeysFragment(screenInfo);
  }

  /**
   * An object from this method never equals one from actionGlobalDeviceDetailsFragment below, even
   * for the same sensorId, since equals here requires exactly the same class.
   */
  @NonNull
  public static ActionMainFragmentToDeviceDetailsFragment actionMainFragmentToDeviceDetailsFragment(
      int sensorId) {
    return new ActionMainFragmentToDeviceDetailsFragment(sensorId);
  }

  @NonNull
  public static ActionMainFragmentToMeterReadingsFragment actionMainFragmentToMeterReadingsFragment(
      int meterId) {
    return new ActionMainFragmentToMeterReadingsFragment(meterId);
  }

  /**
   * From here on the methods only forward to NavMainDirections, so the action id, arguments and
   * any null checks are whatever that class defines; this class adds nothing to them.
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
   * Returns the specific NavMainDirections type rather than plain NavDirections, so callers keep
   * access to its own members; both strings are passed through unchanged.
   */
  @NonNull
  public static NavMainDirections.ActionGlobalMainFragment actionGlobalMainFragment(
      @NonNull String stringExtra, @NonNull String stringHeader) {
    return NavMainDirections.actionGlobalMainFragment(stringExtra, stringHeader);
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
      int sensorId) {
    return NavMainDirections.actionGlobalDeviceDetailsFragment(sensorId);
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
   * Despite the actionMainFragment prefix, this one forwards to NavMainDirections like the global
   * methods, and barrier is passed through unchanged.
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
  public static NavMainDirections.ActionGlobalMeterCorrectionFragment actionGlobalMeterCorrectionFragment(
      @NonNull String meterNumber) {
    return NavMainDirections.actionGlobalMeterCorrectionFragment(meterNumber);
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
   * Request for the meter readings screen carrying a single int under "meter_id". The constructor
   * always stores that key, so getArguments, getMeterId, equals and hashCode can rely on it being
   * present for every instance.
   */
  public static class ActionMainFragmentToMeterReadingsFragment implements NavDirections {
    /**
     * Raw map from argument name to boxed value; reads cast back to the concrete type, which is
     * why the methods suppress unchecked warnings.
     */
    private final HashMap arguments = new HashMap();

    private ActionMainFragmentToMeterReadingsFragment(int meterId) {
      this.arguments.put("meter_id", meterId);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionMainFragmentToMeterReadingsFragment setMeterId(int meterId) {
      // Overwrites the stored id and returns this, so calls can be chained onto the factory
      // result. For example, actionMainFragmentToMeterReadingsFragment(3).setMeterId(7) ends with
      // meter_id 7.
      this.arguments.put("meter_id", meterId);
      return this;
    }

    @Override
    @NonNull
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // A new Bundle is built on each call. Changes a caller makes to the returned Bundle do not
      // reach the map, and a later setMeterId shows up in the next call.
      Bundle __result = new Bundle();
      if (arguments.containsKey("meter_id")) {
        int meterId = (int) arguments.get("meter_id");
        __result.putInt("meter_id", meterId);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      // Fixed for the class; only the argument varies between instances.
      return R.id.action_mainFragment_to_meterReadingsFragment;
    }

    @SuppressWarnings("unchecked")
    public int getMeterId() {
      // Unboxes the Integer stored by the constructor or setter; the key is always present, so the
      // cast always has a value.
      return (int) arguments.get("meter_id");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionMainFragmentToMeterReadingsFragment that = (ActionMainFragmentToMeterReadingsFragment) object;
      // Compares presence of the key first, then the unboxed values, then the action id. The class
      // check above already means other NavDirections types and subclasses never match.
      if (arguments.containsKey("meter_id") != that.arguments.containsKey("meter_id")) {
        return false;
      }
      if (getMeterId() != that.getMeterId()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Mixes the same two values that equals compares, so equal objects hash alike. For meterId 5
      // the result is 31 * (31 * 1 + 5) + actionId, that is 1116 plus the action id; int overflow
      // simply wraps.
      int result = 1;
      result = 31 * result + getMeterId();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Yields text such as ActionMainFragmentToMeterReadingsFragment(actionId=<id>){meterId=5}.
      return "ActionMainFragmentToMeterReadingsFragment(actionId=" + getActionId() + "){"
          + "meterId=" + getMeterId()
          + "}";
    }
  }

  /**
   * Request for the intercom key sharing screen carrying one IntercomSharingKeysArgs object under
   * "screen_info". Null is rejected in both the constructor and the setter, so the map always
   * holds a non-null value.
   */
  public static class ActionMainFragmentToIntercomSharingKeysFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionMainFragmentToIntercomSharingKeysFragment(
        @NonNull IntercomSharingKeysArgs screenInfo) {
      // Fails fast with IllegalArgumentException rather than storing null, so the @NonNull getter
      // below holds.
      if (screenInfo == null) {
        throw new IllegalArgumentException("Argument \"screen_info\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("screen_info", screenInfo);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionMainFragmentToIntercomSharingKeysFragment setScreenInfo(
        @NonNull IntercomSharingKeysArgs screenInfo) {
      if (screenInfo == null) {
        throw new IllegalArgumentException("Argument \"screen_info\" is marked as non-null but was passed a null value.");
      }
      // Replaces the previous value and returns this for chaining; the check above keeps the
      // non-null rule after construction too.
      this.arguments.put("screen_info", screenInfo);
      return this;
    }

    @Override
    @NonNull
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("screen_info")) {
        IntercomSharingKeysArgs screenInfo = (IntercomSharingKeysArgs) arguments.get("screen_info");
        // Chooses the Bundle method by inspecting IntercomSharingKeysArgs at run time. If the type
        // implements Parcelable, the value goes in with putParcelable; otherwise, if it is
        // Serializable, with putSerializable; otherwise UnsupportedOperationException is thrown.
        // The type is fixed, so every call takes the same branch. The null test would send a null
        // value down the Parcelable branch, where the cast passes null through.
        if (Parcelable.class.isAssignableFrom(IntercomSharingKeysArgs.class) || screenInfo == null) {
          __result.putParcelable("screen_info", Parcelable.class.cast(screenInfo));
        } else if (Serializable.class.isAssignableFrom(IntercomSharingKeysArgs.class)) {
          __result.putSerializable("screen_info", Serializable.class.cast(screenInfo));
        } else {
          throw new UnsupportedOperationException(IntercomSharingKeysArgs.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_mainFragment_to_intercomSharingKeysFragment;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public IntercomSharingKeysArgs getScreenInfo() {
      return (IntercomSharingKeysArgs) arguments.get("screen_info");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionMainFragmentToIntercomSharingKeysFragment that = (ActionMainFragmentToIntercomSharingKeysFragment) object;
      if (arguments.containsKey("screen_info") != that.arguments.containsKey("screen_info")) {
        return false;
      }
      // Null-safe comparison that delegates to IntercomSharingKeysArgs.equals, so two requests are
      // equal only as far as that class's own equals says. Under Object's default, that means the
      // same instance.
      if (getScreenInfo() != null ? !getScreenInfo().equals(that.getScreenInfo()) : that.getScreenInfo() != null) {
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
      // Uses 0 for a null value and otherwise the argument's own hashCode, matching the equals
      // test above.
      result = 31 * result + (getScreenInfo() != null ? getScreenInfo().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Prints screenInfo through its own toString.
      return "ActionMainFragmentToIntercomSharingKeysFragment(actionId=" + getActionId() + "){"
          + "screenInfo=" + getScreenInfo()
          + "}";
    }
  }

  /**
   * Request for the intercom choice screen carrying one int under the key "contractID", written in
   * camel case unlike the snake_case keys of the other classes. The same string is used for the
   * map and for the Bundle, so a rename must change every occurrence in this class.
   */
  public static class ActionMainFragmentToIntercomChoiceFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionMainFragmentToIntercomChoiceFragment(int contractID) {
      this.arguments.put("contractID", contractID);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionMainFragmentToIntercomChoiceFragment setContractID(int contractID) {
      this.arguments.put("contractID", contractID);
      return this;
    }

    @Override
    @NonNull
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("contractID")) {
        // Key presence is guaranteed by the constructor, so the unboxing cast always has a value.
        int contractID = (int) arguments.get("contractID");
        __result.putInt("contractID", contractID);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_mainFragment_to_intercomChoiceFragment;
    }

    @SuppressWarnings("unchecked")
    public int getContractID() {
      return (int) arguments.get("contractID");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionMainFragmentToIntercomChoiceFragment that = (ActionMainFragmentToIntercomChoiceFragment) object;
      if (arguments.containsKey("contractID") != that.arguments.containsKey("contractID")) {
        return false;
      }
      if (getContractID() != that.getContractID()) {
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
      // For contractID 0 this gives 31 * (31 * 1 + 0) + actionId, that is 961 plus the action id.
      result = 31 * result + getContractID();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionMainFragmentToIntercomChoiceFragment(actionId=" + getActionId() + "){"
          + "contractID=" + getContractID()
          + "}";
    }
  }

  /**
   * Request for the device details screen carrying one int under "sensor_id". It has the same
   * shape as the meter readings request, differing only in key and action id.
   */
  public static class ActionMainFragmentToDeviceDetailsFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionMainFragmentToDeviceDetailsFragment(int sensorId) {
      this.arguments.put("sensor_id", sensorId);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionMainFragmentToDeviceDetailsFragment setSensorId(int sensorId) {
      this.arguments.put("sensor_id", sensorId);
      return this;
    }

    @Override
    @NonNull
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("sensor_id")) {
        int sensorId = (int) arguments.get("sensor_id");
        __result.putInt("sensor_id", sensorId);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      // The only value separating this request from the meter readings and contract requests
      // besides the key; navigation resolves the destination from it.
      return R.id.action_mainFragment_to_deviceDetailsFragment;
    }

    @SuppressWarnings("unchecked")
    public int getSensorId() {
      return (int) arguments.get("sensor_id");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionMainFragmentToDeviceDetailsFragment that = (ActionMainFragmentToDeviceDetailsFragment) object;
      if (arguments.containsKey("sensor_id") != that.arguments.containsKey("sensor_id")) {
        return false;
      }
      if (getSensorId() != that.getSensorId()) {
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
      result = 31 * result + getSensorId();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionMainFragmentToDeviceDetailsFragment(actionId=" + getActionId() + "){"
          + "sensorId=" + getSensorId()
          + "}";
    }
  }

  /**
   * Request for the application details screen carrying one SkudRequestModel under "application".
   * It has the same null checks and Bundle rules as the key sharing request.
   */
  public static class ActionMainFragmentToApplicationDetailsFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionMainFragmentToApplicationDetailsFragment(
        @NonNull SkudRequestModel application) {
      if (application == null) {
        throw new IllegalArgumentException("Argument \"application\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("application", application);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionMainFragmentToApplicationDetailsFragment setApplication(
        @NonNull SkudRequestModel application) {
      if (application == null) {
        throw new IllegalArgumentException("Argument \"application\" is marked as non-null but was passed a null value.");
      }
      // Replaces the stored model and returns this for chaining.
      this.arguments.put("application", application);
      return this;
    }

    @Override
    @NonNull
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("application")) {
        SkudRequestModel application = (SkudRequestModel) arguments.get("application");
        // As in the key sharing request, Parcelable is tried before Serializable, so a type
        // implementing both is stored as Parcelable. A type implementing neither fails here, not
        // at construction.
        if (Parcelable.class.isAssignableFrom(SkudRequestModel.class) || application == null) {
          __result.putParcelable("application", Parcelable.class.cast(application));
        } else if (Serializable.class.isAssignableFrom(SkudRequestModel.class)) {
          __result.putSerializable("application", Serializable.class.cast(application));
        } else {
          throw new UnsupportedOperationException(SkudRequestModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_mainFragment_to_applicationDetailsFragment;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public SkudRequestModel getApplication() {
      return (SkudRequestModel) arguments.get("application");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionMainFragmentToApplicationDetailsFragment that = (ActionMainFragmentToApplicationDetailsFragment) object;
      if (arguments.containsKey("application") != that.arguments.containsKey("application")) {
        return false;
      }
      // Relies on SkudRequestModel.equals, and hashCode below on SkudRequestModel.hashCode, so the
      // two stay consistent only if that class keeps its own pair consistent.
      if (getApplication() != null ? !getApplication().equals(that.getApplication()) : that.getApplication() != null) {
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
      result = 31 * result + (getApplication() != null ? getApplication().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Prints application through SkudRequestModel's toString.
      return "ActionMainFragmentToApplicationDetailsFragment(actionId=" + getActionId() + "){"
          + "application=" + getApplication()
          + "}";
    }
  }
}
