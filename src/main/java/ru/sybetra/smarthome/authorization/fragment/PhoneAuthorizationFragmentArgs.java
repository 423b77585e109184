/*
 * Holds the phone authorization screen's single required argument, a PhoneAuthorizationNavArgs
 * stored under "phoneFragmentArg", and converts it between a Bundle, a SavedStateHandle and a
 * typed getter. fromBundle and fromSavedStateHandle read incoming state. Both throw when the key
 * is absent or its value is null, so any instance they return holds a non-null value. toBundle and
 * toSavedStateHandle write the value back under the same key and pick Parcelable or Serializable
 * storage from the declared class. The nested Builder creates instances directly, or copies an
 * existing one so its value can be changed.
 */
package ru.sybetra.smarthome.authorization.fragment;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import ru.sybetra.smarthome.authorization.model.PhoneAuthorizationNavArgs;

public class PhoneAuthorizationFragmentArgs implements NavArgs {
  /**
   * A raw map keyed by argument name. Values are cast back to their type when read.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Used only by the static readers, which fill the map themselves after validating the value.
   */
  private PhoneAuthorizationFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private PhoneAuthorizationFragmentArgs(@NonNull HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static PhoneAuthorizationFragmentArgs fromBundle(@NonNull Bundle bundle) {
    PhoneAuthorizationFragmentArgs __result = new PhoneAuthorizationFragmentArgs();
    // The class loader is set before reading, so the stored object's class can be resolved when
    // the Bundle unpacks it.
    bundle.setClassLoader(PhoneAuthorizationFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("phoneFragmentArg")) {
      PhoneAuthorizationNavArgs phoneFragmentArg;
      // Checks only the declared type. The read itself is untyped, so the Parcelable and
      // Serializable cases share one branch here.
      if (Parcelable.class.isAssignableFrom(PhoneAuthorizationNavArgs.class) || Serializable.class.isAssignableFrom(PhoneAuthorizationNavArgs.class)) {
        phoneFragmentArg = (PhoneAuthorizationNavArgs) bundle.get("phoneFragmentArg");
      } else {
        throw new UnsupportedOperationException(PhoneAuthorizationNavArgs.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // A key that is present but holds null is rejected just like a missing key.
      if (phoneFragmentArg == null) {
        throw new IllegalArgumentException("Argument \"phoneFragmentArg\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("phoneFragmentArg", phoneFragmentArg);
    } else {
      // There is no default value to fall back on, so opening this screen without the argument
      // fails here.
      throw new IllegalArgumentException("Required argument \"phoneFragmentArg\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static PhoneAuthorizationFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    PhoneAuthorizationFragmentArgs __result = new PhoneAuthorizationFragmentArgs();
    if (savedStateHandle.contains("phoneFragmentArg")) {
      PhoneAuthorizationNavArgs phoneFragmentArg;
      // There is no class loader step on this path. The handle returns the stored object directly,
      // and the assignment relies on an unchecked generic cast.
      phoneFragmentArg = savedStateHandle.get("phoneFragmentArg");
      if (phoneFragmentArg == null) {
        throw new IllegalArgumentException("Argument \"phoneFragmentArg\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("phoneFragmentArg", phoneFragmentArg);
    } else {
      throw new IllegalArgumentException("Required argument \"phoneFragmentArg\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public PhoneAuthorizationNavArgs getPhoneFragmentArg() {
    // Never returns null for instances made by the readers or the Builder, since every one of them
    // stores a checked, non-null value.
    return (PhoneAuthorizationNavArgs) arguments.get("phoneFragmentArg");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("phoneFragmentArg")) {
      PhoneAuthorizationNavArgs phoneFragmentArg = (PhoneAuthorizationNavArgs) arguments.get("phoneFragmentArg");
      // Storage follows the declared class, as in the authorization action's getArguments. A null
      // value would be written as a null Parcelable.
      if (Parcelable.class.isAssignableFrom(PhoneAuthorizationNavArgs.class) || phoneFragmentArg == null) {
        __result.putParcelable("phoneFragmentArg", (Parcelable) Parcelable.class.cast(phoneFragmentArg));
      } else if (Serializable.class.isAssignableFrom(PhoneAuthorizationNavArgs.class)) {
        __result.putSerializable("phoneFragmentArg", (Serializable) Serializable.class.cast(phoneFragmentArg));
      } else {
        throw new UnsupportedOperationException(PhoneAuthorizationNavArgs.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    // A new handle is created on each call and filled under the same key, mirroring toBundle for
    // ViewModel saved state.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("phoneFragmentArg")) {
      PhoneAuthorizationNavArgs phoneFragmentArg = (PhoneAuthorizationNavArgs) arguments.get("phoneFragmentArg");
      if (Parcelable.class.isAssignableFrom(PhoneAuthorizationNavArgs.class) || phoneFragmentArg == null) {
        __result.set("phoneFragmentArg",  (Parcelable) Parcelable.class.cast(phoneFragmentArg));
      } else if (Serializable.class.isAssignableFrom(PhoneAuthorizationNavArgs.class)) {
        __result.set("phoneFragmentArg", (Serializable) Serializable.class.cast(phoneFragmentArg));
      } else {
        throw new UnsupportedOperationException(PhoneAuthorizationNavArgs.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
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
    PhoneAuthorizationFragmentArgs that = (PhoneAuthorizationFragmentArgs) object;
    if (this.arguments.containsKey("phoneFragmentArg") != that.arguments.containsKey("phoneFragmentArg")) {
      return false;
    }
    if (getPhoneFragmentArg() != null ? !getPhoneFragmentArg().equals(that.getPhoneFragmentArg()) : that.getPhoneFragmentArg() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // The same 31-based scheme with one field. A value hashing to 5 gives 31*1+5 = 36, and null
    // gives 31.
    result = 31 * result + (getPhoneFragmentArg() != null ? getPhoneFragmentArg().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "PhoneAuthorizationFragmentArgs{"
        + "phoneFragmentArg=" + getPhoneFragmentArg()
        + "}";
  }

  /**
   * Builds instances without going through a Bundle, starting either from a value or from an
   * existing instance.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull PhoneAuthorizationFragmentArgs original) {
      // Copies the map, so setting a new value on the builder leaves the original instance
      // unchanged.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull PhoneAuthorizationNavArgs phoneFragmentArg) {
      if (phoneFragmentArg == null) {
        throw new IllegalArgumentException("Argument \"phoneFragmentArg\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("phoneFragmentArg", phoneFragmentArg);
    }

    @NonNull
    public PhoneAuthorizationFragmentArgs build() {
      // Passes its map to the private constructor, which copies it, so the builder can be reused
      // without affecting objects already built.
      PhoneAuthorizationFragmentArgs result = new PhoneAuthorizationFragmentArgs(arguments);
      return result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Builder setPhoneFragmentArg(@NonNull PhoneAuthorizationNavArgs phoneFragmentArg) {
      if (phoneFragmentArg == null) {
        throw new IllegalArgumentException("Argument \"phoneFragmentArg\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("phoneFragmentArg", phoneFragmentArg);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public PhoneAuthorizationNavArgs getPhoneFragmentArg() {
      return (PhoneAuthorizationNavArgs) arguments.get("phoneFragmentArg");
    }
  }
}
