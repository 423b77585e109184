/*
 * Holds the single required Intercom argument of the temporary access creation screen and converts
 * it to and from a Bundle or a SavedStateHandle. fromBundle and fromSavedStateHandle read the
 * value under "intercom", reject a missing or null value, and store it in a private map. toBundle
 * and toSavedStateHandle write it back under the same key, choosing Parcelable or Serializable
 * storage by the Intercom class. The Builder is a second way to make an instance, starting from an
 * intercom or from an existing instance. The key must match the one
 * TempAccessChooseIntercomFragmentDirections writes.
 */
package ru.sybetra.smarthome.smarties.intercoms.temporaryAccess.createTempAccess.presentation;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import ru.sybetra.smarthome.models.Intercom;

public class CreateTempAccessFragmentArgs implements NavArgs {
  /**
   * Filled only by the two factories or by the Builder. Each of these either rejects a null
   * intercom or copies an instance that already passed that check.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Used by the two factories, which fill the map right after creating the instance.
   */
  private CreateTempAccessFragmentArgs() {
  }

  /**
   * Copies the given map, so an instance made from a Builder is not changed by later edits to that
   * Builder.
   */
  private CreateTempAccessFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static CreateTempAccessFragmentArgs fromBundle(@NonNull Bundle bundle) {
    CreateTempAccessFragmentArgs __result = new CreateTempAccessFragmentArgs();
    // Set before reading so that unparcelling the stored Intercom can resolve this app's classes.
    bundle.setClassLoader(CreateTempAccessFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("intercom")) {
      // Fails with UnsupportedOperationException before any value is read if Intercom is neither
      // Parcelable nor Serializable.
      if (!Parcelable.class.isAssignableFrom(Intercom.class) && !Serializable.class.isAssignableFrom(Intercom.class)) {
        throw new UnsupportedOperationException(Intercom.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      Intercom intercom = (Intercom) bundle.get("intercom");
      if (intercom == null) {
        throw new IllegalArgumentException("Argument \"intercom\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("intercom", intercom);
    } else {
      // The argument has no default, so a missing key is an error rather than a null argument.
      throw new IllegalArgumentException("Required argument \"intercom\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static CreateTempAccessFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    CreateTempAccessFragmentArgs __result = new CreateTempAccessFragmentArgs();
    // Unlike fromBundle, this path sets no class loader and does no Parcelable or Serializable
    // check. It casts whatever the handle holds under the key.
    if (savedStateHandle.contains("intercom")) {
      Intercom intercom = (Intercom) savedStateHandle.get("intercom");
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
    return (Intercom) arguments.get("intercom");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("intercom")) {
      Intercom intercom = (Intercom) arguments.get("intercom");
      // Uses the same rule as the navigation actions: Parcelable if the Intercom class allows it,
      // otherwise Serializable, otherwise an exception.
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
    // A new handle is built on each call, so later set calls on it do not reach this instance's
    // map.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("intercom")) {
      Intercom intercom = (Intercom) arguments.get("intercom");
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
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    CreateTempAccessFragmentArgs that = (CreateTempAccessFragmentArgs) object;
    // Both instances must agree on whether the key is present before their values are compared.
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
    // With one argument the hash is 31 + the intercom hash, for example 31 + 7 = 38. A null
    // intercom gives 31.
    result = 31 * result + (getIntercom() != null ? getIntercom().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "CreateTempAccessFragmentArgs{"
        + "intercom=" + getIntercom()
        + "}";
  }

  /**
   * Mutable form of the args: it starts from an intercom or a copy of an existing instance and
   * produces a new CreateTempAccessFragmentArgs on build.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(@NonNull Intercom intercom) {
      if (intercom == null) {
        throw new IllegalArgumentException("Argument \"intercom\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("intercom", intercom);
    }

    public Builder(@NonNull CreateTempAccessFragmentArgs original) {
      // Copies the original's entries, so setIntercom on the builder leaves the original
      // unchanged. This constructor does no null check of its own.
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public CreateTempAccessFragmentArgs build() {
      // The private constructor copies the map, so the built instance keeps its intercom even if
      // the builder is changed afterwards.
      CreateTempAccessFragmentArgs result = new CreateTempAccessFragmentArgs(arguments);
      return result;
    }

    @NonNull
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
