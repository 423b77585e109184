/*
 * Supplies the navigation actions reachable from the tariff and payment screen as NavDirections
 * objects for a NavController. Only the self action is defined here with its own id. Every other
 * method forwards to NavGraphDirections, so the graph-wide actions are built in one place and
 * shared with other screens. Nothing is stored, so calls can be made in any order and each returns
 * a new object.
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

public class SelectTariffAndPaymentFragmentDirections {
  /**
   * Private so the class is reached only through its static methods.
   */
  private SelectTariffAndPaymentFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionSelectTariffAndPaymentFragmentSelf() {
    // The action id points back at the current destination, and as an ActionOnlyNavDirections it
    // passes an empty argument bundle.
    return new ActionOnlyNavDirections(R.id.action_selectTariffAndPaymentFragment_self);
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
    // Values go through unchanged; only instructionType must be non-null.
    return NavGraphDirections.actionGlobalConnectViaQrInstructionFragment(deviceType, device, instructionType);
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalQrCameraCreationFragment actionGlobalQrCameraCreationFragment(
      @Nullable Device device, boolean isCameraExist) {
    // device may be null; the boolean flag is always sent because a primitive cannot be null.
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
