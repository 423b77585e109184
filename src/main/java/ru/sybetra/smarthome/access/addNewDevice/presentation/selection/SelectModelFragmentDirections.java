/*
 * Supplies the navigation actions reachable from the model selection screen as NavDirections
 * objects that a caller passes to a NavController. The move to the menu screen belongs to this
 * screen and carries only its action id. Every other method forwards to NavGraphDirections, so
 * those graph-wide actions and their arguments are defined once and shared with other screens. The
 * class keeps no state, and each call returns a new directions object.
 */
package ru.sybetra.smarthome.access.addNewDevice.presentation.selection;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import ru.dalmevia.camagentmodule.models.Device;
import ru.dalmevia.camagentmodule.models.DeviceCatalog;
import ru.sybetra.smarthome.NavGraphDirections;
import ru.sybetra.smarthome.R;
import ru.sybetra.smarthome.access.addNewDevice.presentation.connectToWifi.qr.user_instructions.ConnectViaQrInstructionFragment;

public class SelectModelFragmentDirections {
  /**
   * Private so the class is used only through its static factories.
   */
  private SelectModelFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionSelectModelFragmentToMenuScreenFragment() {
    // ActionOnlyNavDirections holds the action id with an empty argument bundle, so the menu
    // screen receives no data from this move.
    return new ActionOnlyNavDirections(R.id.action_selectModelFragment_to_menuScreenFragment);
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

  @NonNull
  public static NavGraphDirections.ActionGlobalConnectViaQrInstructionFragment actionGlobalConnectViaQrInstructionFragment(
      @Nullable DeviceCatalog deviceType, @Nullable Device device,
      @NonNull ConnectViaQrInstructionFragment.InstructionType instructionType) {
    // Forwards all three values unchanged; deviceType and device may be null, while
    // instructionType is required.
    return NavGraphDirections.actionGlobalConnectViaQrInstructionFragment(deviceType, device, instructionType);
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalQrCameraCreationFragment actionGlobalQrCameraCreationFragment(
      @Nullable Device device, boolean isCameraExist) {
    // isCameraExist is a primitive, so the destination always receives a value for it even when
    // device is null.
    return NavGraphDirections.actionGlobalQrCameraCreationFragment(device, isCameraExist);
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
}
