/*
 * Holds the single int argument contractId for the balance screen in a raw HashMap and converts it
 * to and from a Bundle and a SavedStateHandle. Reading from either source stores -1 when the key
 * is absent. Writing to either target also falls back to -1 when the map lacks the key. The
 * Builder either copies an existing instance's map or starts empty and is filled through
 * setContractId before build().
 */
package ru.sybetra.smarthome.profile.balance.presentation;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class BalanceFragmentArgs implements NavArgs {
  /**
   * Keyed by argument name. After fromBundle or fromSavedStateHandle it always contains
   * contractId.
   */
  private final HashMap arguments = new HashMap();

  private BalanceFragmentArgs() {
  }

  private BalanceFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static BalanceFragmentArgs fromBundle(@NonNull Bundle bundle) {
    BalanceFragmentArgs __result = new BalanceFragmentArgs();
    // Sets the class loader before any read so the bundle can unparcel its contents with this
    // app's classes.
    bundle.setClassLoader(BalanceFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("contractId")) {
      int contractId;
      contractId = bundle.getInt("contractId");
      __result.arguments.put("contractId", contractId);
    } else {
      // A missing key falls back to -1; for example, an empty bundle gives getContractId() == -1.
      __result.arguments.put("contractId", -1);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static BalanceFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    BalanceFragmentArgs __result = new BalanceFragmentArgs();
    if (savedStateHandle.contains("contractId")) {
      int contractId;
      // Unboxes the stored Integer, so the handle is expected to hold an Integer under this key.
      contractId = (Integer) savedStateHandle.get("contractId");
      __result.arguments.put("contractId", contractId);
    } else {
      __result.arguments.put("contractId", -1);
    }
    return __result;
  }

  public int getContractId() {
    return (int) arguments.get("contractId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("contractId")) {
      int contractId = (int) arguments.get("contractId");
      __result.putInt("contractId", contractId);
    } else {
      __result.putInt("contractId", -1);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("contractId")) {
      int contractId = (int) arguments.get("contractId");
      __result.set("contractId", contractId);
    } else {
      __result.set("contractId", -1);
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
    BalanceFragmentArgs that = (BalanceFragmentArgs) object;
    // Compares key presence first and the value second, so two instances both read from empty
    // sources (both -1) are equal.
    if (arguments.containsKey("contractId") != that.arguments.containsKey("contractId")) {
      return false;
    }
    if (getContractId() != that.getContractId()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // The hash depends only on contractId, which keeps it consistent with equals; for example,
    // contractId 5 gives 31 * 1 + 5 = 36.
    result = 31 * result + (getContractId());
    return result;
  }

  @Override
  public String toString() {
    return "BalanceFragmentArgs{"
        + "contractId=" + getContractId()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder() {
    }

    public Builder(@NonNull BalanceFragmentArgs original) {
      // Copies the original's entries, so later setters on the builder leave the original
      // unchanged.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public BalanceFragmentArgs build() {
      // The constructor copies the map, so further setters on this builder do not affect instances
      // already built.
      BalanceFragmentArgs result = new BalanceFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setContractId(int contractId) {
      this.arguments.put("contractId", contractId);
      return this;
    }

    public int getContractId() {
      return (int) arguments.get("contractId");
    }
  }
}
