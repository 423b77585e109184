/*
 * Global actions of the nav_main graph, in the form Safe Args generates them: the *Directions
 * classes of the graph's destinations hand their global actions on to this class. Actions without
 * arguments are ActionOnlyNavDirections; the others keep their arguments in a map and write them
 * into the Bundle under the keys that the destinations' *Args classes read.
 */
package ru.sybetra.smarthome;

import android.os.Bundle;
import android.os.Parcelable;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;
import java.io.Serializable;
import java.lang.IllegalArgumentException;
import java.lang.Object;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.lang.UnsupportedOperationException;
import java.util.HashMap;
import ru.sybetra.smarthome.deviceEvents.presentation.model.DeviceEventInfoArgs;
import ru.sybetra.smarthome.ourHouse.presentation.models.TenantPleaUi;
import ru.sybetra.ucamsmodule.Models.Barrier.Barrier;

/**
 * Holds static factories for the navigation actions of the main graph: each factory returns a
 * NavDirections that pairs an R.id action id with the arguments for its destination. Actions
 * without arguments come back as ActionOnlyNavDirections, which carries only the id. Actions with
 * arguments come back as typed inner classes: the factory takes the required arguments, fluent
 * setters add or replace optional ones, and getArguments turns the stored values into a new Bundle
 * each time it is called. Each inner instance keeps its own HashMap keyed by the Bundle key names,
 * so getters, getArguments, equals, hashCode and toString all read the same entries, and a value
 * missing from the map means the destination's default applies.
 */
public class NavMainDirections {
  /**
   * The constructor is private because the class only offers static factories and nested types;
   * nothing ever creates an instance of the outer class.
   */
  private NavMainDirections() {
  }

  @NonNull
  public static NavDirections actionGlobalSplashFragment2() {
    // ActionOnlyNavDirections holds only the action id and supplies an empty arguments Bundle, so
    // the destination gets its own defaults for any arguments it declares.
    return new ActionOnlyNavDirections(R.id.action_global_splashFragment2);
  }

