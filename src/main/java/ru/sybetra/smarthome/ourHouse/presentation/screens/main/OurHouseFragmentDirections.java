/*
 * Builds the navigation requests the "our house" main screen hands to the AndroidX Navigation
 * controller. Each static method returns a NavDirections object that pairs an action id from R.id
 * with a Bundle of arguments. Actions local to this screen are built by the nested classes below.
 * Each of those keeps its arguments in a private map, checks them when they are set, and turns
 * them into a Bundle only when the navigation layer calls getArguments(). The global actions are
 * passed straight through to NavMainDirections, so this screen can reach app-wide destinations
 * through the same entry point.
 */
package ru.sybetra.smarthome.ourHouse.presentation.screens.main;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import ru.sybetra.smarthome.NavMainDirections;
import ru.sybetra.smarthome.R;
import ru.sybetra.smarthome.deviceEvents.presentation.model.DeviceEventInfoArgs;
import ru.sybetra.smarthome.ourHouse.presentation.models.CompanyUi;
import ru.sybetra.smarthome.ourHouse.presentation.models.NewsItemUi;
import ru.sybetra.smarthome.ourHouse.presentation.models.TenantPleaUi;
import ru.sybetra.ucamsmodule.Models.Barrier.Barrier;

/**
 * Holds only static factory methods and nested direction types, so callers never need an instance.
 */
public class OurHouseFragmentDirections {
  /**
   * Private so the class cannot be instantiated; every method is static.
   */
  private OurHouseFragmentDirections() {
  }

  /**
   * Needs a company. A null is rejected by the nested class's constructor with an
   * IllegalArgumentException, so callers find out at build time rather than at navigation time.
   */
  @NonNull
  public static ActionOurHouseFragmentToOurHouseTenantPleasFragment actionOurHouseFragmentToOurHouseTenantPleasFragment(
      @NonNull CompanyUi company) {
    return new ActionOurHouseFragmentToOurHouseTenantPleasFragment(company);
  }

  /**
   * Needs no arguments, so an ActionOnlyNavDirections is enough. Its getArguments() yields an
   * empty Bundle and only the action id matters.
   */
  @NonNull
  public static NavDirections actionOurHouseFragmentToOurHouseAboutFragment() {
    return new ActionOnlyNavDirections(R.id.action_ourHouseFragment_to_ourHouseAboutFragment);
  }

  /**
   * Both ids are primitives, so there is no null check. Any int, including zero or a negative
   * value, is stored as given.
   */
  @NonNull
  public static ActionOurHouseFragmentToOurHouseChatsFragment actionOurHouseFragmentToOurHouseChatsFragment(
      int companyId, int houseId) {
    return new ActionOurHouseFragmentToOurHouseChatsFragment(companyId, houseId);
  }

  @NonNull
  public static ActionOurHouseFragmentToOurHouseNewsItemFragment actionOurHouseFragmentToOurHouseNewsItemFragment(
      @NonNull NewsItemUi newsItem) {
    return new ActionOurHouseFragmentToOurHouseNewsItemFragment(newsItem);
  }

  /**
   * Returns whatever NavMainDirections builds. Calling this or calling NavMainDirections directly
   * gives the same action id and arguments.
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
   * Returns the NavMainDirections nested type rather than plain NavDirections, so a caller can
   * still use that type's own setters before navigating.
   */
  @NonNull
  public static NavMainDirections.ActionMainFragmentToOurHouseTenantPleaInfoFragment actionMainFragmentToOurHouseTenantPleaInfoFragment(
      @NonNull TenantPleaUi plea) {
    return NavMainDirections.actionMainFragmentToOurHouseTenantPleaInfoFragment(plea);
  }

  @NonNull
  public static NavDirections actionGlobalUcamsPaymentFragment() {
    return NavMainDirections.actionGlobalUcamsPaymentFragment();
  }

