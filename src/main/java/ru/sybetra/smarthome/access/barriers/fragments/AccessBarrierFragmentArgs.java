/*
 * Holds the one required "barrier" argument for a screen in a string-keyed map, and moves it
 * between that map and an Android Bundle or SavedStateHandle. fromBundle and fromSavedStateHandle
 * reject a missing key or a null value. The Builder refuses null too, so every way of making an
 * instance stores a non-null Barrier. toBundle and toSavedStateHandle choose Parcelable or
 * Serializable storage by checking the Barrier class itself rather than the instance. equals,
 * hashCode and toString all read the value through getBarrier, so they agree with one another.
 */
package ru.sybetra.smarthome.access.barriers.fragments;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import ru.sybetra.ucamsmodule.Models.Barrier.Barrier;

@SuppressWarnings("unused")
public class AccessBarrierFragmentArgs implements NavArgs {
  /**
   * Raw map keyed by argument name. Only "barrier" is ever put into it, and equals and the two
   * writers test whether that key is present.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Starts with an empty map, which the two factory methods fill only after their checks pass.
   */
  private AccessBarrierFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private AccessBarrierFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static AccessBarrierFragmentArgs fromBundle(@NonNull Bundle bundle) {
    AccessBarrierFragmentArgs __result = new AccessBarrierFragmentArgs();
    // Sets the class loader before reading, so the Bundle can unmarshal the Barrier class from
    // this app's classes.
    bundle.setClassLoader(AccessBarrierFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("barrier")) {
      // This checks the type, not the value. Unless Barrier is Parcelable or Serializable, it
      // could not have been stored in a Bundle, so the method fails at once.
      if (!Parcelable.class.isAssignableFrom(Barrier.class) && !Serializable.class.isAssignableFrom(Barrier.class)) {
        throw new UnsupportedOperationException(Barrier.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      Barrier barrier;
      // Bundle.get returns Object, so a different type stored under the key fails here with a
      // ClassCastException.
      barrier = (Barrier) bundle.get("barrier");
      if (barrier == null) {
        throw new IllegalArgumentException("Argument \"barrier\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("barrier", barrier);
    } else {
      // The argument has no default, so a Bundle without the key is an error rather than an empty
      // result.
      throw new IllegalArgumentException("Required argument \"barrier\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static AccessBarrierFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    AccessBarrierFragmentArgs __result = new AccessBarrierFragmentArgs();
    // Makes the same presence and null checks as fromBundle, but skips the class-loader step and
    // the type-capability check.
    if (savedStateHandle.contains("barrier")) {
      Barrier barrier;
      barrier = (Barrier) savedStateHandle.get("barrier");
      if (barrier == null) {
        throw new IllegalArgumentException("Argument \"barrier\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("barrier", barrier);
    } else {
      throw new IllegalArgumentException("Required argument \"barrier\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Barrier getBarrier() {
    // Every way of constructing an instance stores a non-null barrier, so this returns the stored
    // value.
    return (Barrier) arguments.get("barrier");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("barrier")) {
      Barrier barrier = (Barrier) arguments.get("barrier");
      // Parcelable storage is preferred when Barrier implements it, and Serializable is the
      // fallback. If the class is neither, the method throws instead of writing.
      if (Parcelable.class.isAssignableFrom(Barrier.class) || barrier == null) {
        __result.putParcelable("barrier", (Parcelable) Parcelable.class.cast(barrier));
      } else if (Serializable.class.isAssignableFrom(Barrier.class)) {
        __result.putSerializable("barrier", (Serializable) Serializable.class.cast(barrier));
      } else {
        throw new UnsupportedOperationException(Barrier.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    // Does the same as toBundle, but fills a new SavedStateHandle, which fromSavedStateHandle can
    // read back.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("barrier")) {
      Barrier barrier = (Barrier) arguments.get("barrier");
      if (Parcelable.class.isAssignableFrom(Barrier.class) || barrier == null) {
        __result.set("barrier", (Parcelable) Parcelable.class.cast(barrier));
      } else if (Serializable.class.isAssignableFrom(Barrier.class)) {
        __result.set("barrier", (Serializable) Serializable.class.cast(barrier));
      } else {
        throw new UnsupportedOperationException(Barrier.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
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
    AccessBarrierFragmentArgs that = (AccessBarrierFragmentArgs) object;
    // Compares key presence first, then the values with Barrier.equals. Two instances holding
    // equal but distinct Barrier objects are therefore equal.
    if (arguments.containsKey("barrier") != that.arguments.containsKey("barrier")) {
      return false;
    }
    if (getBarrier() != null ? !getBarrier().equals(that.getBarrier()) : that.getBarrier() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Seeds with 1 and multiplies by 31, so instances that equals treats as equal get the same
    // hash.
    result = 31 * result + (getBarrier() != null ? getBarrier().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "AccessBarrierFragmentArgs{"
        + "barrier=" + getBarrier()
        + "}";
  }

  @SuppressWarnings("unused")
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull AccessBarrierFragmentArgs original) {
      // Copies the original's map, so setBarrier on this builder leaves the original instance
      // untouched.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull Barrier barrier) {
      // @NonNull is only an annotation and does not stop a null at run time, so this explicit
      // check enforces it.
      if (barrier == null) {
        throw new IllegalArgumentException("Argument \"barrier\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("barrier", barrier);
    }

    @NonNull
    public AccessBarrierFragmentArgs build() {
      // The private constructor copies the map, so calling build twice gives two independent
      // instances.
      AccessBarrierFragmentArgs result = new AccessBarrierFragmentArgs(arguments);
      return result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Builder setBarrier(@NonNull Barrier barrier) {
      if (barrier == null) {
        throw new IllegalArgumentException("Argument \"barrier\" is marked as non-null but was passed a null value.");
      }
      // Replaces any earlier barrier and returns this, so calls can be chained.
      this.arguments.put("barrier", barrier);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Barrier getBarrier() {
      return (Barrier) arguments.get("barrier");
    }
  }
}
