/*
 * Lists the global actions reachable from the wizard menu screen; each method returns what the
 * matching NavGraphDirections method builds, so this class holds no ids or state of its own.
 * Actions without arguments come back as plain NavDirections, while the two that take data return
 * NavGraphDirections' typed action classes, letting callers keep the specific type. The set of
 * actions matches MenuYurikWizardFragmentDirections one for one.
 */
package ru.sybetra.smarthome.access.addNewDevice.presentation.wizard;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import ru.dalmevia.camagentmodule.models.Device;
import ru.dalmevia.camagentmodule.models.DeviceCatalog;
import ru.sybetra.smarthome.NavGraphDirections;
import ru.sybetra.smarthome.access.addNewDevice.presentation.connectToWifi.qr.user_instructions.ConnectViaQrInstructionFragment;

public class MenuWizardFragmentDirections {
  private MenuWizardFragmentDirections() {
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
   * Returns the typed action NavGraphDirections builds from the device and the isLan flag, both
   * forwarded exactly as given.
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

  public static NavDirections actionGlobalMenuYurikWizardFragment() {
    return NavGraphDirections.actionGlobalMenuYurikWizardFragment();
  }
}
