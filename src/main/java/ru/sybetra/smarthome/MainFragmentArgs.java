/*
 * Holds two required, non-null String navigation arguments, "login" and "open_page", in a map, and
 * converts them to and from Bundle and SavedStateHandle. fromBundle and fromSavedStateHandle throw
 * IllegalArgumentException when either key is missing or holds null. The Builder either copies an
 * existing instance or takes both values, and its setters reject null. Every way of creating an
 * instance therefore stores both keys. equals and hashCode depend on exactly those two values.
 */
package ru.sybetra.smarthome;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class MainFragmentArgs implements NavArgs {
  /**
   * Raw map from argument name to value. Only Strings are ever put into it, which keeps the casts
   * in the getters valid.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Private, so instances come only from fromBundle, fromSavedStateHandle or Builder.build.
   */
  private MainFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
private MainFragmentArgs(HashMap argumentsMap) {
    // Copies the entries, so later changes to the builder's map leave this instance unchanged.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static MainFragmentArgs fromBundle(@NonNull Bundle bundle) {
    MainFragmentArgs __result = new MainFragmentArgs();
    // Values unparcelled from the bundle then resolve classes with this class's loader.
    bundle.setClassLoader(MainFragmentArgs.class.getClassLoader());
    // An absent key and a key holding null both throw, each with its own message. Later arguments
    // are not read once one fails.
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

  @SuppressWarnings("unchecked")
  @NonNull
  public static MainFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    MainFragmentArgs __result = new MainFragmentArgs();
    // Same checks as fromBundle, read from the handle, with no class-loader step.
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
    // Every creation path stores both keys, so this cast value is never null in practice.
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
    // Each key is copied only if present. Since both are always stored, the bundle ends up with
    // both.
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
    // Builds a new handle on every call, holding the same two values.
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
    MainFragmentArgs that = (MainFragmentArgs) object;
    // Key presence is compared first, then the values, using null-aware equality.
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
    return true;
  }

  @Override
  @SuppressWarnings("unchecked")
  public int hashCode() {
    int result = 1;
    // Uses a multiplier of 31 per field. With both values null, the result is 31 * (31 * 1 + 0) +
    // 0 = 961.
    result = 31 * result + (getLogin() != null ? getLogin().hashCode() : 0);
    result = 31 * result + (getOpenPage() != null ? getOpenPage().hashCode() : 0);
    return result;
  }

  @Override
  @SuppressWarnings("unchecked")
  public String toString() {
    // login "a" with openPage "b" gives "MainFragmentArgs{login=a, openPage=b}".
    return "MainFragmentArgs{"
        + "login=" + getLogin()
        + ", openPage=" + getOpenPage()
        + "}";
  }

  /**
   * Mutable staging map. Each build() produces an independent instance.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull MainFragmentArgs original) {
      // Copies the original's entries, so setters here leave the original unchanged.
      this.arguments.putAll(original.arguments);
    }

    /**
     * login is checked and stored before openPage, so a null login throws before openPage is
     * looked at.
     */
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

    @NonNull
    public MainFragmentArgs build() {
      // The constructor copies this map, so the builder can keep being changed and reused after
      // build.
      MainFragmentArgs result = new MainFragmentArgs(arguments);
      return result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Builder setLogin(@NonNull String login) {
      if (login == null) {
        throw new IllegalArgumentException("Argument \"login\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("login", login);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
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
      return (String) arguments.get("login");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getOpenPage() {
      return (String) arguments.get("open_page");
    }
  }
}
