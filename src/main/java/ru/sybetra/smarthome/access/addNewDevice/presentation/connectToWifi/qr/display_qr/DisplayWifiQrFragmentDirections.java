/*
 * Builds the navigation directions offered by the Wi-Fi QR display screen. One local action
 * carries a single message string to a fullscreen QR screen. The other static methods pass their
 * calls straight to NavGraphDirections for the actions shared across the graph. The class is never
 * instantiated: callers take the returned NavDirections, whose getActionId names the destination
 * and whose getArguments supplies the bundle. The local action stores its argument in a map under
 * the key "message", so that key string must match when writing, reading and bundling.
 */
package ru.sybetra.smarthome.access.addNewDevice.presentation.connectToWifi.qr.display_qr;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import java.util.HashMap;

import ru.dalmevia.camagentmodule.models.Device;
import ru.dalmevia.camagentmodule.models.DeviceCatalog;
import ru.sybetra.smarthome.NavGraphDirections;
import ru.sybetra.smarthome.R;
import ru.sybetra.smarthome.access.addNewDevice.presentation.connectToWifi.qr.user_instructions.ConnectViaQrInstructionFragment;

public class DisplayWifiQrFragmentDirections {
  /**
   * The private constructor leaves the static factory methods as the only way to use this class.
   */
  private DisplayWifiQrFragmentDirections() {
  }

  @NonNull
  public static ActionToFullscreenWifiQrFragment actionToFullscreenWifiQrFragment(
      @NonNull String message) {
    // Goes through the private constructor, so a null message is rejected here with
    // IllegalArgumentException rather than at navigation time.
    return new ActionToFullscreenWifiQrFragment(message);
  }

  @NonNull
  public static NavDirections actionGlobalAddCamInter() {
    return NavGraphDirections.actionGlobalAddCamInter();
  }

  @NonNull
  public static NavDirections actionGlobalAddCamInterStart() {
    return NavGraphDirections.actionGlobalAddCamInterStart();
  }

  @NonNull
  public static NavDirections actionGlobalMenuScreenFragment() {
    return NavGraphDirections.actionGlobalMenuScreenFragment();
  }

  /**
   * The catalog and camera may be null and the instruction type may not; the values are handed on
   * unchanged, and any checking happens inside NavGraphDirections.
   */
  @NonNull
  public static NavGraphDirections.ActionGlobalConnectViaQrInstructionFragment actionGlobalConnectViaQrInstructionFragment(
      @Nullable DeviceCatalog cameraCatalog, @Nullable Device camera,
      @NonNull ConnectViaQrInstructionFragment.InstructionType instructionType) {
    return NavGraphDirections.actionGlobalConnectViaQrInstructionFragment(cameraCatalog, camera, instructionType);
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalQrCameraCreationFragment actionGlobalQrCameraCreationFragment(
      @NonNull Device camera, boolean isCamAdded) {
    return NavGraphDirections.actionGlobalQrCameraCreationFragment(camera, isCamAdded);
  }

  @NonNull
  public static NavDirections actionGlobalSelectTariffAndPaymentFragment() {
    return NavGraphDirections.actionGlobalSelectTariffAndPaymentFragment();
  }

  @NonNull
  public static NavDirections actionGlobalUcamsPaymentFragment() {
    return NavGraphDirections.actionGlobalUcamsPaymentFragment();
  }

  @NonNull
  public static NavDirections actionGlobalFinishResult() {
    return NavGraphDirections.actionGlobalFinishResult();
  }

  @NonNull
  public static NavDirections actionGlobalMenuYurikWizardFragment() {
    return NavGraphDirections.actionGlobalMenuYurikWizardFragment();
  }

  public static class ActionToFullscreenWifiQrFragment implements NavDirections {
    /**
     * The raw map is keyed by argument name and holds values as Object, so getMessage and
     * getArguments cast on the way out; "message" is the only key this class ever writes.
     */
    private final HashMap arguments = new HashMap();

    private ActionToFullscreenWifiQrFragment(@NonNull String message) {
      // @NonNull is only an annotation and does not stop a null at runtime, so this check keeps
      // the map from ever holding a null message.
      if (message == null) {
        throw new IllegalArgumentException("Argument \"message\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("message", message);
    }

    @NonNull
    public ActionToFullscreenWifiQrFragment setMessage(@NonNull String message) {
      if (message == null) {
        throw new IllegalArgumentException("Argument \"message\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("message", message);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // The constructor always puts "message", so this guard passes for every instance, and the
      // string goes into the bundle under the key the destination reads.
      if (arguments.containsKey("message")) {
        String message = (String) arguments.get("message");
        __result.putString("message", message);
      }
      return __result;
    }

    @NonNull
    public String getMessage() {
      return (String) arguments.get("message");
    }

    @Override
    public int getActionId() {
      // This resource id selects the navigation action, and equals and hashCode both include it
      // alongside the message.
      return R.id.action_to_fullscreenWifiQrFragment;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionToFullscreenWifiQrFragment that = (ActionToFullscreenWifiQrFragment) object;
      // Key presence is compared before the values, so a missing key and a key holding null are
      // not treated as equal.
      if (arguments.containsKey("message") != that.arguments.containsKey("message")) {
        return false;
      }
      if (getMessage() != null ? !getMessage().equals(that.getMessage()) : that.getMessage() != null) {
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
      // Starts from 1 and folds each part in with multiplier 31, so a message hashing to 5 with
      // action id 7 gives 31 * (31 + 5) + 7 = 1123; it uses the same two parts as equals, which
      // keeps equal actions hashing alike.
      result = 31 * result + (getMessage() != null ? getMessage().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionToFullscreenWifiQrFragment(actionId=" + getActionId() + "){"
          + "message=" + getMessage()
          + "}";
    }
  }
}
