/*
 * Global actions of the add-camera graph (nav_graph), in the form Safe Args generates them; the
 * *Directions classes of the add-camera screens hand their global actions on to this class.
 * Bundle keys are the ones the destinations' *Args classes read.
 */
package ru.sybetra.smarthome;

import android.os.Bundle;
import android.os.Parcelable;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;
import java.io.Serializable;
import java.lang.IllegalArgumentException;
import java.lang.Object;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.lang.UnsupportedOperationException;
import java.util.HashMap;
import ru.dalmevia.camagentmodule.models.Device;
import ru.dalmevia.camagentmodule.models.DeviceCatalog;
import ru.sybetra.smarthome.access.addNewDevice.presentation.connectToWifi.qr.user_instructions.ConnectViaQrInstructionFragment;

/**
 * Every factory builds a fresh directions object; the two with arguments return types whose
 * setters can change those arguments afterwards.
 */
public class NavGraphDirections {
  /**
   * Private so the class is used only through its static factories.
   */
  private NavGraphDirections() {
  }

  @NonNull
  public static NavDirections actionGlobalAddCamInter() {
    // ActionOnlyNavDirections carries only the action id and an empty argument bundle.
    return new ActionOnlyNavDirections(R.id.action_global_addCamInter);
  }

  @NonNull
  public static NavDirections actionGlobalAddCamInterStart() {
    return new ActionOnlyNavDirections(R.id.action_global_addCamInterStart);
  }

