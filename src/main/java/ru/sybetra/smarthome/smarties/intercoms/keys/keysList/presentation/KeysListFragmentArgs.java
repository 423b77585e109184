/*
 * Carries a single required Intercom object to the keys list screen, reading it from a Bundle or a
 * SavedStateHandle and writing it back to either. Both readers throw if the "intercom" key is
 * absent or holds null. The Builder also refuses null, so a built instance always holds a non-null
 * Intercom.
 */
package ru.sybetra.smarthome.smarties.intercoms.keys.keysList.presentation;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import ru.sybetra.smarthome.models.Intercom;

public class KeysListFragmentArgs implements NavArgs {
  /**
   * Holds one entry, "intercom", whose value is an Intercom instance.
   */
  private final HashMap arguments = new HashMap();

  private KeysListFragmentArgs() {
  }

  private KeysListFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static KeysListFragmentArgs fromBundle(Bundle bundle) {
    KeysListFragmentArgs __result = new KeysListFragmentArgs();
    bundle.setClassLoader(KeysListFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("intercom")) {
      Intercom intercom;
      // Bundle.get returns whatever object is stored under the key. Before casting, the code
      // checks that the Intercom class implements Parcelable or Serializable, and throws
      // UnsupportedOperationException if it implements neither.
      if (Parcelable.class.isAssignableFrom(Intercom.class) || Serializable.class.isAssignableFrom(Intercom.class)) {
        intercom = (Intercom) bundle.get("intercom");
      } else {
        throw new UnsupportedOperationException(Intercom.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // Unlike the key name in the details arguments, a null here is rejected even though the key
      // is present.
      if (intercom == null) {
        throw new IllegalArgumentException("Argument \"intercom\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("intercom", intercom);
    } else {
      throw new IllegalArgumentException("Required argument \"intercom\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static KeysListFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    KeysListFragmentArgs __result = new KeysListFragmentArgs();
    if (savedStateHandle.contains("intercom")) {
      Intercom intercom;
      // The SavedStateHandle path skips the Parcelable/Serializable check and only casts and
      // null-checks the value.
      intercom = (Intercom)savedStateHandle.get("intercom");
      if (intercom == null) {
        throw new IllegalArgumentException("Argument \"intercom\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("intercom", intercom);
    } else {
      throw new IllegalArgumentException("Required argument \"intercom\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Intercom getIntercom() {
    // Returns the stored Intercom. The readers and the Builder never store null, so the getter is
    // marked non-null.
    return (Intercom) arguments.get("intercom");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("intercom")) {
      Intercom intercom = (Intercom) arguments.get("intercom");
      // Chooses putParcelable when the class is Parcelable, or when the value is null, since
      // casting null succeeds for any type. Otherwise it falls back to putSerializable, so the
      // form written matches what Bundle.get returns in fromBundle.
      if (Parcelable.class.isAssignableFrom(Intercom.class) || intercom == null) {
        __result.putParcelable("intercom", Parcelable.class.cast(intercom));
      } else if (Serializable.class.isAssignableFrom(Intercom.class)) {
        __result.putSerializable("intercom", Serializable.class.cast(intercom));
      } else {
        throw new UnsupportedOperationException(Intercom.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("intercom")) {
      Intercom intercom = (Intercom) arguments.get("intercom");
      // Uses the same type choice as toBundle, but stores into the handle with set().
      if (Parcelable.class.isAssignableFrom(Intercom.class) || intercom == null) {
        __result.set("intercom", Parcelable.class.cast(intercom));
      } else if (Serializable.class.isAssignableFrom(Intercom.class)) {
        __result.set("intercom", Serializable.class.cast(intercom));
      } else {
        throw new UnsupportedOperationException(Intercom.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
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
    KeysListFragmentArgs that = (KeysListFragmentArgs) object;
    // Compares whether both instances have the key, then compares the Intercom objects with
    // equals.
    if (arguments.containsKey("intercom") != that.arguments.containsKey("intercom")) {
      return false;
    }
    if (getIntercom() != null ? !getIntercom().equals(that.getIntercom()) : that.getIntercom() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // With one field the result is 31 plus the Intercom's hash code, or just 31 when it is null.
    result = 31 * result + (getIntercom() != null ? getIntercom().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "KeysListFragmentArgs{"
        + "intercom=" + getIntercom()
        + "}";
  }

  /**
   * Keeps the non-null rule for the Intercom through the constructor and setIntercom, so build()
   * cannot produce an instance without one.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(KeysListFragmentArgs original) {
      // Copies the original's map, so changes to the builder do not reach the original instance.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull Intercom intercom) {
      if (intercom == null) {
        throw new IllegalArgumentException("Argument \"intercom\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("intercom", intercom);
    }

    @NonNull
    public KeysListFragmentArgs build() {
      // The private constructor copies the map, so the builder can keep changing afterward.
      KeysListFragmentArgs result = new KeysListFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setIntercom(@NonNull Intercom intercom) {
      if (intercom == null) {
        throw new IllegalArgumentException("Argument \"intercom\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("intercom", intercom);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Intercom getIntercom() {
      return (Intercom) arguments.get("intercom");
    }
  }
}
