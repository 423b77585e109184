/*
 * Carries the two required arguments of the news media screen, a MediaItemUi array and an int
 * index, and converts them between a Bundle, a SavedStateHandle and a builder. Both factories read
 * "media" and then "index". They throw if either key is missing or if media is null, and store the
 * results in the private arguments map. The builder enforces the same non-null rule for media.
 * getMedia and getIndex read the map, and toBundle and toSavedStateHandle write each key back only
 * when it is present, so the key strings must match across all methods for a round trip to work.
 */
package ru.sybetra.smarthome.ourHouse.presentation.screens.news.media;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.Arrays;
import java.util.HashMap;

import ru.sybetra.smarthome.ourHouse.presentation.models.MediaItemUi;

public class NewsItemMediaFragmentArgs implements NavArgs {
  /**
   * Raw map that holds "media" as a MediaItemUi[] and "index" as a boxed Integer; the getters cast
   * back, and getIndex also unboxes.
   */
  private final HashMap arguments = new HashMap();

  private NewsItemMediaFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private NewsItemMediaFragmentArgs(HashMap argumentsMap) {
    // The map entries are copied, but the media array is the same reference the builder holds, so
    // later changes to its elements show in both.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static NewsItemMediaFragmentArgs fromBundle(@NonNull Bundle bundle) {
    NewsItemMediaFragmentArgs __result = new NewsItemMediaFragmentArgs();
    // The class loader lets the bundle unparcel the MediaItemUi elements of the array.
    bundle.setClassLoader(NewsItemMediaFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("media")) {
      MediaItemUi[] media;
      // getParcelableArray returns a Parcelable[], which cannot be cast to MediaItemUi[] directly,
      // so the elements are copied into a new array of the right type. For three stored items a
      // MediaItemUi[3] is filled, and an element of any other type makes arraycopy throw
      // ArrayStoreException.
      Parcelable[] __array = bundle.getParcelableArray("media");
      if (__array != null) {
        media = new MediaItemUi[__array.length];
        System.arraycopy(__array, 0, media, 0, __array.length);
      } else {
        // A missing array becomes null here only so that the single check below reports it.
        media = null;
      }
      if (media == null) {
        throw new IllegalArgumentException("Argument \"media\" is marked as non-null but was " +"passed a null value.");
      }
      __result.arguments.put("media", media);
    } else {
      throw new IllegalArgumentException("Required argument \"media\" is missing and does not have an android:defaultValue");
    }
    // index has no default, so its key must be present; media is read first, so when both keys are
    // missing the error reported is the one for media.
    if (bundle.containsKey("index")) {
      int index;
      // Because the key is known to be present, getInt only falls back to 0 when the stored value
      // is not an int.
      index = bundle.getInt("index");
      __result.arguments.put("index", index);
    } else {
      throw new IllegalArgumentException("Required argument \"index\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static NewsItemMediaFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    NewsItemMediaFragmentArgs __result = new NewsItemMediaFragmentArgs();
    if (savedStateHandle.contains("media")) {
      MediaItemUi[] media;
      // Read with a plain typed get, with none of the element copying that fromBundle does.
      media = savedStateHandle.get("media");
      if (media == null) {
        throw new IllegalArgumentException("Argument \"media\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("media", media);
    } else {
      throw new IllegalArgumentException("Required argument \"media\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("index")) {
      int index;
      // The stored Integer is unboxed, so a null under "index" throws NullPointerException instead
      // of the IllegalArgumentException used for media.
      index = savedStateHandle.get("index");
      __result.arguments.put("index", index);
    } else {
      throw new IllegalArgumentException("Required argument \"index\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public MediaItemUi[] getMedia() {
    return (MediaItemUi[]) arguments.get("media");
  }

  @SuppressWarnings("unchecked")
  public int getIndex() {
    // Unboxes the stored Integer; every factory and builder constructor puts an index, so the
    // entry exists on any built instance.
    return (int) arguments.get("index");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("media")) {
      MediaItemUi[] media = (MediaItemUi[]) arguments.get("media");
      // Written as a Parcelable array, which the getParcelableArray call and element copy in
      // fromBundle reverse.
      __result.putParcelableArray("media", media);
    }
    if (arguments.containsKey("index")) {
      int index = (int) arguments.get("index");
      __result.putInt("index", index);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("media")) {
      MediaItemUi[] media = (MediaItemUi[]) arguments.get("media");
      __result.set("media", media);
    }
    if (arguments.containsKey("index")) {
      int index = (int) arguments.get("index");
      __result.set("index", index);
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
    NewsItemMediaFragmentArgs that = (NewsItemMediaFragmentArgs) object;
    if (arguments.containsKey("media") != that.arguments.containsKey("media")) {
      return false;
    }
    if (getMedia() != null ? !getMedia().equals(that.getMedia()) : that.getMedia() != null) {
      return false;
    }
    if (arguments.containsKey("index") != that.arguments.containsKey("index")) {
      return false;
    }
    // Plain int comparison after both sides are unboxed.
    if (getIndex() != that.getIndex()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Arrays.hashCode depends on the element hashes rather than on the array's identity, and gives
    // 0 for null and 1 for an empty array. An empty array with index 2 hashes to (31 + 1) * 31 + 2
    // = 994.
    result = 31 * result + java.util.Arrays.hashCode(getMedia());
    result = 31 * result + getIndex();
    return result;
  }

  @Override
  public String toString() {
    return "NewsItemMediaFragmentArgs{"
        + "media=" + getMedia()
        + ", index=" + getIndex()
        + "}";
  }

  /**
   * Starts either from an existing instance or from both values, so a built object always has both
   * entries.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull NewsItemMediaFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    /**
     * Only media is null-checked; index is a primitive, and any int, including a negative one, is
     * accepted.
     */
    public Builder(@NonNull MediaItemUi[] media, int index) {
      if (media == null) {
        throw new IllegalArgumentException("Argument \"media\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("media", media);
      this.arguments.put("index", index);
    }

    @NonNull
    public NewsItemMediaFragmentArgs build() {
      NewsItemMediaFragmentArgs result = new NewsItemMediaFragmentArgs(arguments);
      return result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Builder setMedia(@NonNull MediaItemUi[] media) {
      if (media == null) {
        throw new IllegalArgumentException("Argument \"media\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("media", media);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Builder setIndex(int index) {
      // No range check against the length of media is made here or in build.
      this.arguments.put("index", index);
      return this;
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    @NonNull
    public MediaItemUi[] getMedia() {
      return (MediaItemUi[]) arguments.get("media");
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    public int getIndex() {
      return (int) arguments.get("index");
    }
  }
}
