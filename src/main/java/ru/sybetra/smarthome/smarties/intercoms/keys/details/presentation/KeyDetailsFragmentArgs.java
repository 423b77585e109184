/*
 * Carries the three arguments the key details screen needs (an intercom id, a key id and a key
 * name) between a Bundle or SavedStateHandle and typed getters. The static readers fromBundle and
 * fromSavedStateHandle fill one private map and reject input that lacks any of the three keys. The
 * to* methods write the same keys back out, so a value written by toBundle can be read by
 * fromBundle. The nested Builder copies or sets the same map and hands a copy to the private
 * constructor.
 */
package ru.sybetra.smarthome.smarties.intercoms.keys.details.presentation;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class KeyDetailsFragmentArgs implements NavArgs {
  /**
   * Holds the keys "intercom_id" and "key_id" as boxed Integer and "key_name" as a String, which
   * may be null. The map is raw, so every getter casts what it reads.
   */
  private final HashMap arguments = new HashMap();

  private KeyDetailsFragmentArgs() {
  }

  /**
   * Copies the entries rather than keeping the given map, so later Builder setter calls do not
   * change an instance that was already built.
   */
  private KeyDetailsFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static KeyDetailsFragmentArgs fromBundle(Bundle bundle) {
    KeyDetailsFragmentArgs __result = new KeyDetailsFragmentArgs();
    // Sets this class's loader on the bundle before any value is read, so values unparcel with the
    // app's classes.
    bundle.setClassLoader(KeyDetailsFragmentArgs.class.getClassLoader());
    // All three keys are required. The first one missing throws IllegalArgumentException, so a
    // partly filled instance is never returned.
    if (bundle.containsKey("intercom_id")) {
      int intercomId;
      intercomId = bundle.getInt("intercom_id");
      __result.arguments.put("intercom_id", intercomId);
    } else {
      throw new IllegalArgumentException("Required argument \"intercom_id\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("key_id")) {
      int keyId;
      keyId = bundle.getInt("key_id");
      __result.arguments.put("key_id", keyId);
    } else {
      throw new IllegalArgumentException("Required argument \"key_id\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("key_name")) {
      String keyName;
      // A null key name is accepted and stored as is. Only the key's presence is checked here.
      keyName = bundle.getString("key_name");
      __result.arguments.put("key_name", keyName);
    } else {
      throw new IllegalArgumentException("Required argument \"key_name\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static KeyDetailsFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    KeyDetailsFragmentArgs __result = new KeyDetailsFragmentArgs();
    if (savedStateHandle.contains("intercom_id")) {
      int intercomId;
      // The stored value is cast to Integer and unboxed, so it must have been saved as an Integer
      // under this key.
      intercomId = (int)savedStateHandle.get("intercom_id");
      __result.arguments.put("intercom_id", intercomId);
    } else {
      throw new IllegalArgumentException("Required argument \"intercom_id\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("key_id")) {
      int keyId;
      keyId = (int)savedStateHandle.get("key_id");
      __result.arguments.put("key_id", keyId);
    } else {
      throw new IllegalArgumentException("Required argument \"key_id\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("key_name")) {
      String keyName;
      keyName = (String)savedStateHandle.get("key_name");
      __result.arguments.put("key_name", keyName);
    } else {
      throw new IllegalArgumentException("Required argument \"key_name\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public int getIntercomId() {
    // Unboxes the stored Integer. Instances made by the readers or by a Builder built from three
    // values always hold this key.
    return (int) arguments.get("intercom_id");
  }

  @SuppressWarnings("unchecked")
  public int getKeyId() {
    return (int) arguments.get("key_id");
  }

  @SuppressWarnings("unchecked")
  public String getKeyName() {
    return (String) arguments.get("key_name");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    // Writes only the keys present in the map, using the same names fromBundle reads.
    Bundle __result = new Bundle();
    if (arguments.containsKey("intercom_id")) {
      int intercomId = (int) arguments.get("intercom_id");
      __result.putInt("intercom_id", intercomId);
    }
    if (arguments.containsKey("key_id")) {
      int keyId = (int) arguments.get("key_id");
      __result.putInt("key_id", keyId);
    }
    if (arguments.containsKey("key_name")) {
      String keyName = (String) arguments.get("key_name");
      __result.putString("key_name", keyName);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    // Mirrors toBundle for a SavedStateHandle, using the same key names that fromSavedStateHandle
    // checks.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("intercom_id")) {
      int intercomId = (int) arguments.get("intercom_id");
      __result.set("intercom_id", intercomId);
    }
    if (arguments.containsKey("key_id")) {
      int keyId = (int) arguments.get("key_id");
      __result.set("key_id", keyId);
    }
    if (arguments.containsKey("key_name")) {
      String keyName = (String) arguments.get("key_name");
      __result.set("key_name", keyName);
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
    KeyDetailsFragmentArgs that = (KeyDetailsFragmentArgs) object;
    // For each key, compares its presence first and its value second. The key name is compared
    // with a null-aware equals.
    if (arguments.containsKey("intercom_id") != that.arguments.containsKey("intercom_id")) {
      return false;
    }
    if (getIntercomId() != that.getIntercomId()) {
      return false;
    }
    if (arguments.containsKey("key_id") != that.arguments.containsKey("key_id")) {
      return false;
    }
    if (getKeyId() != that.getKeyId()) {
      return false;
    }
    if (arguments.containsKey("key_name") != that.arguments.containsKey("key_name")) {
      return false;
    }
    if (getKeyName() != null ? !getKeyName().equals(that.getKeyName()) : that.getKeyName() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Folds the fields with the factor 31. For example, intercomId 2, keyId 5 and a null keyName
    // give 31+2=33, then 33*31+5=1028, then 1028*31+0=31868.
    result = 31 * result + getIntercomId();
    result = 31 * result + getKeyId();
    result = 31 * result + (getKeyName() != null ? getKeyName().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "KeyDetailsFragmentArgs{"
        + "intercomId=" + getIntercomId()
        + ", keyId=" + getKeyId()
        + ", keyName=" + getKeyName()
        + "}";
  }

  /**
   * Either copies an existing instance's map or starts from the three values. The setters change
   * the builder and return it for chaining, and build() snapshots the map.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(KeyDetailsFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(int intercomId, int keyId, String keyName) {
      this.arguments.put("intercom_id", intercomId);
      this.arguments.put("key_id", keyId);
      // Like fromBundle, this accepts a null key name without a check.
      this.arguments.put("key_name", keyName);
    }

    @NonNull
    public KeyDetailsFragmentArgs build() {
      // Builds through the copying constructor, so the builder can be changed and built again
      // without affecting earlier results.
      KeyDetailsFragmentArgs result = new KeyDetailsFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setIntercomId(int intercomId) {
      this.arguments.put("intercom_id", intercomId);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setKeyId(int keyId) {
      this.arguments.put("key_id", keyId);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setKeyName(String keyName) {
      this.arguments.put("key_name", keyName);
      return this;
    }

    @SuppressWarnings("unchecked")
    public int getIntercomId() {
      return (int) arguments.get("intercom_id");
    }

    @SuppressWarnings("unchecked")
    public int getKeyId() {
      return (int) arguments.get("key_id");
    }

    @SuppressWarnings("unchecked")
    public String getKeyName() {
      return (String) arguments.get("key_name");
    }
  }
}