  /**
   * Both strings are annotated non-null and passed on unchanged. Any checking of them happens
   * inside NavMainDirections.
   */
  @NonNull
  public static NavMainDirections.ActionGlobalMainFragment actionGlobalMainFragment(@NonNull String responseSso,
      @NonNull String date) {
    return NavMainDirections.actionGlobalMainFragment(responseSso, date);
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
   * The barrier object is passed through unchanged to the NavMainDirections action that carries
   * it.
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
      @NonNull DeviceEventInfoArgs infoArgs) {
    return NavMainDirections.actionGlobalDeviceEventInfoFragment(infoArgs);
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
   * The flag is stored as a primitive argument on the returned action, so there is no null case to
   * handle.
   */
  @NonNull
  public static NavMainDirections.ActionGlobalShareResultFragment actionGlobalShareResultFragment(
      boolean isSuccess) {
    return NavMainDirections.actionGlobalShareResultFragment(isSuccess);
  }

  @NonNull
  public static NavDirections actionGlobalNeedLoginDialogFragment() {
    return NavMainDirections.actionGlobalNeedLoginDialogFragment();
  }

  /**
   * Direction to the tenant pleas screen, carrying one required CompanyUi under the key "company".
   * The destination must read that same key from its arguments.
   */
  public static class ActionOurHouseFragmentToOurHouseTenantPleasFragment implements NavDirections {
    /**
     * Shared store read by the getters, getArguments(), equals() and hashCode(). Each key is
     * written by the constructor, so every instance has a full set of arguments from the start.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Private so instances come only from the outer factory method, which always supplies the
     * company.
     */
    private ActionOurHouseFragmentToOurHouseTenantPleasFragment(@NonNull CompanyUi company) {
      if (company == null) {
        throw new IllegalArgumentException("Argument \"company\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("company", company);
    }

    /**
     * Replaces the stored company in place and returns this, so calls can be chained before the
     * object is passed to the navigation controller.
     */
    @NonNull
    public ActionOurHouseFragmentToOurHouseTenantPleasFragment setCompany(
        @NonNull CompanyUi company) {
      if (company == null) {
        throw new IllegalArgumentException("Argument \"company\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("company", company);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // A fresh Bundle is built on every call, so changes made through the setter afterwards are
      // not reflected in Bundles already handed out.
      Bundle __result = new Bundle();
      if (arguments.containsKey("company")) {
        CompanyUi company = (CompanyUi) arguments.get("company");
        // The branch is chosen from the declared class, not from the instance. If CompanyUi
        // implements Parcelable, the value goes in with putParcelable. Otherwise, if it is
        // Serializable, it goes in with putSerializable. A null value also takes the first branch.
        if (Parcelable.class.isAssignableFrom(CompanyUi.class) || company == null) {
          __result.putParcelable("company", (Parcelable) Parcelable.class.cast(company));
        } else if (Serializable.class.isAssignableFrom(CompanyUi.class)) {
          __result.putSerializable("company", (Serializable) Serializable.class.cast(company));
        } else {
          // Reached only when CompanyUi is neither Parcelable nor Serializable, in which case a
          // Bundle has no way to hold it.
          throw new UnsupportedOperationException(CompanyUi.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public CompanyUi getCompany() {
      // Never null in practice, because both the constructor and the setter reject null before
      // storing.
      return (CompanyUi) arguments.get("company");
    }

    /**
     * Two directions are equal when they hold the same keys, equal company values and the same
     * action id. This lets the navigation layer or tests compare requests by value.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      @SuppressWarnings("unchecked")
      ActionOurHouseFragmentToOurHouseTenantPleasFragment that = (ActionOurHouseFragmentToOurHouseTenantPleasFragment) object;
      if (arguments.containsKey("company") != that.arguments.containsKey("company")) {
        return false;
      }
      if (getCompany() != null ? !getCompany().equals(that.getCompany()) : that.getCompany() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Combines the company hash and the action id with the usual multiply-by-31 scheme. For
      // example, a company hash of 5 and an action id of 100 give 31 * (31 * 1 + 5) + 100 = 1216.
      int result = 1;
      result = 31 * result + (getCompany() != null ? getCompany().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    @SuppressWarnings("unchecked")
    public String toString() {
      // Prints the action id and the company's own toString(), which helps when logging navigation
      // requests.
      return "ActionOurHouseFragmentToOurHouseTenantPleasFragment(actionId=" + getActionId() + "){"
          + "company=" + getCompany()
          + "}";
    }

    @Override
    public int getActionId() {
      // The navigation controller uses this id to look up the action, and through it the target
      // destination, in the navigation graph.
      return R.id.action_ourHouseFragment_to_ourHouseTenantPleasFragment;
    }
  }

  /**
   * Direction to a single news item. It follows the same pattern as the tenant pleas action,
   * carrying one required NewsItemUi under the key "newsItem".
   */
  public static class ActionOurHouseFragmentToOurHouseNewsItemFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * Rejects null so getNewsItem() always has a value to return.
     */
    private ActionOurHouseFragmentToOurHouseNewsItemFragment(@NonNull NewsItemUi newsItem) {
      if (newsItem == null) {
        throw new IllegalArgumentException("Argument \"newsItem\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("newsItem", newsItem);
    }

    /**
     * Overwrites the stored item and returns this for chaining. The null rule is the same as in
     * the constructor.
     */
    @NonNull
    public ActionOurHouseFragmentToOurHouseNewsItemFragment setNewsItem(
        @NonNull NewsItemUi newsItem) {
      if (newsItem == null) {
        throw new IllegalArgumentException("Argument \"newsItem\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("newsItem", newsItem);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("newsItem")) {
        NewsItemUi newsItem = (NewsItemUi) arguments.get("newsItem");
        // As with the company, the Bundle method is chosen from NewsItemUi's declared interfaces:
        // Parcelable first, then Serializable, otherwise an exception.
        if (Parcelable.class.isAssignableFrom(NewsItemUi.class) || newsItem == null) {
          __result.putParcelable("newsItem", (Parcelable) Parcelable.class.cast(newsItem));
        } else if (Serializable.class.isAssignableFrom(NewsItemUi.class)) {
          __result.putSerializable("newsItem", (Serializable) Serializable.class.cast(newsItem));
        } else {
          throw new UnsupportedOperationException(NewsItemUi.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public NewsItemUi getNewsItem() {
      return (NewsItemUi) arguments.get("newsItem");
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
      ActionOurHouseFragmentToOurHouseNewsItemFragment that = (ActionOurHouseFragmentToOurHouseNewsItemFragment) object;
      // The key-presence check comes first so that two instances holding different key sets never
      // compare equal, even when their getters return the same value.
      if (arguments.containsKey("newsItem") != that.arguments.containsKey("newsItem")) {
        return false;
      }
      if (getNewsItem() != null ? !getNewsItem().equals(that.getNewsItem()) : that.getNewsItem() != null) {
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
      // For example, a news item hash of 7 and an action id of 200 give 31 * (31 + 7) + 200 =
      // 1378.
      result = 31 * result + (getNewsItem() != null ? getNewsItem().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    @SuppressWarnings("unchecked")
    public String toString() {
      return "ActionOurHouseFragmentToOurHouseNewsItemFragment(actionId=" + getActionId() + "){"
          + "newsItem=" + getNewsItem()
          + "}";
    }

    @Override
    public int getActionId() {
      return R.id.action_ourHouseFragment_to_ourHouseNewsItemFragment;
    }
  }

  /**
   * Direction to the chats screen, carrying two int ids under the keys "companyId" and "houseId".
   */
  public static class ActionOurHouseFragmentToOurHouseChatsFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionOurHouseFragmentToOurHouseChatsFragment(int companyId, int houseId) {
      // The ints are autoboxed to Integer in the map. Both keys are always written here, so later
      // reads always find a value.
      this.arguments.put("companyId", companyId);
      this.arguments.put("houseId", houseId);
    }

    /**
     * Replaces only the company id. The house id keeps its current value.
     */
    @NonNull
    public ActionOurHouseFragmentToOurHouseChatsFragment setCompanyId(int companyId) {
      this.arguments.put("companyId", companyId);
      return this;
    }

    @NonNull
    public ActionOurHouseFragmentToOurHouseChatsFragment setHouseId(int houseId) {
      this.arguments.put("houseId", houseId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("companyId")) {
        // The map returns Object, and the (int) cast unboxes it through Integer. This works
        // because the constructor and setters only ever store int values under this key.
        int companyId = (int) arguments.get("companyId");
        // Stored as a primitive int, so the destination reads it with getInt() under the same key.
        __result.putInt("companyId", companyId);
      }
      if (arguments.containsKey("houseId")) {
        int houseId = (int) arguments.get("houseId");
        __result.putInt("houseId", houseId);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    public int getCompanyId() {
      // Unboxes the stored Integer. This never sees a missing key, because the constructor always
      // writes one.
      return (int) arguments.get("companyId");
    }

    @SuppressWarnings("unchecked")
    public int getHouseId() {
      return (int) arguments.get("houseId");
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
      ActionOurHouseFragmentToOurHouseChatsFragment that = (ActionOurHouseFragmentToOurHouseChatsFragment) object;
      // Compares key presence and then value for each id in turn, then the action id. Both ids
      // must match for two instances to be equal.
      if (arguments.containsKey("companyId") != that.arguments.containsKey("companyId")) {
        return false;
      }
      if (getCompanyId() != that.getCompanyId()) {
        return false;
      }
      if (arguments.containsKey("houseId") != that.arguments.containsKey("houseId")) {
        return false;
      }
      if (getHouseId() != that.getHouseId()) {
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
      // For example, companyId 3, houseId 7 and action id A give 31 * (31 * (31 + 3) + 7) + A =
      // 32891 + A. Large values wrap around silently in int arithmetic.
      result = 31 * result + getCompanyId();
      result = 31 * result + getHouseId();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    @SuppressWarnings("unchecked")
    public String toString() {
      // Shows both ids next to the action id, in the order they are hashed.
      return "ActionOurHouseFragmentToOurHouseChatsFragment(actionId=" + getActionId() + "){"
          + "companyId=" + getCompanyId()
          + ", houseId=" + getHouseId()
          + "}";
    }

    @Override
    public int getActionId() {
      // This resource id must match the action declared from the our-house screen to the chats
      // screen in the navigation graph.
      return R.id.action_ourHouseFragment_to_ourHouseChatsFragment;
    }
  }
}
