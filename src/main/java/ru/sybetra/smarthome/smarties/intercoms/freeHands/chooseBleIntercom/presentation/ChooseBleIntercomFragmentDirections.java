/*
 * Builds the navigation action from the BLE intercom choice screen to the intercom key screen,
 * carrying an int intercom id and a BleIntercomDisplayData object. The static factory requires
 * both values up front, and the setters can replace them later. getArguments writes them into a
 * Bundle under "intercom_id" and "intercom_display_data" when navigation happens. The display data
 * is stored as a Parcelable or a Serializable, depending on which interface its class implements,
 * with Parcelable checked first.
 */
package ru.sybetra.smarthome.smarties.intercoms.freeHands.chooseBleIntercom.presentation;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import ru.sybetra.smarthome.R;
import ru.sybetra.smarthome.smarties.intercoms.freeHands.freeHands.presentation.model.BleIntercomDisplayData;

public class ChooseBleIntercomFragmentDirections {
  private ChooseBleIntercomFragmentDirections() {
  }

  @NonNull
  public static ActionChooseBleIntercomFragmentToBleIntercomKeyFragment actionChooseBleIntercomFragmentToBleIntercomKeyFragment(
      int intercomId, @Nullable BleIntercomDisplayData intercomDisplayData) {
    return new ActionChooseBleIntercomFragmentToBleIntercomKeyFragment(intercomId, intercomDisplayData);
  }

  public static class ActionChooseBleIntercomFragmentToBleIntercomKeyFragment implements NavDirections {
    /**
     * Holds a boxed Integer under "intercom_id" and the display data under
     * "intercom_display_data". Both keys are present from construction on, because the only
     * constructor is private and puts both.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionChooseBleIntercomFragmentToBleIntercomKeyFragment(int intercomId,
        @Nullable BleIntercomDisplayData intercomDisplayData) {
      // The int is autoboxed into the map, and the getters unbox it with an (int) cast.
      this.arguments.put("intercom_id", intercomId);
      this.arguments.put("intercom_display_data", intercomDisplayData);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionChooseBleIntercomFragmentToBleIntercomKeyFragment setIntercomId(int intercomId) {
      this.arguments.put("intercom_id", intercomId);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionChooseBleIntercomFragmentToBleIntercomKeyFragment setIntercomDisplayData(
        @Nullable BleIntercomDisplayData intercomDisplayData) {
      this.arguments.put("intercom_display_data", intercomDisplayData);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int getActionId() {
      return R.id.action_chooseBleIntercomFragment_to_bleIntercomKeyFragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("intercom_id")) {
        int intercomId = (int) arguments.get("intercom_id");
        __result.putInt("intercom_id", intercomId);
      }
      if (arguments.containsKey("intercom_display_data")) {
        BleIntercomDisplayData intercomDisplayData = (BleIntercomDisplayData) arguments.get("intercom_display_data");
        // The test is on the declared class, not on the instance, so every call takes the same
        // branch. A null value also takes the Parcelable path, since Class.cast passes null
        // through and putParcelable stores it.
        if (Parcelable.class.isAssignableFrom(BleIntercomDisplayData.class) || intercomDisplayData == null) {
          __result.putParcelable("intercom_display_data", (Parcelable) Parcelable.class.cast(intercomDisplayData));
        } else if (Serializable.class.isAssignableFrom(BleIntercomDisplayData.class)) {
          // This path is used only when the class is Serializable but not Parcelable. If it is
          // neither, the exception is thrown when the arguments are requested, not when the action
          // is created.
          __result.putSerializable("intercom_display_data", (Serializable) Serializable.class.cast(intercomDisplayData));
        } else {
          throw new UnsupportedOperationException(BleIntercomDisplayData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    public int getIntercomId() {
      // The unboxing cast relies on the constructor having put this key.
      return (int) arguments.get("intercom_id");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public BleIntercomDisplayData getIntercomDisplayData() {
      return (BleIntercomDisplayData) arguments.get("intercom_display_data");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionChooseBleIntercomFragmentToBleIntercomKeyFragment that = (ActionChooseBleIntercomFragmentToBleIntercomKeyFragment) object;
      if (arguments.containsKey("intercom_id") != that.arguments.containsKey("intercom_id")) {
        return false;
      }
      // Ids are compared as ints and the display data through its own equals. Two actions with the
      // same id and equal data are therefore equal.
      if (getIntercomId() != that.getIntercomId()) {
        return false;
      }
      if (arguments.containsKey("intercom_display_data") != that.arguments.containsKey("intercom_display_data")) {
        return false;
      }
      if (getIntercomDisplayData() != null ? !getIntercomDisplayData().equals(that.getIntercomDisplayData()) : that.getIntercomDisplayData() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // For example, id 5 with null data gives 31 * 1 + 5 = 36, then 31 * 36 + 0 = 1116, and
      // finally 31 * 1116 plus the action id.
      result = 31 * result + getIntercomId();
      result = 31 * result + (getIntercomDisplayData() != null ? getIntercomDisplayData().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @SuppressLint("RestrictedApi")
    @Override
    public String toString() {
      return "ActionChooseBleIntercomFragmentToBleIntercomKeyFragment("
          + "actionId=" + getActionId()
          + "){intercomId=" + getIntercomId()
          + ", intercomDisplayData=" + getIntercomDisplayData()
          + "}";
    }
  }
}
