/*
 * Holds the two required String arguments, login and open_page, for RootBottomTabsFragment in one
 * map keyed by those names, and converts them to and from a Bundle or a SavedStateHandle.
 * Instances come only from fromBundle, fromSavedStateHandle or Builder.build. Each of these
 * rejects a missing or null value with IllegalArgumentException, so a built object always holds
 * both keys. toBundle and toSavedStateHandle write back the same keys, so a round trip through
 * either one gives an equal object.
 */
package ru.sybetra.smarthome.rootBottomTabs.presentation.ui;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class RootBottomTabsFragmentArgs implements NavArgs {
  /**
   * Raw map keyed by "login" and "open_page"; only Strings are ever put into it, which the
   * unchecked casts in the getters depend on.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Used only by the two factory methods, which fill both keys before returning or else throw.
   */
  private RootBottomTabsFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private RootBottomTabsFragmentArgs(@NonNull HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static RootBottomTabsFragmentArgs fromBundle(@NonNull Bundle bundle) {
    RootBottomTabsFragmentArgs __result = new RootBottomTabsFragmentArgs();
    // Points the bundle at this class's loader before any value is read, so parcelled contents are
    // unmarshalled with the app's classes.
    bundle.setClassLoader(RootBottomTabsFragmentArgs.class.getClassLoader());
    // Absence and a stored null are distinct failures: a bundle without "login" throws the
    // missing-argument message below, while one whose "login" maps to null throws the non-null
    // message.
    if (bundle.containsKey("login")) {
      String login;
      login = bundle.getString("login");
      if (login == null) {
        throw new IllegalArgumentException("Argument \"login\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("login", login);
    } else {
      throw new IllegalArgumentException("Required argument \"login\" is missing and does not have an android:defaultValue");
    }
    // Checked only after login succeeds, so when both keys are absent the exception names login,
    // not open_page.
    if (bundle.containsKey("open_page")) {
      String openPage;
      openPage = bundle.getString("open_page");
      if (openPage == null) {
        throw new IllegalArgumentException("Argument \"open_page\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("open_page", openPage);
    } else {
      throw new IllegalArgumentException("Required argument \"open_page\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static RootBottomTabsFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    RootBottomTabsFragmentArgs __result = new RootBottomTabsFragmentArgs();
    // Same presence and null rules as fromBundle, but reading from a SavedStateHandle, so code
    // that holds one can rebuild the arguments without a Bundle.
    if (savedStateHandle.contains("login")) {
      String login;
      login = savedStateHandle.get("login");
      if (login == null) {
        throw new IllegalArgumentException("Argument \"login\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("login", login);
    } else {
      throw new IllegalArgumentException("Required argument \"login\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("open_page")) {
      String openPage;
      openPage = savedStateHandle.get("open_page");
      if (openPage == null) {
        throw new IllegalArgumentException("Argument \"open_page\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("open_page", openPage);
    } else {
      throw new IllegalArgumentException("Required argument \"open_page\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getLogin() {
    // Non-null in practice because every way of building an instance stores both keys with
    // non-null values.
    return (String) arguments.get("login");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getOpenPage() {
    return (String) arguments.get("open_page");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // The containsKey guards always pass for built instances; values are written under the same
    // keys fromBundle reads, which keeps the round trip exact.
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
  public SavedStateHandle toSavedStateHandle() {
    // Builds a fresh handle on each call; changes to it do not flow back into this object.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("login")) {
      String login = (String) arguments.get("login");
      __result.set("login", login);
    }
    if (arguments.containsKey("open_page")) {
      String openPage = (String) arguments.get("open_page");
      __result.set("open_page", openPage);
    }
    return __result;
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
    RootBottomTabsFragmentArgs that = (RootBottomTabsFragmentArgs) object;
    // Key presence is compared first, then the values; since both keys are always present,
    // equality comes down to the two strings.
    if (arguments.containsKey("login") != that.arguments.containsKey("login")) {
      return false;
    }
    // Null-aware comparison: two missing values count as equal, and one missing value against a
    // present one does not.
    if (getLogin() != null ? !getLogin().equals(that.getLogin()) : that.getLogin() != null) {
      return false;
    }
    if (arguments.containsKey("open_page") != that.arguments.containsKey("open_page")) {
      return false;
    }
    if (getOpenPage() != null ? !getOpenPage().equals(that.getOpenPage()) : that.getOpenPage() != null) {
      return false;
    }
    return true;
  }

  @Override
  @SuppressWarnings("unchecked")
  public int hashCode() {
    // Combines the two string hashes with multiplier 31, e.g. login "a" (97) and openPage "b"
    // (98): 31*1+97=128, then 31*128+98=4066.
    int result = 1;
    result = 31 * result + (getLogin() != null ? getLogin().hashCode() : 0);
    result = 31 * result + (getOpenPage() != null ? getOpenPage().hashCode() : 0);
    return result;
  }

  @Override
  @SuppressWarnings("unchecked")
  public String toString() {
    // Labels the second value openPage even though its map and bundle key is open_page.
    return "RootBottomTabsFragmentArgs{"
        + "login=" + getLogin()
        + ", openPage=" + getOpenPage()
        + "}";
  }

  /**
   * Builds instances by hand. It owns its own map, and build() copies that map, so one builder can
   * produce several independent objects.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull String login, @NonNull String openPage) {
      if (login == null) {
        throw new IllegalArgumentException("Argument \"login\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("login", login);
      if (openPage == null) {
        throw new IllegalArgumentException("Argument \"open_page\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("open_page", openPage);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull RootBottomTabsFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public RootBottomTabsFragmentArgs build() {
      // The private constructor copies this map, so later setLogin or setOpenPage calls affect
      // only objects built afterwards.
      RootBottomTabsFragmentArgs result = new RootBottomTabsFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setLogin(@NonNull String login) {
      // Replaces any earlier login, rejects null the same way the constructor does, and returns
      // this for chaining.
      if (login == null) {
        throw new IllegalArgumentException("Argument \"login\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("login", login);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setOpenPage(@NonNull String openPage) {
      if (openPage == null) {
        throw new IllegalArgumentException("Argument \"open_page\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("open_page", openPage);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getLogin() {
      // Reads the builder's current value, which reflects any setter calls made since
      // construction.
      return (String) arguments.get("login");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getOpenPage() {
      return (String) arguments.get("open_page");
    }
  }
}