  @NonNull
  public static NavDirections actionGlobalMeterReadingsFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_meterReadingsFragment);
  }

  @NonNull
  public static NavDirections actionGlobalActiveDevicesControlFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_activeDevicesControlFragment);
  }

  @NonNull
  public static NavDirections actionGlobalIntercomShareKeyPurchaseOptionsDialog() {
    return new ActionOnlyNavDirections(R.id.action_global_intercomShareKeyPurchaseOptionsDialog);
  }

  @NonNull
  public static NavDirections actionGlobalPasswordChangeFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_passwordChangeFragment);
  }

  @NonNull
  public static NavDirections actionGlobalProfileFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_profileFragment);
  }

  @NonNull
  public static NavDirections actionGlobalUcamsPaymentFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_ucamsPaymentFragment);
  }

  @NonNull
  public static NavDirections actionGlobalChooseTimezoneFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_chooseTimezoneFragment);
  }

  @NonNull
  public static NavDirections actionGlobalAllSettingsFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_allSettingsFragment);
  }

  @NonNull
  public static NavDirections actionGlobalNotificationFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_notificationFragment);
  }

  @NonNull
  public static NavDirections actionGlobalFoldersSetting() {
    return new ActionOnlyNavDirections(R.id.action_global_foldersSetting);
  }

  @NonNull
  public static NavDirections actionGlobalAboutAppFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_aboutAppFragment);
  }

  @NonNull
  public static NavDirections actionGlobalOfficeFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_officeFragment);
  }

  @NonNull
  public static NavDirections actionGlobalCityFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_cityFragment);
  }

  @NonNull
  public static NavDirections actionGlobalUcamsAddCameraFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_ucamsAddCameraFragment);
  }

  @NonNull
  public static NavDirections actionGlobalFavouriteSelectionFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_favouriteSelectionFragment);
  }

  @NonNull
  public static NavDirections actionGlobalPartnersWebViewFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_partnersWebViewFragment);
  }

  @NonNull
  public static NavDirections actionGlobalInvoicesListFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_invoicesListFragment);
  }

  @NonNull
  public static NavDirections actionGlobalAgreementsFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_agreementsFragment);
  }

  @NonNull
  public static NavDirections actionGlobalCountrySelectFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_countrySelectFragment);
  }

  @NonNull
  public static NavDirections actionGlobalGoogleMapFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_googleMapFragment);
  }

  @NonNull
  public static NavDirections actionGlobalOsmFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_osmFragment);
  }

  @NonNull
  public static NavDirections actionGlobalSupportFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_supportFragment);
  }

  @NonNull
  public static NavDirections actionGlobalAppSettingsFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_appSettingsFragment);
  }

  @NonNull
  public static NavDirections actionGlobalLanguageFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_languageFragment);
  }

  @NonNull
  public static NavDirections actionGlobalUrlViewerFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_urlViewerFragment);
  }

  @NonNull
  public static NavDirections actionGlobalNeedLoginDialogFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_needLoginDialogFragment);
  }

  @NonNull
  public static NavDirections actionGlobalContractBalanceFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_contractBalanceFragment);
  }

  @NonNull
  public static NavDirections actionGlobalProfileWebViewFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_profileWebViewFragment);
  }

  @NonNull
  public static NavDirections actionGlobalToSearchAddressFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_to_searchAddressFragment);
  }

  @NonNull
  public static NavDirections actionAccountsWithAccessFragment() {
    return new ActionOnlyNavDirections(R.id.action_accountsWithAccessFragment);
  }

  /**
   * Both values are nullable and are stored even when null, so the Bundle built from the result
   * always contains both keys.
   */
  @NonNull
  public static ActionGlobalMainFragment actionGlobalMainFragment(@Nullable String login, @Nullable String openPage) {
    return new ActionGlobalMainFragment(login, openPage);
  }

  /**
   * No argument is required here; the tab is left unset until setTab is called, and until then
   * getArguments writes 0.
   */
  @NonNull
  public static ActionGlobalAccessMainFragment actionGlobalAccessMainFragment() {
    return new ActionGlobalAccessMainFragment();
  }

  /**
   * The int is boxed into an Integer when stored in the map, and getSensorId unboxes it again.
   */
  @NonNull
  public static ActionGlobalDeviceDetailsFragment actionGlobalDeviceDetailsFragment(int sensorId) {
    return new ActionGlobalDeviceDetailsFragment(sensorId);
  }

  /**
   * A null serial number fails here with IllegalArgumentException rather than at navigation time;
   * the optional meter name starts unset and falls back to an empty string.
   */
  @NonNull
  public static ActionGlobalMeterCorrectionFragment actionGlobalMeterCorrectionFragment(@NonNull String meterSerialNumber) {
    return new ActionGlobalMeterCorrectionFragment(meterSerialNumber);
  }

  /**
   * Unlike the other results, this one puts no optional entries in the Bundle; getArguments writes
   * only the key the constructor stored, isSuccess.
   */
  @NonNull
  public static ActionGlobalShareResultFragment actionGlobalShareResultFragment(boolean isSuccess) {
    return new ActionGlobalShareResultFragment(isSuccess);
  }

  /**
   * The event object is required and must be non-null; getArguments later chooses between
   * putParcelable and putSerializable depending on what DeviceEventInfoArgs implements.
   */
  @NonNull
  public static ActionGlobalDeviceEventInfoFragment actionGlobalDeviceEventInfoFragment(@NonNull DeviceEventInfoArgs eventFragmentArg) {
    return new ActionGlobalDeviceEventInfoFragment(eventFragmentArg);
  }

  /**
   * All four story arguments are optional, so the instance starts with an empty map and each
   * getter and getArguments fill in its default.
   */
  @NonNull
  public static ActionGlobalStoryDialogFragment actionGlobalStoryDialogFragment() {
    return new ActionGlobalStoryDialogFragment();
  }

  /**
   * The Barrier comes from the ucams module and is required; the constructor rejects null before
   * storing it.
   */
  @NonNull
  public static ActionMainFragmentToBarrierTemporaryKeysFragment actionMainFragmentToBarrierTemporaryKeysFragment(@NonNull Barrier barrier) {
    return new ActionMainFragmentToBarrierTemporaryKeysFragment(barrier);
  }

  /**
   * The tenant plea is required and is written to the Bundle under the snake_case key tenant_plea,
   * not under the Java parameter name.
   */
  @NonNull
  public static ActionMainFragmentToOurHouseTenantPleaInfoFragment actionMainFragmentToOurHouseTenantPleaInfoFragment(@NonNull TenantPleaUi tenantPlea) {
    return new ActionMainFragmentToOurHouseTenantPleaInfoFragment(tenantPlea);
  }

  /**
   * Navigation to the main destination with a nullable login and a nullable page name, both
   * written as Bundle strings.
   */
  public static class ActionGlobalMainFragment implements NavDirections {
    /**
     * The raw map stores boxed values under their Bundle keys, which is why the methods suppress
     * unchecked warnings; having a key in it means the argument was given, even when its value is
     * null.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionGlobalMainFragment(@Nullable String login, @Nullable String openPage) {
      // Putting a null still creates the key, so the value counts as given and is later passed to
      // putString as null instead of being left out.
      this.arguments.put("login", login);
      this.arguments.put("open_page", openPage);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionGlobalMainFragment setLogin(@Nullable String login) {
      // Calling the setter again replaces the earlier value; the key stays present either way.
      this.arguments.put("login", login);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionGlobalMainFragment setOpenPage(@Nullable String openPage) {
      this.arguments.put("open_page", openPage);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // The private constructor always stores both keys and nothing removes them, so for every
      // instance these containsKey branches are taken.
      if (arguments.containsKey("login")) {
        String login = (String) arguments.get("login");
        // putString accepts null, so the destination gets an explicit null for login rather than
        // having the key missing.
        __result.putString("login", login);
      }
      if (arguments.containsKey("open_page")) {
        String openPage = (String) arguments.get("open_page");
        __result.putString("open_page", openPage);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_global_mainFragment;
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public String getLogin() {
      // Returns null both when null was passed and, in principle, when the key was never set; the
      // constructor makes the second case unreachable.
      return (String) arguments.get("login");
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public String getOpenPage() {
      return (String) arguments.get("open_page");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      // getClass is compared rather than instanceof, so only the same exact class can be equal.
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionGlobalMainFragment that = (ActionGlobalMainFragment) object;
      // Presence is compared before value so that an argument that was never set does not match
      // one set to its default; with both keys always stored here, this check never decides the
      // result.
      if (arguments.containsKey("login") != that.arguments.containsKey("login")) {
        return false;
      }
      // The comparison is null-safe: two null logins count as equal, and a null against a non-null
      // string does not.
      if (getLogin() != null ? !getLogin().equals(that.getLogin()) : that.getLogin() != null) {
        return false;
      }
      if (arguments.containsKey("open_page") != that.arguments.containsKey("open_page")) {
        return false;
      }
      if (getOpenPage() != null ? !getOpenPage().equals(that.getOpenPage()) : that.getOpenPage() != null) {
        return false;
      }
      // Two instances of this class always share the same action id, so this final check never
      // fails for them; it mirrors the id term in hashCode.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Each term multiplies the running result by 31 and adds the field's hash, with 0 for null;
      // with login and openPage both null the result is 31 * (31 * (31 * 1 + 0) + 0) + actionId =
      // 29791 + actionId, and larger values wrap around in int arithmetic.
      result = 31 * result + (getLogin() != null ? getLogin().hashCode() : 0);
      result = 31 * result + (getOpenPage() != null ? getOpenPage().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // String concatenation prints null values as the text null, so an unset and a null login
      // look the same here.
      return "ActionGlobalMainFragment(actionId=" + getActionId() + "){" + "login=" + getLogin() + ", " + "openPage=" + getOpenPage() + "}";
    }
  }

  /**
   * Navigation to the access main destination with a single optional int tab that defaults to 0.
   */
  public static class ActionGlobalAccessMainFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionGlobalAccessMainFragment() {
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionGlobalAccessMainFragment setTab(int tab) {
      // The int is autoboxed to an Integer; getTab and getArguments unbox it with an (int) cast.
      this.arguments.put("tab", tab);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("tab")) {
        // The (int) cast on the Object from the map casts to Integer and unboxes it; only setTab
        // stores this key, so the value is always an Integer.
        int tab = (int) arguments.get("tab");
        __result.putInt("tab", tab);
      } else {
        // When setTab was never called, 0 is still written, so the destination always finds a tab
        // key in the Bundle.
        __result.putInt("tab", 0);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_global_accessMainFragment;
    }

    @SuppressWarnings("unchecked")
    public int getTab() {
      // Uses the same default of 0 as getArguments, so the getter and the Bundle always agree.
      if (!arguments.containsKey("tab")) {
        return 0;
      }
      return (int) arguments.get("tab");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionGlobalAccessMainFragment that = (ActionGlobalAccessMainFragment) object;
      // Because presence is compared first, an instance where setTab was never called and one
      // where setTab(0) was called are not equal, even though getTab returns 0 for both.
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
      // With tab 2 the result is 31 * (31 * 1 + 2) + actionId = 1023 + actionId; the unset and the
      // explicit-zero cases hash the same, which is allowed because they are only unequal.
      result = 31 * result + getTab();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionGlobalAccessMainFragment(actionId=" + getActionId() + "){" + "tab=" + getTab() + "}";
    }
  }

  /**
   * Navigation to device details, carrying a required int sensor id.
   */
  public static class ActionGlobalDeviceDetailsFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionGlobalDeviceDetailsFragment(int sensorId) {
      // This key is always stored, so getSensorId and getArguments can unbox it without a default.
      this.arguments.put("sensor_id", sensorId);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionGlobalDeviceDetailsFragment setSensorId(int sensorId) {
      this.arguments.put("sensor_id", sensorId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Always true for instances made by the factory, since the constructor stores sensor_id.
      if (arguments.containsKey("sensor_id")) {
        int sensorId = (int) arguments.get("sensor_id");
        __result.putInt("sensor_id", sensorId);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_global_deviceDetailsFragment;
    }

    @SuppressWarnings("unchecked")
    public int getSensorId() {
      // Has no fallback value: it depends on the constructor having stored the key, because
      // unboxing a missing entry would throw NullPointerException.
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
      ActionGlobalDeviceDetailsFragment that = (ActionGlobalDeviceDetailsFragment) object;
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
      // The raw sensor id is added as it is, so negative ids and overflow simply wrap in the int
      // sum.
      result = 31 * result + getSensorId();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionGlobalDeviceDetailsFragment(actionId=" + getActionId() + "){" + "sensorId=" + getSensorId() + "}";
    }
  }

  /**
   * Navigation to meter correction with a required, non-null serial number and an optional name
   * that defaults to an empty string.
   */
  public static class ActionGlobalMeterCorrectionFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionGlobalMeterCorrectionFragment(@NonNull String meterSerialNumber) {
      // The NonNull annotation is not checked at run time, so this explicit test stops null from
      // reaching the map; the message names the argument by its Bundle key.
      if (meterSerialNumber == null) {
        throw new IllegalArgumentException("Argument \"meter_serial_number\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("meter_serial_number", meterSerialNumber);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionGlobalMeterCorrectionFragment setMeterSerialNumber(@NonNull String meterSerialNumber) {
      // The setter applies the same null rule as the constructor, so the serial number can never
      // become null after construction.
      if (meterSerialNumber == null) {
        throw new IllegalArgumentException("Argument \"meter_serial_number\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("meter_serial_number", meterSerialNumber);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionGlobalMeterCorrectionFragment setMeterName(@NonNull String meterName) {
      // Even though meter_name is optional, once it is given it must be non-null; to get the
      // default, leave the setter uncalled.
      if (meterName == null) {
        throw new IllegalArgumentException("Argument \"meter_name\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("meter_name", meterName);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("meter_serial_number")) {
        String meterSerialNumber = (String) arguments.get("meter_serial_number");
        // Always reached, because the serial number is stored at construction and only ever
        // replaced with another non-null value.
        __result.putString("meter_serial_number", meterSerialNumber);
      }
      if (arguments.containsKey("meter_name")) {
        String meterName = (String) arguments.get("meter_name");
        __result.putString("meter_name", meterName);
      } else {
        // When setMeterName was never called, an empty string is written so the destination
        // receives a value for the key anyway.
        __result.putString("meter_name", "");
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_global_meterCorrectionFragment;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public String getMeterSerialNumber() {
      // No null check or default is needed, because both the constructor and the setter keep this
      // entry non-null.
      return (String) arguments.get("meter_serial_number");
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public String getMeterName() {
      // Mirrors the empty-string default written by getArguments, which keeps the getter and the
      // Bundle consistent.
      if (!arguments.containsKey("meter_name")) {
        return "";
      }
      return (String) arguments.get("meter_name");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionGlobalMeterCorrectionFragment that = (ActionGlobalMeterCorrectionFragment) object;
      if (arguments.containsKey("meter_serial_number") != that.arguments.containsKey("meter_serial_number")) {
        return false;
      }
      if (getMeterSerialNumber() != null ? !getMeterSerialNumber().equals(that.getMeterSerialNumber()) : that.getMeterSerialNumber() != null) {
        return false;
      }
      // An instance where the name was never set is not equal to one where setMeterName was called
      // with an empty string, although their getters and hash codes match.
      if (arguments.containsKey("meter_name") != that.arguments.containsKey("meter_name")) {
        return false;
      }
      if (getMeterName() != null ? !getMeterName().equals(that.getMeterName()) : that.getMeterName() != null) {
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
      result = 31 * result + (getMeterSerialNumber() != null ? getMeterSerialNumber().hashCode() : 0);
      // getMeterName never returns null here, because the default and the setter's null check rule
      // it out, so the null branch never applies.
      result = 31 * result + (getMeterName() != null ? getMeterName().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionGlobalMeterCorrectionFragment(actionId=" + getActionId() + "){" + "meterSerialNumber=" + getMeterSerialNumber() + ", " + "meterName=" + getMeterName() + "}";
    }
  }

  /**
   * Navigation to the share result destination with a required boolean outcome.
   */
  public static class ActionGlobalShareResultFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionGlobalShareResultFragment(boolean isSuccess) {
      // The boolean is boxed into a Boolean; getIsSuccess unboxes it with a (boolean) cast.
      this.arguments.put("isSuccess", isSuccess);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionGlobalShareResultFragment setIsSuccess(boolean isSuccess) {
      this.arguments.put("isSuccess", isSuccess);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Always true for these instances, since the constructor stores isSuccess.
      if (arguments.containsKey("isSuccess")) {
        boolean isSuccess = (boolean) arguments.get("isSuccess");
        __result.putBoolean("isSuccess", isSuccess);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_global_shareResultFragment;
    }

    @SuppressWarnings("unchecked")
    public boolean getIsSuccess() {
      // Like getSensorId, this has no fallback and depends on the constructor having stored the
      // key.
      return (boolean) arguments.get("isSuccess");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionGlobalShareResultFragment that = (ActionGlobalShareResultFragment) object;
      if (arguments.containsKey("isSuccess") != that.arguments.containsKey("isSuccess")) {
        return false;
      }
      if (getIsSuccess() != that.getIsSuccess()) {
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
      // A boolean adds 1 for true and 0 for false; with true the result is 31 * (31 * 1 + 1) +
      // actionId = 992 + actionId.
      result = 31 * result + (getIsSuccess() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionGlobalShareResultFragment(actionId=" + getActionId() + "){" + "isSuccess=" + getIsSuccess() + "}";
    }
  }

  /**
   * Navigation to device event details, carrying a required DeviceEventInfoArgs object.
   */
  public static class ActionGlobalDeviceEventInfoFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionGlobalDeviceEventInfoFragment(@NonNull DeviceEventInfoArgs eventFragmentArg) {
      if (eventFragmentArg == null) {
        throw new IllegalArgumentException("Argument \"eventFragmentArg\" is marked as non-null but was passed a null value.");
      }
      // The map holds the caller's object reference, so changes made to that object before
      // getArguments is called show up in the Bundle.
      this.arguments.put("eventFragmentArg", eventFragmentArg);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionGlobalDeviceEventInfoFragment setEventFragmentArg(@NonNull DeviceEventInfoArgs eventFragmentArg) {
      if (eventFragmentArg == null) {
        throw new IllegalArgumentException("Argument \"eventFragmentArg\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("eventFragmentArg", eventFragmentArg);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("eventFragmentArg")) {
        DeviceEventInfoArgs eventFragmentArg = (DeviceEventInfoArgs) arguments.get("eventFragmentArg");
        // The check runs against the declared class, not the runtime object, so the choice of put
        // method is the same on every call; a null value would go through putParcelable as null,
        // but the null checks in the constructor and setter make that branch unreachable.
        if (Parcelable.class.isAssignableFrom(DeviceEventInfoArgs.class) || eventFragmentArg == null) {
          __result.putParcelable("eventFragmentArg", Parcelable.class.cast(eventFragmentArg));
        } else if (Serializable.class.isAssignableFrom(DeviceEventInfoArgs.class)) {
          // Used only when DeviceEventInfoArgs is not Parcelable but is Serializable; Parcelable
          // is preferred because it is tested first.
          __result.putSerializable("eventFragmentArg", Serializable.class.cast(eventFragmentArg));
        } else {
          // If the class implements neither interface, the failure shows up only when the Bundle
          // is built, typically during navigation, not when the instance is created.
          throw new UnsupportedOperationException(DeviceEventInfoArgs.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_global_deviceEventInfoFragment;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public DeviceEventInfoArgs getEventFragmentArg() {
      // No default is needed, because the constructor and setter both refuse null.
      return (DeviceEventInfoArgs) arguments.get("eventFragmentArg");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionGlobalDeviceEventInfoFragment that = (ActionGlobalDeviceEventInfoFragment) object;
      if (arguments.containsKey("eventFragmentArg") != that.arguments.containsKey("eventFragmentArg")) {
        return false;
      }
      // Equality of the argument is delegated to DeviceEventInfoArgs.equals, so two actions are
      // equal only as far as that class's own equals allows.
      if (getEventFragmentArg() != null ? !getEventFragmentArg().equals(that.getEventFragmentArg()) : that.getEventFragmentArg() != null) {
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
      // This uses the argument's own hashCode, which keeps hashCode in line with the equals check
      // above.
      result = 31 * result + (getEventFragmentArg() != null ? getEventFragmentArg().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionGlobalDeviceEventInfoFragment(actionId=" + getActionId() + "){" + "eventFragmentArg=" + getEventFragmentArg() + "}";
    }
  }

  /**
   * Navigation to the story dialog; every argument is optional and each has a fixed default that
   * getArguments and the matching getter both use.
   */
  public static class ActionGlobalStoryDialogFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionGlobalStoryDialogFragment() {
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionGlobalStoryDialogFragment setUniqueName(@NonNull String uniqueName) {
      // uniqueName is optional, but a null given through the setter is still rejected; leave the
      // setter uncalled to get the empty-string default.
      if (uniqueName == null) {
        throw new IllegalArgumentException("Argument \"uniqueName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("uniqueName", uniqueName);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionGlobalStoryDialogFragment setStoryIndex(int storyIndex) {
      // Any int is accepted, including negatives; there is no range check against the default of
      // -1 or anything else.
      this.arguments.put("storyIndex", storyIndex);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionGlobalStoryDialogFragment setPositionLeft(int positionLeft) {
      this.arguments.put("positionLeft", positionLeft);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionGlobalStoryDialogFragment setPositionTop(int positionTop) {
      this.arguments.put("positionTop", positionTop);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("uniqueName")) {
        String uniqueName = (String) arguments.get("uniqueName");
        __result.putString("uniqueName", uniqueName);
      } else {
        // Each optional key gets its default written when unset: an empty string here, -1 for
        // storyIndex and 0 for both positions, so the destination always sees all four keys.
        __result.putString("uniqueName", "");
      }
      if (arguments.containsKey("storyIndex")) {
        int storyIndex = (int) arguments.get("storyIndex");
        __result.putInt("storyIndex", storyIndex);
      } else {
        // The story index default is -1, not 0, matching what getStoryIndex returns when the index
        // was never set.
        __result.putInt("storyIndex", -1);
      }
      if (arguments.containsKey("positionLeft")) {
        int positionLeft = (int) arguments.get("positionLeft");
        __result.putInt("positionLeft", positionLeft);
      } else {
        __result.putInt("positionLeft", 0);
      }
      if (arguments.containsKey("positionTop")) {
        int positionTop = (int) arguments.get("positionTop");
        __result.putInt("positionTop", positionTop);
      } else {
        __result.putInt("positionTop", 0);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_global_storyDialogFragment;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public String getUniqueName() {
      // Returns the same empty-string default that getArguments writes, so reading through the
      // getter or the Bundle gives the same value.
      if (!arguments.containsKey("uniqueName")) {
        return "";
      }
      return (String) arguments.get("uniqueName");
    }

    @SuppressWarnings("unchecked")
    public int getStoryIndex() {
      // Returns -1 when unset, matching the value written into the Bundle.
      if (!arguments.containsKey("storyIndex")) {
        return -1;
      }
      return (int) arguments.get("storyIndex");
    }

    @SuppressWarnings("unchecked")
    public int getPositionLeft() {
      // Both position getters use 0 when unset, the same as the Bundle.
      if (!arguments.containsKey("positionLeft")) {
        return 0;
      }
      return (int) arguments.get("positionLeft");
    }

    @SuppressWarnings("unchecked")
    public int getPositionTop() {
      if (!arguments.containsKey("positionTop")) {
        return 0;
      }
      return (int) arguments.get("positionTop");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionGlobalStoryDialogFragment that = (ActionGlobalStoryDialogFragment) object;
      // Each of the four arguments is compared first by whether it was set and then by its value,
      // so an explicit setStoryIndex(-1) does not equal an unset index.
      if (arguments.containsKey("uniqueName") != that.arguments.containsKey("uniqueName")) {
        return false;
      }
      if (getUniqueName() != null ? !getUniqueName().equals(that.getUniqueName()) : that.getUniqueName() != null) {
        return false;
      }
      if (arguments.containsKey("storyIndex") != that.arguments.containsKey("storyIndex")) {
        return false;
      }
      // Primitive ints are compared with !=, whereas the string argument uses null-safe equals.
      if (getStoryIndex() != that.getStoryIndex()) {
        return false;
      }
      if (arguments.containsKey("positionLeft") != that.arguments.containsKey("positionLeft")) {
        return false;
      }
      if (getPositionLeft() != that.getPositionLeft()) {
        return false;
      }
      if (arguments.containsKey("positionTop") != that.arguments.containsKey("positionTop")) {
        return false;
      }
      if (getPositionTop() != that.getPositionTop()) {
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
      // The effective values, including defaults, feed the hash, which is why an unset argument
      // and one explicitly set to its default produce the same hash code while still being
      // unequal.
      result = 31 * result + (getUniqueName() != null ? getUniqueName().hashCode() : 0);
      // A default index of -1 adds a negative term; the running product wraps on overflow, which
      // is allowed for hash codes.
      result = 31 * result + getStoryIndex();
      result = 31 * result + getPositionLeft();
      result = 31 * result + getPositionTop();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionGlobalStoryDialogFragment(actionId=" + getActionId() + "){" + "uniqueName=" + getUniqueName() + ", " + "storyIndex=" + getStoryIndex() + ", " + "positionLeft=" + getPositionLeft() + ", " + "positionTop=" + getPositionTop() + "}";
    }
  }

  /**
   * Navigation from the main destination to temporary keys for a barrier, carrying a required
   * Barrier from the ucams module.
   */
  public static class ActionMainFragmentToBarrierTemporaryKeysFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionMainFragmentToBarrierTemporaryKeysFragment(@NonNull Barrier barrier) {
      // The runtime check enforces the NonNull contract, so getBarrier and getArguments never see
      // a missing or null entry.
      if (barrier == null) {
        throw new IllegalArgumentException("Argument \"barrier\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("barrier", barrier);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionMainFragmentToBarrierTemporaryKeysFragment setBarrier(@NonNull Barrier barrier) {
      if (barrier == null) {
        throw new IllegalArgumentException("Argument \"barrier\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("barrier", barrier);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("barrier")) {
        Barrier barrier = (Barrier) arguments.get("barrier");
        // The same Parcelable-then-Serializable choice as for the device event applies, tested
        // against the declared Barrier class, so the outcome depends on what that class
        // implements.
        if (Parcelable.class.isAssignableFrom(Barrier.class) || barrier == null) {
          __result.putParcelable("barrier", Parcelable.class.cast(barrier));
        } else if (Serializable.class.isAssignableFrom(Barrier.class)) {
          __result.putSerializable("barrier", Serializable.class.cast(barrier));
        } else {
          // Building the Bundle fails with this exception if Barrier implements neither interface;
          // construction itself does not check this.
          throw new UnsupportedOperationException(Barrier.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_mainFragment_to_barrierTemporaryKeysFragment;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Barrier getBarrier() {
      // Non-null is guaranteed by the checks in the constructor and setter, which is why the
      // NonNull annotation holds here.
      return (Barrier) arguments.get("barrier");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionMainFragmentToBarrierTemporaryKeysFragment that = (ActionMainFragmentToBarrierTemporaryKeysFragment) object;
      if (arguments.containsKey("barrier") != that.arguments.containsKey("barrier")) {
        return false;
      }
      // Equality depends on Barrier.equals; if that class does not override it, two actions are
      // equal only when they refer to the same object.
      if (getBarrier() != null ? !getBarrier().equals(that.getBarrier()) : that.getBarrier() != null) {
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
      result = 31 * result + (getBarrier() != null ? getBarrier().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionMainFragmentToBarrierTemporaryKeysFragment(actionId=" + getActionId() + "){" + "barrier=" + getBarrier() + "}";
    }
  }

  /**
   * Navigation from the main destination to tenant plea details, carrying a required TenantPleaUi
   * stored under the key tenant_plea.
   */
  public static class ActionMainFragmentToOurHouseTenantPleaInfoFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionMainFragmentToOurHouseTenantPleaInfoFragment(@NonNull TenantPleaUi tenantPlea) {
      // The error message names the Bundle key tenant_plea rather than the Java parameter name,
      // matching how the other required arguments report null.
      if (tenantPlea == null) {
        throw new IllegalArgumentException("Argument \"tenant_plea\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("tenant_plea", tenantPlea);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionMainFragmentToOurHouseTenantPleaInfoFragment setTenantPlea(@NonNull TenantPleaUi tenantPlea) {
      if (tenantPlea == null) {
        throw new IllegalArgumentException("Argument \"tenant_plea\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("tenant_plea", tenantPlea);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("tenant_plea")) {
        TenantPleaUi tenantPlea = (TenantPleaUi) arguments.get("tenant_plea");
        // The Bundle entry type is chosen from what TenantPleaUi implements: Parcelable first,
        // then Serializable, otherwise UnsupportedOperationException when getArguments runs.
        if (Parcelable.class.isAssignableFrom(TenantPleaUi.class) || tenantPlea == null) {
          __result.putParcelable("tenant_plea", Parcelable.class.cast(tenantPlea));
        } else if (Serializable.class.isAssignableFrom(TenantPleaUi.class)) {
          __result.putSerializable("tenant_plea", Serializable.class.cast(tenantPlea));
        } else {
          throw new UnsupportedOperationException(TenantPleaUi.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_mainFragment_to_ourHouseTenantPleaInfoFragment;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public TenantPleaUi getTenantPlea() {
      // Returns the same reference that was stored, not a copy, so changes made through it also
      // affect later calls to getArguments.
      return (TenantPleaUi) arguments.get("tenant_plea");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionMainFragmentToOurHouseTenantPleaInfoFragment that = (ActionMainFragmentToOurHouseTenantPleaInfoFragment) object;
      if (arguments.containsKey("tenant_plea") != that.arguments.containsKey("tenant_plea")) {
        return false;
      }
      // Compared through TenantPleaUi.equals; the null branch of this null-safe check cannot be
      // reached, because null is rejected on entry.
      if (getTenantPlea() != null ? !getTenantPlea().equals(that.getTenantPlea()) : that.getTenantPlea() != null) {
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
      // Combined with the action id in the same 31-based way as the other actions, so equal pleas
      // under the same action always hash alike.
      result = 31 * result + (getTenantPlea() != null ? getTenantPlea().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionMainFragmentToOurHouseTenantPleaInfoFragment(actionId=" + getActionId() + "){" + "tenantPlea=" + getTenantPlea() + "}";
    }
  }
}
