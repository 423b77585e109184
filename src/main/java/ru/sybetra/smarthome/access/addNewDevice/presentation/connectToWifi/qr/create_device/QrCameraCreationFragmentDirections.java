/*
 * Exposes the navigation actions available from the QR camera creation screen as static methods.
 * Each method passes its arguments unchanged to the matching method on NavGraphDirections and
 * returns that result.
 */
package ru.sybetra.smarthome.access.addNewDevice.presentation.connectToWifi.qr.create_device;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import ru.dalmevia.camagentmodule.models.Device;
import ru.dalmevia.camagentmodule.models.DeviceCatalog;
import ru.sybetra.smarthome.NavGraphDirections;
import ru.sybetra.smarthome.access.addNewDevice.presentation.connectToWifi.qr.user_instructions.ConnectViaQrInstructionFragment;

public class QrCameraCreationFragmentDirections {
  /**
   * Private, so the class is never instantiated and serves only as a holder of static methods.
   */
  private QrCameraCreationFragmentDirections() {
  }

  /**
   * Actions that take no arguments return plain NavDirections.
   */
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
   * Returns the specific action type rather than plain NavDirections, and forwards catalogDevice,
   * camera and instructionType in that order.
   */
  @NonNull
  public static NavGraphDirections.ActionGlobalConnectViaQrInstructionFragment actionGlobalConnectViaQrInstructionFragment(
      @NonNull DeviceCatalog catalogDevice, @NonNull Device camera,
      @NonNull ConnectViaQrInstructionFragment.InstructionType instructionType) {
    return NavGraphDirections.actionGlobalConnectViaQrInstructionFragment(catalogDevice, camera, instructionType);
  }

  /**
   * Takes the same camera and isReconnecting pair that QrCameraCreationFragmentArgs.Builder
   * requires, and forwards both unchanged.
   */
  @NonNull
  public static NavGraphDirections.ActionGlobalQrCameraCreationFragment actionGlobalQrCameraCreationFragment(
      @NonNull Device camera, boolean isReconnecting) {
    return NavGraphDirections.actionGlobalQrCameraCreationFragment(camera, isReconnecting);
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
