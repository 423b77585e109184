/*
 * Holds the single required argument of the SMS authorization screen, a SmsAuthorizationNavArgs
 * stored under "smsFragmentArg". An instance is read from the fragment's argument Bundle with
 * fromBundle, or from a SavedStateHandle with fromSavedStateHandle. Both throw
 * IllegalArgumentException when the key is missing or holds null, so the value is non-null
 * whenever it comes through them or the Builder. toBundle and toSavedStateHandle write the value
 * back under the same key. The Builder keeps its own mutable map, and build copies that map into a
 * new instance.
 */
package ru.sybetra.smarthome.authorization.fragment;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import ru.sybetra.smarthome.authorization.model.SmsAuthorizationNavArgs;

public class SmsAuthorizationFragmentArgs implements NavArgs {
  /**
   * The outer class has no setters, so after construction this map changes only through the static
   * readers filling a fresh instance.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Starts with an empty map, which fromBundle and fromSavedStateHandle fill in directly.
   */
  private SmsAuthorizationFragmentArgs() {
  }

  /**
   * Copies the Builder's map, so later changes made through the Builder do not reach an instance
   * already built.
   */
  private SmsAuthorizationFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static SmsAuthorizationFragmentArgs fromBundle(@NonNull Bundle bundle) {
    SmsAuthorizationFragmentArgs __result = new SmsAuthorizationFragmentArgs();
    // The Bundle needs the app's class loader to rebuild the custom SmsAuthorizationNavArgs type.
    // Without it, reading the value can fail to find the class.
    bundle.setClassLoader(SmsAuthorizationFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("smsFragmentArg")) {
      SmsAuthorizationNavArgs smsFragmentArg;
      // The test uses the declared type, so for a given build the same branch is always taken.
      // bundle.get returns an Object, which is then cast.
      if (Parcelable.class.isAssignableFrom(SmsAuthorizationNavArgs.class) || Serializable.class.isAssignableFrom(SmsAuthorizationNavArgs.class)) {
        smsFragmentArg = (SmsAuthorizationNavArgs) bundle.get("smsFragmentArg");
      } else {
        throw new UnsupportedOperationException(SmsAuthorizationNavArgs.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // A key that is present but holds null is rejected, just as a missing key is rejected below.
      if (smsFragmentArg == null) {
        throw new IllegalArgumentException("Argument \"smsFragmentArg\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("smsFragmentArg", smsFragmentArg);
    } else {
      // The argument has no default value, so a Bundle without this key cannot produce an
      // instance.
      throw new IllegalArgumentException("Required argument \"smsFragmentArg\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static SmsAuthorizationFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    SmsAuthorizationFragmentArgs __result = new SmsAuthorizationFragmentArgs();
    // Unlike the Bundle path, no class-loader step is needed here. The value is read back the way
    // it was stored.
    if (savedStateHandle.contains("smsFragmentArg")) {
      SmsAuthorizationNavArgs smsFragmentArg;
      smsFragmentArg = savedStateHandle.get("smsFragmentArg");
      if (smsFragmentArg == null) {
        throw new IllegalArgumentException("Argument \"smsFragmentArg\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("smsFragmentArg", smsFragmentArg);
    } else {
      throw new IllegalArgumentException("Required argument \"smsFragmentArg\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SmsAuthorizationNavArgs getSmsFragmentArg() {
    return (SmsAuthorizationNavArgs) arguments.get("smsFragmentArg");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("smsFragmentArg")) {
      SmsAuthorizationNavArgs smsFragmentArg = (SmsAuthorizationNavArgs) arguments.get("smsFragmentArg");
      // Same routing as the Bundle reader. A Parcelable type always goes to putParcelable, a
      // non-Parcelable Serializable type goes to putSerializable, and anything else throws.
      if (Parcelable.class.isAssignableFrom(SmsAuthorizationNavArgs.class) || smsFragmentArg == null) {
        __result.putParcelable("smsFragmentArg", (Parcelable) Parcelable.class.cast(smsFragmentArg));
      } else if (Serializable.class.isAssignableFrom(SmsAuthorizationNavArgs.class)) {
        __result.putSerializable("smsFragmentArg", (Serializable) Serializable.class.cast(smsFragmentArg));
      } else {
        throw new UnsupportedOperationException(SmsAuthorizationNavArgs.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    // A fresh SavedStateHandle is created on each call, holding only this one entry.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("smsFragmentArg")) {
      SmsAuthorizationNavArgs smsFragmentArg = (SmsAuthorizationNavArgs) arguments.get("smsFragmentArg");
      if (Parcelable.class.isAssignableFrom(SmsAuthorizationNavArgs.class) || smsFragmentArg == null) {
        __result.set("smsFragmentArg", (Parcelable) Parcelable.class.cast(smsFragmentArg));
      } else if (Serializable.class.isAssignableFrom(SmsAuthorizationNavArgs.class)) {
        __result.set("smsFragmentArg", (Serializable) Serializable.class.cast(smsFragmentArg));
      } else {
        throw new UnsupportedOperationException(SmsAuthorizationNavArgs.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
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
    SmsAuthorizationFragmentArgs that = (SmsAuthorizationFragmentArgs) object;
    // Compares key presence before values, so a missing key and a stored null stay distinct.
    if (arguments.containsKey("smsFragmentArg") != that.arguments.containsKey("smsFragmentArg")) {
      return false;
    }
    if (getSmsFragmentArg() != null ? !getSmsFragmentArg().equals(that.getSmsFragmentArg()) : that.getSmsFragmentArg() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // With one field the hash is 31+h, where h is the argument's hash, or 31 when the argument is
    // null.
    result = 31 * result + (getSmsFragmentArg() != null ? getSmsFragmentArg().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "SmsAuthorizationFragmentArgs{"
        + "smsFragmentArg=" + getSmsFragmentArg()
        + "}";
  }

  /**
   * A mutable holder for building or changing arguments before they become an immutable
   * SmsAuthorizationFragmentArgs.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Copies the original's map, so setters on this Builder leave the original untouched.
     */
    public Builder(@NonNull SmsAuthorizationFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    /**
     * Starts from a required value and rejects null at runtime despite the annotation.
     */
    public Builder(@NonNull SmsAuthorizationNavArgs smsFragmentArg) {
      if (smsFragmentArg == null) {
        throw new IllegalArgumentException("Argument \"smsFragmentArg\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("smsFragmentArg", smsFragmentArg);
    }

    @NonNull
    public SmsAuthorizationFragmentArgs build() {
      // Each call to build produces an independent instance, so build may be called more than
      // once.
      SmsAuthorizationFragmentArgs result = new SmsAuthorizationFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setSmsFragmentArg(@NonNull SmsAuthorizationNavArgs smsFragmentArg) {
      if (smsFragmentArg == null) {
        throw new IllegalArgumentException("Argument \"smsFragmentArg\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("smsFragmentArg", smsFragmentArg);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public SmsAuthorizationNavArgs getSmsFragmentArg() {
      // Returns the value as currently set, which may differ from the original it was copied from.
      return (SmsAuthorizationNavArgs) arguments.get("smsFragmentArg");
    }
  }
}
