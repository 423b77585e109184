/*
 * Holds the two required integer navigation arguments of the chats screen, companyId and houseId,
 * in a raw HashMap keyed by argument name. fromBundle and fromSavedStateHandle read both keys and
 * throw IllegalArgumentException if either is absent. Builder either starts from both values or
 * copies an existing instance. toBundle and toSavedStateHandle write the values back under the
 * same keys, so a round trip gives an equal object. equals, hashCode and toString all read through
 * the getters, which cast and unbox the stored values.
 */
package ru.sybetra.smarthome.ourHouse.presentation.screens.chats;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class ChatsFragmentArgs implements NavArgs {
  /**
   * Values are boxed Integers. Every path that creates an instance puts both keys, so the getters'
   * unboxing always finds a value.
   */
  private final HashMap arguments = new HashMap();

  private ChatsFragmentArgs() {
  }

  /**
   * Copies the builder's map, so later setter calls on that Builder do not change an instance
   * already built.
   */
  private ChatsFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ChatsFragmentArgs fromBundle(@NonNull Bundle bundle) {
    ChatsFragmentArgs __result = new ChatsFragmentArgs();
    // Sets the class loader before any read, so unparcelling the bundle uses this app's classes.
    bundle.setClassLoader(ChatsFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("companyId")) {
      int companyId;
      // getInt returns 0 for an absent key, so only the containsKey check above tells a missing
      // value from a real 0. For example, a bundle holding only houseId=5 throws here for
      // companyId.
      companyId = bundle.getInt("companyId");
      __result.arguments.put("companyId", companyId);
    } else {
      throw new IllegalArgumentException("Required argument \"companyId\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("houseId")) {
      int houseId;
      houseId = bundle.getInt("houseId");
      __result.arguments.put("houseId", houseId);
    } else {
      throw new IllegalArgumentException("Required argument \"houseId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ChatsFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    ChatsFragmentArgs __result = new ChatsFragmentArgs();
    if (savedStateHandle.contains("companyId")) {
      int companyId;
      // The generic get is unboxed into an int. The contains check runs first, so a missing key
      // reaches the exception branch and not this line.
      companyId = savedStateHandle.get("companyId");
      __result.arguments.put("companyId", companyId);
    } else {
      throw new IllegalArgumentException("Required argument \"companyId\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("houseId")) {
      int houseId;
      houseId = savedStateHandle.get("houseId");
      __result.arguments.put("houseId", houseId);
    } else {
      throw new IllegalArgumentException("Required argument \"houseId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  public int getCompanyId() {
    return (int) arguments.get("companyId");
  }

  public int getHouseId() {
    return (int) arguments.get("houseId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // For instances built by this class the key is always present, but a value is written only
    // when its key exists.
    if (arguments.containsKey("companyId")) {
      int companyId = (int) arguments.get("companyId");
      __result.putInt("companyId", companyId);
    }
    if (arguments.containsKey("houseId")) {
      int houseId = (int) arguments.get("houseId");
      __result.putInt("houseId", houseId);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("companyId")) {
      int companyId = (int) arguments.get("companyId");
      __result.set("companyId", companyId);
    }
    if (arguments.containsKey("houseId")) {
      int houseId = (int) arguments.get("houseId");
      __result.set("houseId", houseId);
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    ChatsFragmentArgs that = (ChatsFragmentArgs) object;
    // Compares presence first and then the value, key by key. companyId=2/houseId=3 against
    // companyId=2/houseId=4 passes the companyId checks and fails at houseId.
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
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Standard 31-based combination. For companyId=2 and houseId=3 it gives 31*(31*1+2)+3 = 1026,
    // so objects that are equal by equals share a hash.
    result = 31 * result + getCompanyId();
    result = 31 * result + getHouseId();
    return result;
  }

  @Override
  public String toString() {
    return "ChatsFragmentArgs{"
        + "companyId=" + getCompanyId()
        + ", houseId=" + getHouseId()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(ChatsFragmentArgs original) {
      // Copies the original's entries, so setters on this Builder never alter the original.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(int companyId, int houseId) {
      this.arguments.put("companyId", companyId);
      this.arguments.put("houseId", houseId);
    }

    @NonNull
    public ChatsFragmentArgs build() {
      ChatsFragmentArgs result = new ChatsFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setCompanyId(int companyId) {
      // Replaces any earlier value under the key and returns this, so calls can be chained before
      // build.
      this.arguments.put("companyId", companyId);
      return this;
    }

    @NonNull
    public Builder setHouseId(int houseId) {
      this.arguments.put("houseId", houseId);
      return this;
    }

    public int getCompanyId() {
      return (int) arguments.get("companyId");
    }

    public int getHouseId() {
      return (int) arguments.get("houseId");
    }
  }
}
