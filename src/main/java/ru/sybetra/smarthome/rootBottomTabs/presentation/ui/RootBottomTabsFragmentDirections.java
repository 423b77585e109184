/*
 * Builds the NavDirections objects that a navigation controller uses to move from the main
 * bottom-tab screen to other destinations. Moves without arguments wrap a resource action id in
 * ActionOnlyNavDirections. Global moves, and a few main-screen moves, are handed to
 * NavMainDirections and returned unchanged. Three moves that carry a payload use nested classes:
 * each keeps its arguments in a map and turns them into a Bundle only when navigation calls
 * getArguments. Callers get an object from a static factory, may change it through the chained
 * setter, and then pass it to navigation; the Bundle key strings must match what the target screen
 * reads.
 */
package ru.sybetra.smarthome.rootBottomTabs.presentation.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import ru.sybetra.skudmodule.Models.SkudRequestModel;
import ru.sybetra.smarthome.NavMainDirections;
import ru.sybetra.smarthome.R;
import ru.sybetra.smarthome.access.intercom.intercomSharing.presenter.model.IntercomSharingKeysArgs;
import ru.sybetra.smarthome.deviceEvents.presentation.model.DeviceEventInfoArgs;
import ru.sybetra.smarthome.ourHouse.presentation.models.TenantPleaUi;
import ru.sybetra.ucamsmodule.Models.Barrier.Barrier;

