/*
 * Holds the one required navigation argument, the TenantPleaUi stored under the key "tenant_plea",
 * in a raw HashMap keyed by argument name. An instance is filled by fromBundle or
 * fromSavedStateHandle, which reject a missing or null value, or by the Builder. toBundle and
 * toSavedStateHandle write the value back out. The getter, equals, hashCode and toString all read
 * the same map entry, so the key string must stay identical in every method.
 */
package ru.sybetra.smarthome.ourHouse.presentation.screens.tenantPlea.info;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import ru.sybetra.smarthome.ourHouse.presentation.models.TenantPleaUi;

public class TenantPleaInfoFragmentArgs implements NavArgs {
  /**
   * Raw map whose only key is "tenant_plea"; values come out as Object, so every reader casts back
   * to TenantPleaUi.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Used only by the static factories, which create an empty instance and then put the value into
   * its map themselves.
   */
  private TenantPleaInfoFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private TenantPleaInfoFragmentArgs(@NonNull HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ru.sybetra.smarthome.ourHouse.presentation.screens.tenantPlea.info.TenantPleaInfoFragmentArgs fromBundle(
      @NonNull Bundle bundle) {
    ru.sybetra.smarthome.ourHouse.presentation.screens.tenantPlea.info.TenantPleaInfoFragmentArgs __result = new ru.sybetra.smarthome.ourHouse.presentation.screens.tenantPlea.info.TenantPleaInfoFragmentArgs();
    // Points the bundle at this app's class loader before reading, so the stored TenantPleaUi can
    // be unmarshalled with the app's own classes.
    bundle.setClassLoader(ru.sybetra.smarthome.ourHouse.presentation.screens.tenantPlea.info.TenantPleaInfoFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("tenant_plea")) {
      TenantPleaUi tenantPlea;
      // The check depends only on the class, so it gives the same answer on every call: either
      // every read passes or every read throws.
      if (Parcelable.class.isAssignableFrom(TenantPleaUi.class) || Serializable.class.isAssignableFrom(TenantPleaUi.class)) {
        tenantPlea = (TenantPleaUi) bundle.get("tenant_plea");
      } else {
        throw new UnsupportedOperationException(TenantPleaUi.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // A key that is present but mapped to null is rejected the same way as a missing key.
      if (tenantPlea == null) {
        throw new IllegalArgumentException("Argument \"tenant_plea\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("tenant_plea", tenantPlea);
    } else {
      // There is no default value, so a bundle without the key fails here instead of producing an
      // instance without a plea.
      throw new IllegalArgumentException("Required argument \"tenant_plea\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static ru.sybetra.smarthome.ourHouse.presentation.screens.tenantPlea.info.TenantPleaInfoFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    ru.sybetra.smarthome.ourHouse.presentation.screens.tenantPlea.info.TenantPleaInfoFragmentArgs __result = new ru.sybetra.smarthome.ourHouse.presentation.screens.tenantPlea.info.TenantPleaInfoFragmentArgs();
    // SavedStateHandle returns the stored object itself, so this path skips the class loader and
    // the Parcelable/Serializable check and only tests presence and non-null.
    if (savedStateHandle.contains("tenant_plea")) {
      TenantPleaUi tenantPlea;
      tenantPlea = (TenantPleaUi) savedStateHandle.get("tenant_plea");
      if (tenantPlea == null) {
        throw new IllegalArgumentException("Argument \"tenant_plea\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("tenant_plea", tenantPlea);
    } else {
      throw new IllegalArgumentException("Required argument \"tenant_plea\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public TenantPleaUi getTenantPlea() {
    // Every public way of creating an instance stores a non-null value under this key, so the cast
    // result is non-null in practice.
    return (TenantPleaUi) arguments.get("tenant_plea");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("tenant_plea")) {
      TenantPleaUi tenantPlea = (TenantPleaUi) arguments.get("tenant_plea");
      // Parcelable is tried before Serializable. A null value also takes this branch and is
      // written as a null Parcelable.
      if (Parcelable.class.isAssignableFrom(TenantPleaUi.class) || tenantPlea == null) {
        __result.putParcelable("tenant_plea", Parcelable.class.cast(tenantPlea));
      } else if (Serializable.class.isAssignableFrom(TenantPleaUi.class)) {
        __result.putSerializable("tenant_plea", Serializable.class.cast(tenantPlea));
      } else {
        throw new UnsupportedOperationException(TenantPleaUi.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    // Builds a fresh handle on each call, so changes to the returned handle do not affect this
    // instance.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("tenant_plea")) {
      TenantPleaUi tenantPlea = (TenantPleaUi) arguments.get("tenant_plea");
      if (Parcelable.class.isAssignableFrom(TenantPleaUi.class) || tenantPlea == null) {
        __result.set("tenant_plea", Parcelable.class.cast(tenantPlea));
      } else if (Serializable.class.isAssignableFrom(TenantPleaUi.class)) {
        __result.set("tenant_plea", Serializable.class.cast(tenantPlea));
      } else {
        throw new UnsupportedOperationException(TenantPleaUi.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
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
    TenantPleaInfoFragmentArgs that = (TenantPleaInfoFragmentArgs) object;
    // Presence is compared first; the values are then compared with a null-safe equals.
    if (arguments.containsKey("tenant_plea") != that.arguments.containsKey("tenant_plea")) {
      return false;
    }
    if (getTenantPlea() != null ? !getTenantPlea().equals(that.getTenantPlea()) : that.getTenantPlea() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Hash over the single field, using the same getter as equals so the two stay consistent; a
    // null plea gives 31 * 1 + 0 = 31.
    result = 31 * result + (getTenantPlea() != null ? getTenantPlea().hashCode() : 0);
    return result;
  }

  @SuppressWarnings("unchecked")
  @Override
  public String toString() {
    return "TenantPleaInfoFragmentArgs{"
        + "tenantPlea=" + getTenantPlea()
        + "}";
  }

  /**
   * Starts either from an existing args instance or from a TenantPleaUi, allows the plea to be
   * replaced, then produces a new args object.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull TenantPleaInfoFragmentArgs original) {
      // Copies the entries so that editing the builder leaves the original instance unchanged.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull TenantPleaUi tenantPlea) {
      // @NonNull is not enforced at run time, so a null passed from Java is caught here
      // explicitly.
      if (tenantPlea == null) {
        throw new IllegalArgumentException("Argument \"tenant_plea\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("tenant_plea", tenantPlea);
    }

    @NonNull
    public ru.sybetra.smarthome.ourHouse.presentation.screens.tenantPlea.info.TenantPleaInfoFragmentArgs build(
        ) {
      ru.sybetra.smarthome.ourHouse.presentation.screens.tenantPlea.info.TenantPleaInfoFragmentArgs result = new ru.sybetra.smarthome.ourHouse.presentation.screens.tenantPlea.info.TenantPleaInfoFragmentArgs(arguments);
      return result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Builder setTenantPlea(@NonNull TenantPleaUi tenantPlea) {
      if (tenantPlea == null) {
        throw new IllegalArgumentException("Argument \"tenant_plea\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("tenant_plea", tenantPlea);
      return this;
    }

    /**
     * Lets callers read the current value before calling build.
     */
    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    @NonNull
    public TenantPleaUi getTenantPlea() {
      return (TenantPleaUi) arguments.get("tenant_plea");
    }
  }
}