  @NonNull
  public static NavDirections actionGlobalMenuScreenFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_menuScreenFragment);
  }

  @NonNull
  public static NavDirections actionGlobalSelectTariffAndPaymentFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_selectTariffAndPaymentFragment);
  }

  @NonNull
  public static NavDirections actionGlobalUcamsPaymentFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_ucamsPaymentFragment);
  }

  @NonNull
  public static NavDirections actionGlobalFinishResult() {
    return new ActionOnlyNavDirections(R.id.action_global_finishResult);
  }

  @NonNull
  public static NavDirections actionGlobalMenuYurikWizardFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_menuYurikWizardFragment);
  }

  @NonNull
  public static ActionGlobalConnectViaQrInstructionFragment actionGlobalConnectViaQrInstructionFragment(@NonNull DeviceCatalog cameraCatalog, @Nullable Device camera, @NonNull ConnectViaQrInstructionFragment.InstructionType instructionType) {
    // Null checks happen in the constructor, so a null catalog or instruction type throws
    // IllegalArgumentException here, while a null camera is accepted.
    return new ActionGlobalConnectViaQrInstructionFragment(cameraCatalog, camera, instructionType);
  }

  @NonNull
  public static ActionGlobalQrCameraCreationFragment actionGlobalQrCameraCreationFragment(@NonNull Device camera, boolean isReconnecting) {
    // The boolean is stored boxed, so only camera is checked for null.
    return new ActionGlobalQrCameraCreationFragment(camera, isReconnecting);
  }

  public static class ActionGlobalConnectViaQrInstructionFragment implements NavDirections {
    /**
     * Raw map keyed by the same strings used as Bundle keys and read by the destination's Args
     * class; a key present with a null value still counts as set.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionGlobalConnectViaQrInstructionFragment(@NonNull DeviceCatalog cameraCatalog, @Nullable Device camera, @NonNull ConnectViaQrInstructionFragment.InstructionType instructionType) {
      if (cameraCatalog == null) {
        throw new IllegalArgumentException("Argument \"cameraCatalog\" is marked as non-null but was passed a null value.");
      }
      // cameraCatalog is stored before instructionType is checked, but if that check throws, the
      // half-filled object is never returned.
      this.arguments.put("cameraCatalog", cameraCatalog);
      // camera goes in even when null, so containsKey("camera") is always true for objects made
      // here.
      this.arguments.put("camera", camera);
      if (instructionType == null) {
        throw new IllegalArgumentException("Argument \"instructionType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("instructionType", instructionType);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionGlobalConnectViaQrInstructionFragment setCameraCatalog(@NonNull DeviceCatalog cameraCatalog) {
      if (cameraCatalog == null) {
        throw new IllegalArgumentException("Argument \"cameraCatalog\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("cameraCatalog", cameraCatalog);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionGlobalConnectViaQrInstructionFragment setCamera(@Nullable Device camera) {
      // Null is allowed and replaces any earlier camera.
      this.arguments.put("camera", camera);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionGlobalConnectViaQrInstructionFragment setInstructionType(@NonNull ConnectViaQrInstructionFragment.InstructionType instructionType) {
      // Same null rule as the constructor, checked before the put, so a rejected call keeps the
      // old value.
      if (instructionType == null) {
        throw new IllegalArgumentException("Argument \"instructionType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("instructionType", instructionType);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // Builds a new Bundle on each call from whatever keys the map holds.
      Bundle __result = new Bundle();
      if (arguments.containsKey("cameraCatalog")) {
        DeviceCatalog cameraCatalog = (DeviceCatalog) arguments.get("cameraCatalog");
        // The branch is picked from the declared class, not the runtime value; a null value goes
        // through putParcelable, so the key is present in the Bundle with a null value.
        if (Parcelable.class.isAssignableFrom(DeviceCatalog.class) || cameraCatalog == null) {
          __result.putParcelable("cameraCatalog", Parcelable.class.cast(cameraCatalog));
        } else if (Serializable.class.isAssignableFrom(DeviceCatalog.class)) {
          __result.putSerializable("cameraCatalog", Serializable.class.cast(cameraCatalog));
        } else {
          // Reached only when DeviceCatalog is neither Parcelable nor Serializable, and then on
          // every call.
          throw new UnsupportedOperationException(DeviceCatalog.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      // Also taken when camera is null, because the constructor stores the key regardless.
      if (arguments.containsKey("camera")) {
        Device camera = (Device) arguments.get("camera");
        if (Parcelable.class.isAssignableFrom(Device.class) || camera == null) {
          __result.putParcelable("camera", Parcelable.class.cast(camera));
        } else if (Serializable.class.isAssignableFrom(Device.class)) {
          __result.putSerializable("camera", Serializable.class.cast(camera));
        } else {
          throw new UnsupportedOperationException(Device.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("instructionType")) {
        ConnectViaQrInstructionFragment.InstructionType instructionType = (ConnectViaQrInstructionFragment.InstructionType) arguments.get("instructionType");
        // If InstructionType is an enum and not Parcelable, the Serializable branch applies,
        // because every Java enum is Serializable.
        if (Parcelable.class.isAssignableFrom(ConnectViaQrInstructionFragment.InstructionType.class) || instructionType == null) {
          __result.putParcelable("instructionType", Parcelable.class.cast(instructionType));
        } else if (Serializable.class.isAssignableFrom(ConnectViaQrInstructionFragment.InstructionType.class)) {
          __result.putSerializable("instructionType", Serializable.class.cast(instructionType));
        } else {
          throw new UnsupportedOperationException(ConnectViaQrInstructionFragment.InstructionType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // Fixed per class, so two instances of this class differ only in their arguments.
      return R.id.action_global_connectViaQrInstructionFragment;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public DeviceCatalog getCameraCatalog() {
      // No null check on read: the constructor and setter already refuse null, so the @NonNull
      // holds for objects made here.
      return (DeviceCatalog) arguments.get("cameraCatalog");
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public Device getCamera() {
      return (Device) arguments.get("camera");
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ConnectViaQrInstructionFragment.InstructionType getInstructionType() {
      return (ConnectViaQrInstructionFragment.InstructionType) arguments.get("instructionType");
    }

    @Override
    public boolean equals(Object object) {
      // The same reference is equal at once; different classes never are, even if their arguments
      // match.
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionGlobalConnectViaQrInstructionFragment that = (ActionGlobalConnectViaQrInstructionFragment) object;
      // Key presence is compared before values, so an absent key and a key holding null are told
      // apart even though the getters return null for both.
      if (arguments.containsKey("cameraCatalog") != that.arguments.containsKey("cameraCatalog")) {
        return false;
      }
      if (getCameraCatalog() != null ? !getCameraCatalog().equals(that.getCameraCatalog()) : that.getCameraCatalog() != null) {
        return false;
      }
      if (arguments.containsKey("camera") != that.arguments.containsKey("camera")) {
        return false;
      }
      if (getCamera() != null ? !getCamera().equals(that.getCamera()) : that.getCamera() != null) {
        return false;
      }
      if (arguments.containsKey("instructionType") != that.arguments.containsKey("instructionType")) {
        return false;
      }
      // Null-tolerant comparison: two null values count as equal, a null and a non-null do not.
      if (getInstructionType() != null ? !getInstructionType().equals(that.getInstructionType()) : that.getInstructionType() != null) {
        return false;
      }
      // Never false between two instances of this class, since the id is constant.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Each step multiplies by 31 and adds the next part, with nulls counting as 0: with part
      // hashes c, m, t and id a the result is 923521 + 29791c + 961m + 31t + a, wrapping on int
      // overflow.
      int result = 1;
      result = 31 * result + (getCameraCatalog() != null ? getCameraCatalog().hashCode() : 0);
      result = 31 * result + (getCamera() != null ? getCamera().hashCode() : 0);
      result = 31 * result + (getInstructionType() != null ? getInstructionType().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Shows the id and the three arguments through their own toString, with "null" for an absent
      // camera.
      return "ActionGlobalConnectViaQrInstructionFragment(actionId=" + getActionId() + "){" + "cameraCatalog=" + getCameraCatalog() + ", " + "camera=" + getCamera() + ", " + "instructionType=" + getInstructionType() + "}";
    }
  }

  /**
   * Same pattern as the class above for the QR camera creation action, with one object argument
   * and one boolean.
   */
  public static class ActionGlobalQrCameraCreationFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionGlobalQrCameraCreationFragment(@NonNull Device camera, boolean isReconnecting) {
      if (camera == null) {
        throw new IllegalArgumentException("Argument \"camera\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("camera", camera);
      // Autoboxed to Boolean; both keys are always present, which the unboxing reads below rely
      // on.
      this.arguments.put("isReconnecting", isReconnecting);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionGlobalQrCameraCreationFragment setCamera(@NonNull Device camera) {
      if (camera == null) {
        // Rejects null like the constructor, so getCamera never returns null here.
        throw new IllegalArgumentException("Argument \"camera\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("camera", camera);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionGlobalQrCameraCreationFragment setIsReconnecting(boolean isReconnecting) {
      this.arguments.put("isReconnecting", isReconnecting);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // Whether camera goes in as Parcelable or Serializable depends on Device's declaration,
      // decided by the same class test as above.
      Bundle __result = new Bundle();
      if (arguments.containsKey("camera")) {
        Device camera = (Device) arguments.get("camera");
        if (Parcelable.class.isAssignableFrom(Device.class) || camera == null) {
          __result.putParcelable("camera", Parcelable.class.cast(camera));
        } else if (Serializable.class.isAssignableFrom(Device.class)) {
          __result.putSerializable("camera", Serializable.class.cast(camera));
        } else {
          throw new UnsupportedOperationException(Device.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("isReconnecting")) {
        // The cast unboxes the stored Boolean; isReconnecting is always put by the constructor, so
        // the value is never absent here.
        boolean isReconnecting = (boolean) arguments.get("isReconnecting");
        __result.putBoolean("isReconnecting", isReconnecting);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_global_qrCameraCreationFragment;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Device getCamera() {
      return (Device) arguments.get("camera");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsReconnecting() {
      // Unboxing read; it would throw NullPointerException only if the key were missing, which the
      // constructor prevents.
      return (boolean) arguments.get("isReconnecting");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionGlobalQrCameraCreationFragment that = (ActionGlobalQrCameraCreationFragment) object;
      // As above, key presence is compared first; both keys always exist for objects made by the
      // factory.
      if (arguments.containsKey("camera") != that.arguments.containsKey("camera")) {
        return false;
      }
      if (getCamera() != null ? !getCamera().equals(that.getCamera()) : that.getCamera() != null) {
        return false;
      }
      if (arguments.containsKey("isReconnecting") != that.arguments.containsKey("isReconnecting")) {
        return false;
      }
      // Primitive comparison, since the value can't be null.
      if (getIsReconnecting() != that.getIsReconnecting()) {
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
      result = 31 * result + (getCamera() != null ? getCamera().hashCode() : 0);
      // true adds 1 and false adds 0, so with camera hash h, flag value b and id a the result is
      // 29791 + 961h + 31b + a, wrapping on int overflow.
      result = 31 * result + (getIsReconnecting() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // The boolean prints as true or false after the camera's own text.
      return "ActionGlobalQrCameraCreationFragment(actionId=" + getActionId() + "){" + "camera=" + getCamera() + ", " + "isReconnecting=" + getIsReconnecting() + "}";
    }
  }
}
