/*
 * Holds the four navigation arguments of a story dialog (uniqueName, storyIndex, positionLeft,
 * positionTop) in one untyped map and converts them between a Bundle, a SavedStateHandle and typed
 * getters. fromBundle and fromSavedStateHandle always fill every key, taking the value given or a
 * default of empty string, -1, 0 and 0, so instances they produce never miss a key. The Builder
 * fills the same map through setters, and build copies that map into a new instance. Keys never
 * set stay absent there, and toBundle and toSavedStateHandle write the defaults in their place.
 * equals, hashCode and toString all read through the getters.
 */
package ru.sybetra.smarthome.stories.presentation.view;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class StoryDialogFragmentArgs implements NavArgs {
  /**
   * Keys are the argument names; values are a String for uniqueName and boxed Integers for the
   * rest. Because the map is raw, every getter casts on read.
   */
  private final HashMap arguments = new HashMap();

  private StoryDialogFragmentArgs() {
  }

  /**
   * Copies the entries rather than keeping the given map, so later setter calls on the Builder
   * that supplied it do not change this instance.
   */
  private StoryDialogFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static StoryDialogFragmentArgs fromBundle(@NonNull Bundle bundle) {
    StoryDialogFragmentArgs __result = new StoryDialogFragmentArgs();
    // Sets the bundle's class loader before any read, so values unparcelled from it are resolved
    // with this app's classes.
    bundle.setClassLoader(StoryDialogFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("uniqueName")) {
      String uniqueName;
      uniqueName = bundle.getString("uniqueName");
      // A key that is present with a null value is rejected, while a missing key falls through to
      // the empty-string default. For example, a bundle holding only storyIndex 3 gives uniqueName
      // "", storyIndex 3, positionLeft 0 and positionTop 0.
      if (uniqueName == null) {
        throw new IllegalArgumentException("Argument \"uniqueName\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("uniqueName", uniqueName);
    } else {
      __result.arguments.put("uniqueName", "");
    }
    if (bundle.containsKey("storyIndex")) {
      int storyIndex;
      storyIndex = bundle.getInt("storyIndex");
      __result.arguments.put("storyIndex", storyIndex);
    } else {
      // -1 is stored whenever storyIndex is absent, so getStoryIndex then returns -1 rather than a
      // real index.
      __result.arguments.put("storyIndex", -1);
    }
    if (bundle.containsKey("positionLeft")) {
      int positionLeft;
      positionLeft = bundle.getInt("positionLeft");
      __result.arguments.put("positionLeft", positionLeft);
    } else {
      __result.arguments.put("positionLeft", 0);
    }
    if (bundle.containsKey("positionTop")) {
      int positionTop;
      positionTop = bundle.getInt("positionTop");
      __result.arguments.put("positionTop", positionTop);
    } else {
      __result.arguments.put("positionTop", 0);
    }
    return __result;
  }

  /**
   * Applies the same keys, null check and defaults as fromBundle, reading from a SavedStateHandle
   * instead.
   */
  @NonNull
  @SuppressWarnings("unchecked")
  public static StoryDialogFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    StoryDialogFragmentArgs __result = new StoryDialogFragmentArgs();
    if (savedStateHandle.contains("uniqueName")) {
      String uniqueName;
      uniqueName = savedStateHandle.get("uniqueName");
      if (uniqueName == null) {
        throw new IllegalArgumentException("Argument \"uniqueName\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("uniqueName", uniqueName);
    } else {
      __result.arguments.put("uniqueName", "");
    }
    if (savedStateHandle.contains("storyIndex")) {
      int storyIndex;
      // get returns the stored object and the assignment unboxes it, so a null stored under
      // storyIndex throws NullPointerException here instead of taking the -1 default.
      storyIndex = savedStateHandle.get("storyIndex");
      __result.arguments.put("storyIndex", storyIndex);
    } else {
      __result.arguments.put("storyIndex", -1);
    }
    if (savedStateHandle.contains("positionLeft")) {
      int positionLeft;
      positionLeft = savedStateHandle.get("positionLeft");
      __result.arguments.put("positionLeft", positionLeft);
    } else {
      __result.arguments.put("positionLeft", 0);
    }
    if (savedStateHandle.contains("positionTop")) {
      int positionTop;
      positionTop = savedStateHandle.get("positionTop");
      __result.arguments.put("positionTop", positionTop);
    } else {
      __result.arguments.put("positionTop", 0);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getUniqueName() {
    // Returns null only when the key was never set, which happens for an instance from a Builder
    // with no setUniqueName call.
    return (String) arguments.get("uniqueName");
  }

  /**
   * The cast unboxes the stored Integer. When the key is absent, as after Builder.build without
   * setStoryIndex, unboxing throws NullPointerException, so the int getters require their key to
   * be set.
   */
  @SuppressWarnings("unchecked")
  public int getStoryIndex() {
    return (int) arguments.get("storyIndex");
  }

  @SuppressWarnings("unchecked")
  public int getPositionLeft() {
    return (int) arguments.get("positionLeft");
  }

  @SuppressWarnings("unchecked")
  public int getPositionTop() {
    return (int) arguments.get("positionTop");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    // Writes every key even when it is absent from the map, substituting the same defaults as
    // fromBundle, so fromBundle(toBundle()) always returns an instance holding all four keys.
    Bundle __result = new Bundle();
    if (arguments.containsKey("uniqueName")) {
      String uniqueName = (String) arguments.get("uniqueName");
      __result.putString("uniqueName", uniqueName);
    } else {
      __result.putString("uniqueName", "");
    }
    if (arguments.containsKey("storyIndex")) {
      int storyIndex = (int) arguments.get("storyIndex");
      __result.putInt("storyIndex", storyIndex);
    } else {
      __result.putInt("storyIndex", -1);
    }
    if (arguments.containsKey("positionLeft")) {
      int positionLeft = (int) arguments.get("positionLeft");
      __result.putInt("positionLeft", positionLeft);
    } else {
      __result.putInt("positionLeft", 0);
    }
    if (arguments.containsKey("positionTop")) {
      int positionTop = (int) arguments.get("positionTop");
      __result.putInt("positionTop", positionTop);
    } else {
      __result.putInt("positionTop", 0);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    // Mirrors toBundle for a SavedStateHandle, with the same defaults for absent keys.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("uniqueName")) {
      String uniqueName = (String) arguments.get("uniqueName");
      __result.set("uniqueName", uniqueName);
    } else {
      __result.set("uniqueName", "");
    }
    if (arguments.containsKey("storyIndex")) {
      int storyIndex = (int) arguments.get("storyIndex");
      __result.set("storyIndex", storyIndex);
    } else {
      __result.set("storyIndex", -1);
    }
    if (arguments.containsKey("positionLeft")) {
      int positionLeft = (int) arguments.get("positionLeft");
      __result.set("positionLeft", positionLeft);
    } else {
      __result.set("positionLeft", 0);
    }
    if (arguments.containsKey("positionTop")) {
      int positionTop = (int) arguments.get("positionTop");
      __result.set("positionTop", positionTop);
    } else {
      __result.set("positionTop", 0);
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
    StoryDialogFragmentArgs that = (StoryDialogFragmentArgs) object;
    // Presence is compared before value for each key, so an instance missing a key never equals
    // one that holds it, even when the held value matches that key's default.
    if (arguments.containsKey("uniqueName") != that.arguments.containsKey("uniqueName")) {
      return false;
    }
    if (getUniqueName() != null ? !getUniqueName().equals(that.getUniqueName()) : that.getUniqueName() != null) {
      return false;
    }
    if (arguments.containsKey("storyIndex") != that.arguments.containsKey("storyIndex")) {
      return false;
    }
    if (getStoryIndex() != that.getStoryIndex()) {
      return false;
    }
    if (arguments.containsKey("positionLeft") != that.arguments.containsKey("positionLeft")) {
      return false;
    }
    if (getPositionLeft() != that.getPositionLeft()) {
      return false;
    }
    if (arguments.containsKey("positionTop") != that.arguments.containsKey("positionTop")) {
      return false;
    }
    if (getPositionTop() != that.getPositionTop()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Combines the four getter values with the usual 31 multiplier. With all defaults ("" hashes
    // to 0, then -1, 0, 0) the running result goes 31, 960, 29760, 922560. Like the getters, it
    // needs the int keys present.
    int result = 1;
    result = 31 * result + (getUniqueName() != null ? getUniqueName().hashCode() : 0);
    result = 31 * result + getStoryIndex();
    result = 31 * result + getPositionLeft();
    result = 31 * result + getPositionTop();
    return result;
  }

  @Override
  public String toString() {
    return "StoryDialogFragmentArgs{"
        + "uniqueName=" + getUniqueName()
        + ", storyIndex=" + getStoryIndex()
        + ", positionLeft=" + getPositionLeft()
        + ", positionTop=" + getPositionTop()
        + "}";
  }

  /**
   * Collects arguments for a new instance, starting empty or as a copy of an existing instance's
   * map. Each setter returns the builder so calls can be chained.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder() {
    }

    public Builder(StoryDialogFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public StoryDialogFragmentArgs build() {
      StoryDialogFragmentArgs result = new StoryDialogFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setUniqueName(@NonNull String uniqueName) {
      // Rejects null straight away, so build never stores a null uniqueName through this path.
      if (uniqueName == null) {
        throw new IllegalArgumentException("Argument \"uniqueName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("uniqueName", uniqueName);
      return this;
    }

    @NonNull
    public Builder setStoryIndex(int storyIndex) {
      this.arguments.put("storyIndex", storyIndex);
      return this;
    }

    @NonNull
    public Builder setPositionLeft(int positionLeft) {
      this.arguments.put("positionLeft", positionLeft);
      return this;
    }

    @NonNull
    public Builder setPositionTop(int positionTop) {
      this.arguments.put("positionTop", positionTop);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getUniqueName() {
      return (String) arguments.get("uniqueName");
    }

    @SuppressWarnings("unchecked")
    public int getStoryIndex() {
      // Reads the builder's current map, so it throws like the instance getters when the key has
      // not been set yet.
      return (int) arguments.get("storyIndex");
    }

    @SuppressWarnings("unchecked")
    public int getPositionLeft() {
      return (int) arguments.get("positionLeft");
    }

    @SuppressWarnings("unchecked")
    public int getPositionTop() {
      return (int) arguments.get("positionTop");
    }
  }
}
