/*
 * Carries the one required argument of the personal intercom details screen, a
 * PersonalIntercomDetails stored under "intercom_details". Instances are read from an incoming
 * Bundle or SavedStateHandle, or assembled through the Builder. toBundle and toSavedStateHandle
 * write the value back out under the same key. Every entry point refuses a missing or null value,
 * so a built instance always holds the details. The reader and writer methods must agree on that
 * key string for a round trip to work.
 */
package ru.sybetra.smarthome.smarties.intercoms.personal.details.presentation;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import ru.sybetra.smarthome.smarties.intercoms.personal.details.domain.PersonalIntercomDetails;

public class PersonalIntercomDetailsFragmentArgs implements NavArgs {
  /**
   * Raw key-to-value map, filled only by the factories, the Builder or the map-copying
   * constructor.
   */
  private final HashMap arguments = new HashMap();

  private PersonalIntercomDetailsFragmentArgs() {
  }

  /**
   * HashMap.putAll copies the entries, so later changes to the Builder's map do not reach an
   * already-built instance.
   */
  private PersonalIntercomDetailsFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static PersonalIntercomDetailsFragmentArgs fromBundle(@NonNull Bundle bundle) {
    PersonalIntercomDetailsFragmentArgs __result = new PersonalIntercomDetailsFragmentArgs();
    // Sets the class loader so the Bundle can rebuild the app's own PersonalIntercomDetails type
    // when it is unparcelled.
    bundle.setClassLoader(PersonalIntercomDetailsFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("intercom_details")) {
      // The declared type is checked before reading, so a type that is neither Parcelable nor
      // Serializable fails even if the key exists.
      if (!Parcelable.class.isAssignableFrom(PersonalIntercomDetails.class) && !Serializable.class.isAssignableFrom(PersonalIntercomDetails.class)) {
        throw new UnsupportedOperationException(PersonalIntercomDetails.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // Bundle.get returns the value whether it was stored as a Parcelable or as a Serializable,
      // and the cast accepts either.
      PersonalIntercomDetails intercomDetails = (PersonalIntercomDetails) bundle.get("intercom_details");
      if (intercomDetails == null) {
        throw new IllegalArgumentException("Argument \"intercom_details\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("intercom_details", intercomDetails);
    } else {
      // A missing key is an error, not a default, because this argument has no default value.
      throw new IllegalArgumentException("Required argument \"intercom_details\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static PersonalIntercomDetailsFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    PersonalIntercomDetailsFragmentArgs __result = new PersonalIntercomDetailsFragmentArgs();
    // Unlike fromBundle, this path makes no Parcelable or Serializable check and sets no class
    // loader; it only checks presence and null before casting.
    if (savedStateHandle.contains("intercom_details")) {
      PersonalIntercomDetails intercomDetails = (PersonalIntercomDetails) savedStateHandle.get("intercom_details");
      if (intercomDetails == null) {
        throw new IllegalArgumentException("Argument \"intercom_details\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("intercom_details", intercomDetails);
    } else {
      throw new IllegalArgumentException("Required argument \"intercom_details\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public PersonalIntercomDetails getIntercomDetails() {
    return (PersonalIntercomDetails) arguments.get("intercom_details");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("intercom_details")) {
      PersonalIntercomDetails intercomDetails = (PersonalIntercomDetails) arguments.get("intercom_details");
      // Mirrors the storage rule used for navigation: Parcelable first, then Serializable,
      // otherwise an exception.
      if (Parcelable.class.isAssignableFrom(PersonalIntercomDetails.class) || intercomDetails == null) {
        __result.putParcelable("intercom_details", (Parcelable) Parcelable.class.cast(intercomDetails));
      } else if (Serializable.class.isAssignableFrom(PersonalIntercomDetails.class)) {
        __result.putSerializable("intercom_details", (Serializable) Serializable.class.cast(intercomDetails));
      } else {
        throw new UnsupportedOperationException(PersonalIntercomDetails.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    // Builds a new handle each call, holding the same object reference as this instance.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("intercom_details")) {
      PersonalIntercomDetails intercomDetails = (PersonalIntercomDetails) arguments.get("intercom_details");
      if (Parcelable.class.isAssignableFrom(PersonalIntercomDetails.class) || intercomDetails == null) {
        __result.set("intercom_details", (Parcelable) Parcelable.class.cast(intercomDetails));
      } else if (Serializable.class.isAssignableFrom(PersonalIntercomDetails.class)) {
        __result.set("intercom_details", (Serializable) Serializable.class.cast(intercomDetails));
      } else {
        throw new UnsupportedOperationException(PersonalIntercomDetails.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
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
    PersonalIntercomDetailsFragmentArgs that = (PersonalIntercomDetailsFragmentArgs) object;
    // Equality depends only on the details value, because argument objects have no action id to
    // compare.
    if (arguments.containsKey("intercom_details") != that.arguments.containsKey("intercom_details")) {
      return false;
    }
    if (getIntercomDetails() != null ? !getIntercomDetails().equals(that.getIntercomDetails()) : that.getIntercomDetails() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // The hash folds in only the details hash, matching equals, so it is 31 plus that hash, or 31
    // when the value is null.
    result = 31 * result + (getIntercomDetails() != null ? getIntercomDetails().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "PersonalIntercomDetailsFragmentArgs{"
        + "intercomDetails=" + getIntercomDetails()
        + "}";
  }

  /**
   * Mutable helper for making or changing args. Both constructors leave "intercom_details" filled,
   * so build always yields a usable instance.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull PersonalIntercomDetailsFragmentArgs original) {
      // Copies the entries of the original, so setters here leave the original unchanged, though
      // both still refer to the same PersonalIntercomDetails object.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull PersonalIntercomDetails intercomDetails) {
      if (intercomDetails == null) {
        throw new IllegalArgumentException("Argument \"intercom_details\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("intercom_details", intercomDetails);
    }

    @NonNull
    public PersonalIntercomDetailsFragmentArgs build() {
      // The constructor copies the map, so calling build twice gives two independent instances,
      // and later setter calls do not change earlier results.
      PersonalIntercomDetailsFragmentArgs result = new PersonalIntercomDetailsFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setIntercomDetails(@NonNull PersonalIntercomDetails intercomDetails) {
      if (intercomDetails == null) {
        throw new IllegalArgumentException("Argument \"intercom_details\" is marked as non-null but was passed a null value.");
      }
      // Replaces the stored details in place; the builder is returned so calls can be chained
      // before build.
      this.arguments.put("intercom_details", intercomDetails);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public PersonalIntercomDetails getIntercomDetails() {
      return (PersonalIntercomDetails) arguments.get("intercom_details");
    }
  }
}
