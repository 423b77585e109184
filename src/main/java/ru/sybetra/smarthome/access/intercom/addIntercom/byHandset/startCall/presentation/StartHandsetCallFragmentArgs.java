/*
 * Carries the one required navigation argument, a StartHandsetCallArgs stored under the key
 * "handsetInfo", into the start-call screen and back out. Instances come from a Bundle or a
 * SavedStateHandle through the static factories, or from the Builder. Each path keeps the value in
 * a private map keyed by argument name, and toBundle and toSavedStateHandle write that map back
 * out. Each way of creating an instance either stores a non-null handsetInfo or throws
 * IllegalArgumentException.
 */
package ru.sybetra.smarthome.access.intercom.addIntercom.byHandset.startCall.presentation;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import ru.sybetra.smarthome.access.intercom.addIntercom.byHandset.startCall.presentation.model.StartHandsetCallArgs;

@SuppressWarnings("UnknownNullness")
public class StartHandsetCallFragmentArgs implements NavArgs {
  /**
   * Raw map from argument name to value, and only "handsetInfo" is ever put into it. equals,
   * hashCode and the getters all read this map.
   */
  private final HashMap arguments = new HashMap();

  private StartHandsetCallFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private StartHandsetCallFragmentArgs(HashMap argumentsMap) {
    // Copies the entries into this instance's own map, so later setHandsetInfo calls on the
    // Builder that supplied argumentsMap do not change the built object.
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static StartHandsetCallFragmentArgs fromBundle(Bundle bundle) {
    StartHandsetCallFragmentArgs __result = new StartHandsetCallFragmentArgs();
    // Sets the class loader before reading, so the Bundle can rebuild the app's
    // StartHandsetCallArgs class from its parceled form.
    bundle.setClassLoader(StartHandsetCallFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("handsetInfo")) {
      StartHandsetCallArgs handsetInfo;
      // Only Parcelable or Serializable values can live in a Bundle, so this check guards the cast
      // below and rejects any other type.
      if (Parcelable.class.isAssignableFrom(StartHandsetCallArgs.class) || Serializable.class.isAssignableFrom(StartHandsetCallArgs.class)) {
        handsetInfo = (StartHandsetCallArgs) bundle.get("handsetInfo");
      } else {
        throw new UnsupportedOperationException(StartHandsetCallArgs.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // A key that is present but holds null fails the same way as a missing key.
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
  public static StartHandsetCallFragmentArgs fromSavedStateHandle(
      SavedStateHandle savedStateHandle) {
    StartHandsetCallFragmentArgs __result = new StartHandsetCallFragmentArgs();
    // Same rules as fromBundle, but no class loader is set and no Parcelable or Serializable check
    // is made. A stored value of another type fails the cast with ClassCastException.
    if (savedStateHandle.contains("handsetInfo")) {
      StartHandsetCallArgs handsetInfo;
      handsetInfo = (StartHandsetCallArgs) savedStateHandle.get("handsetInfo");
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
    // The key is checked first, so an instance without it would give an empty Bundle.
    if (arguments.containsKey("handsetInfo")) {
      StartHandsetCallArgs handsetInfo = (StartHandsetCallArgs) arguments.get("handsetInfo");
      // Parcelable is tried first. A null value also takes this branch, because
      // Parcelable.class.cast(null) returns null, and putParcelable then stores a null entry.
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
      // Uses the same Parcelable-first order as toBundle, so both containers hold the value in the
      // same form under the same key.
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
    StartHandsetCallFragmentArgs that = (StartHandsetCallFragmentArgs) object;
    // Key presence is compared first, so an instance missing the key never equals one that holds
    // it. This matters because getHandsetInfo returns null in both cases.
    if (arguments.containsKey("handsetInfo") != that.arguments.containsKey("handsetInfo")) {
      return false;
    }
    // Null-safe comparison: two null values match, otherwise StartHandsetCallArgs.equals decides.
    if (getHandsetInfo() != null ? !getHandsetInfo().equals(that.getHandsetInfo()) : that.getHandsetInfo() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // A value whose hashCode is 5 gives 31*1+5 = 36, and a null value gives 31. Key presence is
    // ignored here, which still keeps equal objects at equal hashes.
    result = 31 * result + (getHandsetInfo() != null ? getHandsetInfo().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "StartHandsetCallFragmentArgs{"
        + "handsetInfo=" + getHandsetInfo()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Starts from an existing instance so one value can be changed. The entries are copied, so
     * edits leave original untouched.
     */
    public Builder(StartHandsetCallFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull StartHandsetCallArgs handsetInfo) {
      // @NonNull alone is not enforced at run time, so this explicit check stops a null before
      // build can store it.
      if (handsetInfo == null) {
        throw new IllegalArgumentException("Argument \"handsetInfo\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("handsetInfo", handsetInfo);
    }

    @NonNull
    public StartHandsetCallFragmentArgs build() {
      StartHandsetCallFragmentArgs result = new StartHandsetCallFragmentArgs(arguments);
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
