/*
 * Holds one required navigation argument, handsetInfo, of type StartHandsetCallArgs, in a raw
 * HashMap keyed by the argument name. Instances come from a Bundle or SavedStateHandle through the
 * from methods, or from the Builder. toBundle and toSavedStateHandle write the value back under
 * the same key. Each of these entry paths rejects a missing or null handsetInfo with
 * IllegalArgumentException, so getHandsetInfo returns non-null for instances built this way.
 */
package ru.sybetra.smarthome;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import ru.sybetra.smarthome.access.intercom.addIntercom.byHandset.startCall.presentation.model.StartHandsetCallArgs;

public class HandsetCallGraphArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private HandsetCallGraphArgs() {
  }

  private HandsetCallGraphArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static HandsetCallGraphArgs fromBundle(@NonNull Bundle bundle) {
    HandsetCallGraphArgs __result = new HandsetCallGraphArgs();
    // Sets the app's class loader so the Bundle can unmarshal the stored value as
    // StartHandsetCallArgs.
    bundle.setClassLoader(HandsetCallGraphArgs.class.getClassLoader());
    if (bundle.containsKey("handsetInfo")) {
      // This test depends only on the class, so for a given build it either always passes or
      // always throws UnsupportedOperationException.
      if (Parcelable.class.isAssignableFrom(StartHandsetCallArgs.class) || Serializable.class.isAssignableFrom(StartHandsetCallArgs.class)) {
        // A stored value of another type fails this cast with ClassCastException.
        StartHandsetCallArgs handsetInfo = (StartHandsetCallArgs) bundle.get("handsetInfo");
        if (handsetInfo == null) {
          throw new IllegalArgumentException("Argument \"handsetInfo\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("handsetInfo", handsetInfo);
      } else {
        throw new UnsupportedOperationException(StartHandsetCallArgs.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"handsetInfo\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static HandsetCallGraphArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
    HandsetCallGraphArgs __result = new HandsetCallGraphArgs();
    // Same rules as fromBundle: a missing key or a null value both throw IllegalArgumentException.
    if (savedStateHandle.contains("handsetInfo")) {
      StartHandsetCallArgs handsetInfo = (StartHandsetCallArgs) savedStateHandle.get("handsetInfo");
      if (handsetInfo == null) {
        throw new IllegalArgumentException("Argument \"handsetInfo\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("handsetInfo", handsetInfo);
    } else {
      throw new IllegalArgumentException("Required argument \"handsetInfo\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public StartHandsetCallArgs getHandsetInfo() {
    return (StartHandsetCallArgs) arguments.get("handsetInfo");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("handsetInfo")) {
      StartHandsetCallArgs handsetInfo = (StartHandsetCallArgs) arguments.get("handsetInfo");
      // A null value also takes the putParcelable branch, so the key is written with null rather
      // than skipped. The serializable branch runs only when the type is not Parcelable.
      if (Parcelable.class.isAssignableFrom(StartHandsetCallArgs.class) || handsetInfo == null) {
        __result.putParcelable("handsetInfo", (Parcelable) Parcelable.class.cast(handsetInfo));
      } else if (Serializable.class.isAssignableFrom(StartHandsetCallArgs.class)) {
        __result.putSerializable("handsetInfo", (Serializable) Serializable.class.cast(handsetInfo));
      } else {
        throw new UnsupportedOperationException(StartHandsetCallArgs.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("handsetInfo")) {
      StartHandsetCallArgs handsetInfo = (StartHandsetCallArgs) arguments.get("handsetInfo");
      if (Parcelable.class.isAssignableFrom(StartHandsetCallArgs.class) || handsetInfo == null) {
        __result.set("handsetInfo", (Parcelable) Parcelable.class.cast(handsetInfo));
      } else if (Serializable.class.isAssignableFrom(StartHandsetCallArgs.class)) {
        __result.set("handsetInfo", (Serializable) Serializable.class.cast(handsetInfo));
      } else {
        throw new UnsupportedOperationException(StartHandsetCallArgs.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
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
    HandsetCallGraphArgs that = (HandsetCallGraphArgs) object;
    if (arguments.containsKey("handsetInfo") != that.arguments.containsKey("handsetInfo")) {
      return false;
    }
    // Compares values with equals and treats two nulls as equal. Key presence is checked first, so
    // an absent entry and a stored null count as different.
    if (getHandsetInfo() != null ? !getHandsetInfo().equals(that.getHandsetInfo()) : that.getHandsetInfo() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Example: a null handsetInfo gives 31*1+0 = 31. Otherwise the result is 31 plus the value's
    // hash, which matches equals because both look only at handsetInfo.
    result = 31 * result + (getHandsetInfo() != null ? getHandsetInfo().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "HandsetCallGraphArgs{"
        + "handsetInfo=" + getHandsetInfo()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Copies the original's map, so setters on this builder leave the original unchanged.
     */
    public Builder(HandsetCallGraphArgs original) {
      this.arguments.putAll(original.arguments);
    }

    public Builder(@NonNull StartHandsetCallArgs handsetInfo) {
      // Checks for null at run time, because @NonNull is only an annotation and does not stop a
      // null argument.
      if (handsetInfo == null) {
        throw new IllegalArgumentException("Argument \"handsetInfo\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("handsetInfo", handsetInfo);
    }

    @NonNull
    public HandsetCallGraphArgs build() {
      // The constructor copies the map again, so later builder changes do not affect args already
      // built.
      HandsetCallGraphArgs result = new HandsetCallGraphArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setHandsetInfo(@NonNull StartHandsetCallArgs handsetInfo) {
      if (handsetInfo == null) {
        throw new IllegalArgumentException("Argument \"handsetInfo\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("handsetInfo", handsetInfo);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public StartHandsetCallArgs getHandsetInfo() {
      return (StartHandsetCallArgs) arguments.get("handsetInfo");
    }
  }
}