public class RootBottomTabsFragmentDirections {
  /**
   * The constructor is private, so the class is never instantiated and every route goes through
   * the static factories.
   */
  private RootBottomTabsFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionMainFragmentToStoryFragment() {
    // ActionOnlyNavDirections holds just the action id and gives an empty arguments Bundle, so the
    // target gets no input from here; navigation fails at runtime if the current destination has
    // no action with this id.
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
  public static NavDirections actionMainFragmentToAccessStatusFragment() {
    return new ActionOnlyNavDirections(R.id.action_mainFragment_to_accessStatusFragment);
  }

  @NonNull
  public static NavDirections actionMainFragmentToQrReaderFragment() {
    return new ActionOnlyNavDirections(R.id.action_mainFragment_to_qrReaderFragment);
  }

  @NonNull
  public static ActionMainFragmentToApplicationDetailsFragment actionMainFragmentToApplicationDetailsFragment(
      SkudRequestModel application) {
    // A null model is rejected by the nested constructor with IllegalArgumentException, even
    // though this parameter carries no @NonNull annotation.
    return new ActionMainFragmentToApplicationDetailsFragment(application);
  }

  @NonNull
  public static ActionMainFragmentToIntercomChoiceFragment actionMainFragmentToIntercomChoiceFragment(
      int contractID) {
    // Any int is accepted unchanged, including 0 and negative values; it is boxed into the nested
    // object's argument map.
    return new ActionMainFragmentToIntercomChoiceFragment(contractID);
  }

  @NonNull
  public static NavDirections actionMainFragmentToChooseBleIntercomFragment() {
    return new ActionOnlyNavDirections(R.id.action_mainFragment_to_chooseBleIntercomFragment);
  }

  @NonNull
  public static ActionMainFragmentToIntercomSharingKeysFragment actionMainFragmentToIntercomSharingKeysFragment(
      @NonNull IntercomSharingKeysArgs screenInfo) {
    // A null screenInfo is rejected by the nested constructor with IllegalArgumentException, so
    // @NonNull is enforced at runtime as well as annotated.
    return new ActionMainFragmentToIntercomSharingKeysFragment(screenInfo);
  }

  @NonNull
  public static NavDirections actionMainFragmentToDeviceDetailsFragment() {
    return new ActionOnlyNavDirections(R.id.action_mainFragment_to_deviceDetailsFragment);
  }

  @NonNull
  public static NavDirections actionMainFragmentToMeterReadingsFragment() {
    return new ActionOnlyNavDirections(R.id.action_mainFragment_to_meterReadingsFragment);
  }

  @NonNull
  public static NavDirections actionMainFragmentToIntercomsMainFragment() {
    return new ActionOnlyNavDirections(R.id.action_mainFragment_to_IntercomsMainFragment);
  }

  @NonNull
  public static NavDirections actionMainFragmentToElevatorsFragment() {
    return new ActionOnlyNavDirections(R.id.action_mainFragment_to_ElevatorsFragment);
  }

  @NonNull
  public static NavDirections actionMainFragmentToTelemetryMainFragment() {
    return new ActionOnlyNavDirections(R.id.action_mainFragment_to_TelemetryMainFragment);
  }

  @NonNull
  public static NavDirections actionMainFragmentToSmartHomeFragment() {
    return new ActionOnlyNavDirections(R.id.action_mainFragment_to_SmartHomeFragment);
  }

  @NonNull
  public static NavDirections actionMainFragmentToVideoMonitoringMainFragment() {
    return new ActionOnlyNavDirections(R.id.action_mainFragment_to_VideoMonitoringMainFragment);
  }

  @NonNull
  public static NavDirections actionMainFragmentToSmartBarrierMainFragment() {
    return new ActionOnlyNavDirections(R.id.action_mainFragment_to_SmartBarrierMainFragment);
  }

  @NonNull
  public static NavDirections actionMainFragmentToNotificationFragment() {
    // This route uses the main screen's own action id, while actionGlobalNotificationFragment
    // further down uses the global action built by NavMainDirections.
    return new ActionOnlyNavDirections(R.id.action_mainFragment_to_notificationFragment);
  }

  @NonNull
  public static NavDirections actionMainFragmentToSberSmartHouseFragment() {
    return new ActionOnlyNavDirections(R.id.action_mainFragment_to_sberSmartHouseFragment);
  }

  @NonNull
  public static NavDirections actionGlobalSplashFragment2() {
    // From here on, each factory returns exactly what NavMainDirections builds, so the action ids
    // and any argument checks are defined by that class and not here.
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
      TenantPleaUi args) {
    // The return type is NavMainDirections' nested class, so storing and checking the TenantPleaUi
    // argument happens there.
    return NavMainDirections.actionMainFragmentToOurHouseTenantPleaInfoFragment(args);
  }

  @NonNull
  public static NavDirections actionGlobalUcamsPaymentFragment() {
    return NavMainDirections.actionGlobalUcamsPaymentFragment();
  }

  @NonNull
  public static NavMainDirections.ActionGlobalMainFragment actionGlobalMainFragment(@Nullable String title,
      @Nullable String message) {
    // Both title and message may be null; they are forwarded as they are.
    return NavMainDirections.actionGlobalMainFragment(title, message);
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

  @NonNull
  public static NavMainDirections.ActionMainFragmentToBarrierTemporaryKeysFragment actionMainFragmentToBarrierTemporaryKeysFragment(
      Barrier args) {
    // The Barrier argument is handled by NavMainDirections' nested class, which this method
    // returns directly.
    return NavMainDirections.actionMainFragmentToBarrierTemporaryKeysFragment(args);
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
      DeviceEventInfoArgs screen_info) {
    // The parameter keeps its snake_case name and is forwarded unchanged; argument handling lives
    // in NavMainDirections.
    return NavMainDirections.actionGlobalDeviceEventInfoFragment(screen_info);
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
  public static NavMainDirections.ActionGlobalShareResultFragment actionGlobalShareResultFragment(
      boolean isSuccess) {
    // The boolean is forwarded as is; the returned object comes from NavMainDirections.
    return NavMainDirections.actionGlobalShareResultFragment(isSuccess);
  }

  @NonNull
  public static NavDirections actionGlobalNeedLoginDialogFragment() {
    return NavMainDirections.actionGlobalNeedLoginDialogFragment();
  }

  /**
   * Carries one SkudRequestModel under the key "application" to the application-details action.
   * The stored value is never null, because both the constructor and the setter reject null before
   * storing it.
   */
  public static class ActionMainFragmentToApplicationDetailsFragment implements NavDirections {
    /**
     * Raw map from argument name to value. The keys present decide what getArguments writes and
     * what equals compares. The field is final, but the setter replaces its entry, so one instance
     * can be reused with a new value.
     */
    private final HashMap arguments = new HashMap();

    private ActionMainFragmentToApplicationDetailsFragment(SkudRequestModel application) {
      if (application == null) {
        throw new IllegalArgumentException("Argument \"application\" is marked as non-null but was passed a null value.");
      }
      arguments.put("application", application);
    }

    @NonNull
    public ActionMainFragmentToApplicationDetailsFragment setApplication(
        SkudRequestModel application) {
      if (application == null) {
        throw new IllegalArgumentException("Argument \"application\" is marked as non-null but was passed a null value.");
      }
      // Overwrites the earlier value under the same key, then returns this so calls can be chained
      // before navigating.
      this.arguments.put("application", application);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // A new Bundle is built on every call, so editing the returned Bundle never changes this
      // object's arguments.
      Bundle __result = new Bundle();
      if (arguments.containsKey("application")) {
        SkudRequestModel application = (SkudRequestModel) arguments.get("application");
        // The check uses the declared class, not the runtime object. A Parcelable model is written
        // as parcelable; otherwise a Serializable model is written as serializable.
        if (Parcelable.class.isAssignableFrom(SkudRequestModel.class) || application == null) {
          __result.putParcelable("application", Parcelable.class.cast(application));
        } else if (Serializable.class.isAssignableFrom(SkudRequestModel.class)) {
          __result.putSerializable("application", Serializable.class.cast(application));
        } else {
          // This is raised only when navigation reads the arguments, not when the object is built,
          // so a model type that is neither Parcelable nor Serializable fails late.
          throw new UnsupportedOperationException(SkudRequestModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    public SkudRequestModel getApplication() {
      // Returns the stored reference itself. It is not null after construction, because the
      // constructor requires a value.
      return (SkudRequestModel) arguments.get("application");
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
      ActionMainFragmentToApplicationDetailsFragment that = (ActionMainFragmentToApplicationDetailsFragment) object;
      // Instances differ if only one of them holds the key, before the values are compared at all.
      if (arguments.containsKey("application") != that.arguments.containsKey("application")) {
        return false;
      }
      // Null-safe comparison that relies on SkudRequestModel.equals, so two distinct models with
      // equal content count as the same direction.
      if (getApplication() != null ? !getApplication().equals(that.getApplication()) : that.getApplication() != null) {
        return false;
      }
      // The action id is fixed per class, so this check never fails for two instances of the same
      // class.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Mixes the model hash with the action id, starting from 1 and multiplying by 31 at each
      // step, which matches the fields that equals compares.
      result = 31 * result + (getApplication() != null ? getApplication().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Prints the action id and the model through its own toString, for logging only.
      return "ActionMainFragmentToApplicationDetailsFragment(actionId=" + getActionId() + "){application=" + getApplication() + "}";
    }

    @Override
    public int getActionId() {
      return R.id.action_mainFragment_to_applicationDetailsFragment;
    }
  }

  /**
   * Carries an int under the key "contractID" to the intercom-choice action. The constructor
   * always stores a value, so the key is present for the whole life of the object.
   */
  public static class ActionMainFragmentToIntercomChoiceFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionMainFragmentToIntercomChoiceFragment(int contractID) {
      // The int is autoboxed to Integer in the map; getArguments and getContractID unbox it again.
      this.arguments.put("contractID", contractID);
    }

    @NonNull
    public ActionMainFragmentToIntercomChoiceFragment setContractID(int contractID) {
      this.arguments.put("contractID", contractID);
      return this;
    }

    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("contractID")) {
        // Casting the Object from the map to int unboxes the Integer. This cannot throw, because
        // the constructor and the setter always store a boxed int.
        int contractID = (int) arguments.get("contractID");
        // The destination must read its argument under this exact key, "contractID", with getInt.
        __result.putInt("contractID", contractID);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    public int getContractID() {
      return (int) arguments.get("contractID");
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
      ActionMainFragmentToIntercomChoiceFragment that = (ActionMainFragmentToIntercomChoiceFragment) object;
      if (arguments.containsKey("contractID") != that.arguments.containsKey("contractID")) {
        return false;
      }
      // Primitive comparison; both values come from unboxed Integers, so there is no
      // reference-equality pitfall.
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
      // Example: contractID 5 gives 31*1+5 = 36, then 36*31 + actionId = 1116 + actionId. Large
      // ids make the multiplication wrap around silently, which is harmless for a hash.
      result = 31 * result + getContractID();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // For contractID 5 this prints
      // "ActionMainFragmentToIntercomChoiceFragment(actionId=<id>){contractID=5}", where <id> is
      // the integer resource id.
      return "ActionMainFragmentToIntercomChoiceFragment(actionId=" + getActionId() + "){contractID=" + getContractID() + "}";
    }

    @Override
    public int getActionId() {
      return R.id.action_mainFragment_to_intercomChoiceFragment;
    }
  }

  /**
   * Carries an IntercomSharingKeysArgs under the Bundle key "screen_info", which is snake_case
   * even though the Java accessors use screenInfo. The destination must read that exact key.
   */
  public static class ActionMainFragmentToIntercomSharingKeysFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionMainFragmentToIntercomSharingKeysFragment(
        @NonNull IntercomSharingKeysArgs screenInfo) {
      if (screenInfo == null) {
        throw new IllegalArgumentException("Argument \"screen_info\" is marked as non-null but was passed a null value.");
      }
      // The map key and the Bundle key are the same string, so getArguments can copy the value
      // across without renaming it.
      this.arguments.put("screen_info", screenInfo);
    }

    @NonNull
    public ActionMainFragmentToIntercomSharingKeysFragment setScreenInfo(
        @NonNull IntercomSharingKeysArgs screenInfo) {
      if (screenInfo == null) {
        throw new IllegalArgumentException("Argument \"screen_info\" is marked as non-null but was passed a null value.");
      }
      // Replaces the stored args and returns this for chaining; null is refused first, so the
      // non-null rule always holds.
      this.arguments.put("screen_info", screenInfo);
      return this;
    }

    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("screen_info")) {
        IntercomSharingKeysArgs screenInfo = (IntercomSharingKeysArgs) arguments.get("screen_info");
        // As in the application class, the transport is chosen from the declared class: Parcelable
        // takes priority, then Serializable.
        if (Parcelable.class.isAssignableFrom(IntercomSharingKeysArgs.class)
            || screenInfo == null) {
          __result.putParcelable("screen_info", Parcelable.class.cast(screenInfo));
        } else if (Serializable.class.isAssignableFrom(IntercomSharingKeysArgs.class)) {
          __result.putSerializable("screen_info", Serializable.class.cast(screenInfo));
        } else {
          // Thrown only when getArguments runs, so a type that supports neither interface surfaces
          // at navigation time, not at construction.
          throw new UnsupportedOperationException(IntercomSharingKeysArgs.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public IntercomSharingKeysArgs getScreenInfo() {
      // Annotated @NonNull, and that holds because every path that stores the value rejects null
      // first.
      return (IntercomSharingKeysArgs) arguments.get("screen_info");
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
      ActionMainFragmentToIntercomSharingKeysFragment that = (ActionMainFragmentToIntercomSharingKeysFragment) object;
      if (arguments.containsKey("screen_info") != that.arguments.containsKey("screen_info")) {
        return false;
      }
      // Equality of the args relies on IntercomSharingKeysArgs.equals. Without a content-based
      // equals, two separately built args compare unequal.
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
      // Same 31-multiplier mixing as the other classes, so hashCode stays consistent with the
      // fields equals checks.
      result = 31 * result + (getScreenInfo() != null ? getScreenInfo().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionMainFragmentToIntercomSharingKeysFragment(actionId=" + getActionId() + "){screenInfo=" + getScreenInfo() + "}";
    }

    @Override
    public int getActionId() {
      // This fixed resource id is the same for every instance; it identifies the action in the
      // navigation graph.
      return R.id.action_mainFragment_to_intercomSharingKeysFragment;
    }
  }
}
