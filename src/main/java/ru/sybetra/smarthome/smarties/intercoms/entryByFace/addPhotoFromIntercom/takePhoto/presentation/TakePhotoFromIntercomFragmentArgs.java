/*
 * Carries the one required string argument "cameraNumber" for a photo-taking screen, converting it
 * between a Bundle or SavedStateHandle and a typed object. fromBundle and fromSavedStateHandle
 * check that the key is present and not null, throw IllegalArgumentException otherwise, and store
 * the value in a private map. toBundle and toSavedStateHandle write it back under the same key.
 * The Builder starts from an existing instance or from a non-null camera number, and build passes
 * its map to the private constructor, which copies it. equals, hashCode and toString read only
 * this key.
 */
package ru.sybetra.smarthome.smarties.intercoms.entryByFace.addPhotoFromIntercom.takePhoto.presentation;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class TakePhotoFromIntercomFragmentArgs implements NavArgs {
  /**
   * Argument name to value; the only key used is "cameraNumber", holding a String, so the getters
   * cast on the way out.
   */
  private final HashMap arguments = new HashMap();

  private TakePhotoFromIntercomFragmentArgs() {
  }

  private TakePhotoFromIntercomFragmentArgs(HashMap argumentsMap) {
    // The entries are copied into this instance's own map, so later puts on a Builder's map do not
    // change an instance that was already built.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static TakePhotoFromIntercomFragmentArgs fromBundle(@NonNull Bundle bundle) {
    TakePhotoFromIntercomFragmentArgs __result = new TakePhotoFromIntercomFragmentArgs();
    // The class loader is set before any read, so values in the bundle are unpacked with this
    // class's loader.
    bundle.setClassLoader(TakePhotoFromIntercomFragmentArgs.class.getClassLoader());
    // Presence and null are checked separately. A key mapped to null passes containsKey but fails
    // the null check, so both cases end in IllegalArgumentException, each with its own message.
    if (bundle.containsKey("cameraNumber")) {
      String cameraNumber;
      cameraNumber = bundle.getString("cameraNumber");
      if (cameraNumber == null) {
        throw new IllegalArgumentException("Argument \"cameraNumber\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("cameraNumber", cameraNumber);
    } else {
      throw new IllegalArgumentException("Required argument \"cameraNumber\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static TakePhotoFromIntercomFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    TakePhotoFromIntercomFragmentArgs __result = new TakePhotoFromIntercomFragmentArgs();
    // Applies the same rules as fromBundle, reading from the SavedStateHandle, with no class
    // loader step.
    if (savedStateHandle.contains("cameraNumber")) {
      String cameraNumber;
      cameraNumber = savedStateHandle.get("cameraNumber");
      if (cameraNumber == null) {
        throw new IllegalArgumentException("Argument \"cameraNumber\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("cameraNumber", cameraNumber);
    } else {
      throw new IllegalArgumentException("Required argument \"cameraNumber\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  public String getCameraNumber() {
    // Every instance built through the factories or the Builder holds this key, so the cast result
    // is the validated non-null string.
    return (String) arguments.get("cameraNumber");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("cameraNumber")) {
      String cameraNumber = (String) arguments.get("cameraNumber");
      __result.putString("cameraNumber", cameraNumber);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("cameraNumber")) {
      String cameraNumber = (String) arguments.get("cameraNumber");
      __result.set("cameraNumber", cameraNumber);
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
    TakePhotoFromIntercomFragmentArgs that = (TakePhotoFromIntercomFragmentArgs) object;
    // Presence of the key is compared first, then the values with a null-safe equals. Two
    // instances that both hold "12" are equal.
    if (arguments.containsKey("cameraNumber") != that.arguments.containsKey("cameraNumber")) {
      return false;
    }
    if (getCameraNumber() != null ? !getCameraNumber().equals(that.getCameraNumber()) : that.getCameraNumber() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // The hash is 31 plus the string's hash, or 31 when the value is null. For "1", whose hashCode
    // is 49, the result is 31 * 1 + 49 = 80.
    result = 31 * result + (getCameraNumber() != null ? getCameraNumber().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "TakePhotoFromIntercomFragmentArgs{"
        + "cameraNumber=" + getCameraNumber()
        + "}";
  }

  /**
   * Creates or edits an argument set before navigation. Every setter rejects null, so a built
   * instance always holds a non-null camera number.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull TakePhotoFromIntercomFragmentArgs original) {
      // The original's entries are copied, so edits made through this builder never reach the
      // original instance.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings({"unchecked", "WeakerAccess"})
    public Builder(@NonNull String cameraNumber) {
      if (cameraNumber == null) {
        throw new IllegalArgumentException("Argument \"cameraNumber\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("cameraNumber", cameraNumber);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public TakePhotoFromIntercomFragmentArgs build() {
      // The constructor copies the map, so this builder can be changed and built again without
      // affecting instances already returned.
      TakePhotoFromIntercomFragmentArgs result = new TakePhotoFromIntercomFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setCameraNumber(@NonNull String cameraNumber) {
      if (cameraNumber == null) {
        throw new IllegalArgumentException("Argument \"cameraNumber\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("cameraNumber", cameraNumber);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public String getCameraNumber() {
      return (String) arguments.get("cameraNumber");
    }
  }
}
