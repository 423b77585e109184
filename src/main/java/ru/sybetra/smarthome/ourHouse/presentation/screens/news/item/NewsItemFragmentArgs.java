/*
 * Holds the single required newsItem argument of the news item screen and moves it between a
 * Bundle, a SavedStateHandle and a builder. Values come in through fromBundle or
 * fromSavedStateHandle, which reject a missing or null entry, or through Builder, which rejects
 * null. Every path stores the value in the private arguments map under the key "newsItem".
 * getNewsItem reads that map, and toBundle or toSavedStateHandle write it back under the same key,
 * so the key string must match in every method for a round trip to give an equal object. equals
 * and hashCode depend only on that one entry.
 */
package ru.sybetra.smarthome.ourHouse.presentation.screens.news.item;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import ru.sybetra.smarthome.ourHouse.presentation.models.NewsItemUi;

public class NewsItemFragmentArgs implements NavArgs {
  /**
   * Raw map keyed by argument name that only ever holds the "newsItem" entry; because it is raw,
   * every read needs an unchecked cast back to NewsItemUi.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Starts with an empty map, which the two static factories fill before they return.
   */
  private NewsItemFragmentArgs() {
  }

  /**
   * Copies the builder's entries into this object's own map, so later setNewsItem calls on the
   * same builder do not change an instance that was already built.
   */
  @SuppressWarnings("unchecked")
  private NewsItemFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static NewsItemFragmentArgs fromBundle(@NonNull Bundle bundle) {
    NewsItemFragmentArgs __result = new NewsItemFragmentArgs();
    // The Bundle must unparcel NewsItemUi with the class loader that knows the class; without
    // this, reading a custom type from a bundle can fail to find the class.
    bundle.setClassLoader(NewsItemFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("newsItem")) {
      NewsItemUi newsItem;
      // The test is on the class, not on the value, so it takes the same branch on every call; if
      // NewsItemUi were neither Parcelable nor Serializable, every bundle with the key would throw
      // here.
      if (Parcelable.class.isAssignableFrom(NewsItemUi.class) || Serializable.class.isAssignableFrom(NewsItemUi.class)) {
        // bundle.get returns the stored object whether it was put as Parcelable or as
        // Serializable, so one cast covers both branches that toBundle can write.
        newsItem = (NewsItemUi) bundle.get("newsItem");
      } else {
        throw new UnsupportedOperationException(NewsItemUi.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // A key that is present but holds null is rejected in the same way as a missing key, rather
      // than being treated as an absent argument.
      if (newsItem == null) {
        throw new IllegalArgumentException("Argument \"newsItem\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("newsItem", newsItem);
    } else {
      throw new IllegalArgumentException("Required argument \"newsItem\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static NewsItemFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    // Unlike fromBundle, this sets no class loader and makes no Parcelable or Serializable check,
    // because the value is read back with a plain typed get.
    NewsItemFragmentArgs __result = new NewsItemFragmentArgs();
    if (savedStateHandle.contains("newsItem")) {
      NewsItemUi newsItem;
      // The generic get takes NewsItemUi from the assignment, so a stored value of another type
      // fails here with ClassCastException.
      newsItem = savedStateHandle.get("newsItem");
      if (newsItem == null) {
        throw new IllegalArgumentException("Argument \"newsItem\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("newsItem", newsItem);
    } else {
      throw new IllegalArgumentException("Required argument \"newsItem\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public NewsItemUi getNewsItem() {
    // The result is non-null for any instance built by a factory or a builder, since each of them
    // refuses null.
    return (NewsItemUi) arguments.get("newsItem");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("newsItem")) {
      NewsItemUi newsItem = (NewsItemUi) arguments.get("newsItem");
      // A null value goes to putParcelable, where casting null succeeds. A non-null value goes
      // there only if NewsItemUi is Parcelable and otherwise to putSerializable, so Parcelable
      // wins when the class implements both.
      if (Parcelable.class.isAssignableFrom(NewsItemUi.class) || newsItem == null) {
        __result.putParcelable("newsItem", (Parcelable) Parcelable.class.cast(newsItem));
      } else if (Serializable.class.isAssignableFrom(NewsItemUi.class)) {
        __result.putSerializable("newsItem", (Serializable) Serializable.class.cast(newsItem));
      } else {
        throw new UnsupportedOperationException(NewsItemUi.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("newsItem")) {
      NewsItemUi newsItem = (NewsItemUi) arguments.get("newsItem");
      // Uses the same branch order as toBundle; the casts only check the type before set stores
      // the value.
      if (Parcelable.class.isAssignableFrom(NewsItemUi.class) || newsItem == null) {
        __result.set("newsItem", (Parcelable) Parcelable.class.cast(newsItem));
      } else if (Serializable.class.isAssignableFrom(NewsItemUi.class)) {
        __result.set("newsItem", (Serializable) Serializable.class.cast(newsItem));
      } else {
        throw new UnsupportedOperationException(NewsItemUi.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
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
    NewsItemFragmentArgs that = (NewsItemFragmentArgs) object;
    // Presence is compared before the value, because a missing entry and a null value both read as
    // null through getNewsItem.
    if (arguments.containsKey("newsItem") != that.arguments.containsKey("newsItem")) {
      return false;
    }
    if (getNewsItem() != null ? !getNewsItem().equals(that.getNewsItem()) : that.getNewsItem() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Because result starts at 1, the hash is 31 + newsItem.hashCode(): an item hashing to 10
    // gives 41, and a null item gives 31.
    result = 31 * result + (getNewsItem() != null ? getNewsItem().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "NewsItemFragmentArgs{"
        + "newsItem=" + getNewsItem()
        + "}";
  }

  /**
   * Mutable counterpart used to create or copy arguments before build; it keeps its own map,
   * separate from any built instance.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull NewsItemFragmentArgs original) {
      // Copies the entries, so setting a new item on this builder leaves original unchanged.
      this.arguments.putAll(original.arguments);
    }

    public Builder(@NonNull NewsItemUi newsItem) {
      // @NonNull is only an annotation; this explicit check is what stops a null at runtime.
      if (newsItem == null) {
        throw new IllegalArgumentException("Argument \"newsItem\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("newsItem", newsItem);
    }

    @NonNull
    public NewsItemFragmentArgs build() {
      NewsItemFragmentArgs result = new NewsItemFragmentArgs(arguments);
      return result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Builder setNewsItem(@NonNull NewsItemUi newsItem) {
      if (newsItem == null) {
        throw new IllegalArgumentException("Argument \"newsItem\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("newsItem", newsItem);
      return this;
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    @NonNull
    public NewsItemUi getNewsItem() {
      return (NewsItemUi) arguments.get("newsItem");
    }
  }
}
