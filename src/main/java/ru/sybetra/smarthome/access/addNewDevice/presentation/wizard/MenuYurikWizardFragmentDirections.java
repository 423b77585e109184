/*
 * Lists the global actions reachable from the Yurik wizard menu screen, mirroring
 * MenuWizardFragmentDirections method for method. Each call simply returns the result of the
 * same-named NavGraphDirections method, so changing a destination or its arguments happens there
 * rather than here. Argument-free actions return NavDirections, and the two actions that take a
 * device return the typed action classes defined in NavGraphDirections.
 */
package ru.sybetra.smarthome.access.addNewDevice.presentation.wizard;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import ru.dalmevia.camagentmodule.models.Device;
import ru.dalmevia.camagentmodule.models.DeviceCatalog;
import ru.sybetra.smarthome.NavGraphDirections;
import ru.sybetra.smarthome.access.addNewDevice.presentation.connectToWifi.qr.user_instructions.ConnectViaQrInstructionFragment;

public class MenuYurikWizardFragmentDirections {
  private MenuYurikWizardFragmentDirections() {
  }

  public static NavDirections actionGlobalAddCamInter() {
    return NavGraphDirections.actionGlobalAddCamInter();
  }

  public static NavDirections actionGlobalAddCamInterStart() {
    return NavGraphDirections.actionGlobalAddCamInterStart();
  }

  public static NavDirections actionGlobalMenuScreenFragment() {
    return NavGraphDirections.actionGlobalMenuScreenFragment();
  }

  public static NavGraphDirections.ActionGlobalConnectViaQrInstructionFragment actionGlobalConnectViaQrInstructionFragment(
      @NonNull DeviceCatalog parentDeviceCatalog, @NonNull Device device,
      @NonNull ConnectViaQrInstructionFragment.InstructionType instructionType) {
    return NavGraphDirections.actionGlobalConnectViaQrInstructionFragment(parentDeviceCatalog, device, instructionType);
  }

  /**
   * The device and isLan flag are forwarded as given to build NavGraphDirections' typed action.
   */
  public static NavGraphDirections.ActionGlobalQrCameraCreationFragment actionGlobalQrCameraCreationFragment(
      @NonNull Device device, boolean isLan) {
    return NavGraphDirections.actionGlobalQrCameraCreationFragment(device, isLan);
  }

  public static NavDirections actionGlobalSelectTariffAndPaymentFragment() {
    return NavGraphDirections.actionGlobalSelectTariffAndPaymentFragment();
  }

  public static NavDirections actionGlobalUcamsPaymentFragment() {
    return NavGraphDirections.actionGlobalUcamsPaymentFragment();
  }

  public static NavDirections actionGlobalFinishResult() {
    return NavGraphDirections.actionGlobalFinishResult();
  }

  /**
   * Also reachable from this same screen, so navigating with it targets the Yurik wizard menu
   * again.
   */
  public static NavDirections actionGlobalMenuYurikWizardFragment() {
    return NavGraphDirections.actionGlobalMenuYurikWizardFragment();
  }
}
