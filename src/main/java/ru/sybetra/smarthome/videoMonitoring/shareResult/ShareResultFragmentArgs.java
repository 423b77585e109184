/*
 * Holds the required boolean isSuccess for the share result screen and moves it between a Bundle,
 * a SavedStateHandle and this object under the key "isSuccess". Both factory methods throw
 * IllegalArgumentException when that key is absent, and the to- methods write it back under the
 * same key, so a round trip keeps the value. The Builder edits its own map, and build copies that
 * map into a new instance. Every shown creation path stores the flag, and getIsSuccess, equals,
 * hashCode and toString all rely on it being there.
 */
package ru.sybetra.smarthome.videoMonitoring.shareResult;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class ShareResultFragmentArgs implements NavArgs {
  @SuppressWarnings("MismatchedReadAndWriteOfArray")
  private final HashMap arguments = new HashMap();

  private ShareResultFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private ShareResultFragmentArgs(HashMap argumentsMap) {
    // putAll copies the entries, so later edits to the Builder's map do not change an instance
    // that has already been built.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ShareResultFragmentArgs fromBundle(@NonNull Bundle bundle) {
    ShareResultFragmentArgs __result = new ShareResultFragmentArgs();
    bundle.setClassLoader(ShareResultFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("isSuccess")) {
      boolean isSuccess;
      // containsKey is checked first, so a missing key ends in the exception below. If the key
      // holds a value that is not a boolean, getBoolean falls back to false instead of failing.
      isSuccess = bundle.getBoolean("isSuccess");
      __result.arguments.put("isSuccess", isSuccess);
    } else {
      throw new IllegalArgumentException("Required argument \"isSuccess\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ShareResultFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    ShareResultFragmentArgs __result = new ShareResultFragmentArgs();
    if (savedStateHandle.contains("isSuccess")) {
      boolean isSuccess;
      // The result of get is unboxed into a primitive. A stored null therefore raises
      // NullPointerException, and a value that is not a Boolean raises ClassCastException.
      isSuccess = savedStateHandle.get("isSuccess");
      __result.arguments.put("isSuccess", isSuccess);
    } else {
      throw new IllegalArgumentException("Required argument \"isSuccess\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public boolean getIsSuccess() {
    // This unboxing cast would throw NullPointerException if the key were absent, but none of the
    // shown constructors or factories leave it out.
    return (boolean) arguments.get("isSuccess");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("isSuccess")) {
      boolean isSuccess = (boolean) arguments.get("isSuccess");
      __result.putBoolean("isSuccess", isSuccess);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("isSuccess")) {
      boolean isSuccess = (boolean) arguments.get("isSuccess");
      __result.set("isSuccess", isSuccess);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    ShareResultFragmentArgs that = (ShareResultFragmentArgs) object;
    if (arguments.containsKey("isSuccess") != that.arguments.containsKey("isSuccess")) {
      return false;
    }
    if (getIsSuccess() != that.getIsSuccess()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Only the flag feeds the hash: true gives 31 * 1 + 1 = 32 and false gives 31, so equal
    // objects always get the same hash.
    result = 31 * result + (getIsSuccess() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ShareResultFragmentArgs{"
        + "isSuccess=" + getIsSuccess()
        + "}";
  }

  public static final class Builder {
    @SuppressWarnings("MismatchedReadAndWriteOfArray")
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull ShareResultFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(boolean isSuccess) {
      this.arguments.put("isSuccess", isSuccess);
    }

    @NonNull
    public ShareResultFragmentArgs build() {
      // build copies the map through the private constructor. For example, new
      // Builder(false).setIsSuccess(true).build() yields isSuccess true, and later setter calls on
      // the same Builder leave that result unchanged.
      ShareResultFragmentArgs result = new ShareResultFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setIsSuccess(boolean isSuccess) {
      this.arguments.put("isSuccess", isSuccess);
      return this;
    }

    @SuppressWarnings("unchecked")
    public boolean getIsSuccess() {
      return (boolean) arguments.get("isSuccess");
    }
  }
}
