/*
 * Supplies the navigation actions reachable from the fullscreen Wi-Fi QR screen. It defines no
 * local action of its own, so each static method just forwards its arguments to the matching
 * NavGraphDirections factory and returns that result unchanged. Any argument checking or bundling
 * therefore happens in NavGraphDirections, and a change to one of its signatures has to be
 * mirrored here.
 */
package ru.sybetra.smarthome.access.addNewDevice.presentation.connectToWifi.qr.display_qr;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import ru.dalmevia.camagentmodule.models.Device;
import ru.dalmevia.camagentmodule.models.DeviceCatalog;
import ru.sybetra.smarthome.NavGraphDirections;
import ru.sybetra.smarthome.access.addNewDevice.presentation.connectToWifi.qr.user_instructions.ConnectViaQrInstructionFragment;

public class FullscreenWifiQrFragmentDirections {
  /**
   * The private constructor keeps this a holder of static factories only.
   */
  private FullscreenWifiQrFragmentDirections() {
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
      @Nullable DeviceCatalog cameraCatalog, @Nullable Device camera,
      @NonNull ConnectViaQrInstructionFragment.InstructionType instructionType) {
    // The catalog and camera may be null and the instruction type is required; all three pass
    // through as given.
    return NavGraphDirections.actionGlobalConnectViaQrInstructionFragment(cameraCatalog, camera, instructionType);
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalQrCameraCreationFragment actionGlobalQrCameraCreationFragment(
      @NonNull Device camera, boolean isCamAdded) {
    // Unlike the instruction action, this one requires a camera, and isCamAdded is a primitive, so
    // it can never be missing.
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
}
