package ru.sybetra.smarthome.access.addNewDevice.presentation.telemetry.presentation

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import ru.sybetra.rainbowcompose.foundation.RainbowPalette
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.access.addNewDevice.presentation.telemetry.ble.MeterScanner
import ru.sybetra.smarthome.access.addNewDevice.presentation.telemetry.ble.isBluetoothEnabled
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.compose.getDefaultSmarthomeDarkColorPalette
import ru.sybetra.smarthome.helpers.PermissionUtils
import ru.sybetra.smarthome.helpers.UtilsUI
import ru.sybetra.smarthome.navigation.navigateToInputManuallyFragment
import ru.sybetra.smarthome.navigation.navigateToQrReaderFragment
import ru.sybetra.smarthome.popUp

class AddElehantFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // Ties disposal of the composition to the fragment's view lifecycle, so it is torn down
        // with the view rather than when the view detaches from the window.
        setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        setContent {
            SmarthomeTheme(
                colors = getDefaultSmarthomeDarkColorPalette(background = RainbowPalette.Black)
            ) {
                // The five callbacks are passed by position, so their order must match the
                // screen's parameters; only the first returns a value, telling whether scanning
                // may proceed.
                AddElehantScreen(
                    { checkAndRequestPermissionsAndBluetooth() },
                    { startScanning() },
                    { navigateToQrReader() },
                    { navigateToInputManually() },
                    { popUp() }
                )
            }
        }
    }

    private fun navigateToQrReader() {
        // Navigation is deferred to the callback handed to the camera permission request.
        PermissionUtils.requestCameraPermission(this) {
            navigateToQrReaderFragment()
        }
    }

    /**
     * Returns true only when BLE permission is already held and Bluetooth is on. Without
     * permission it starts the request and returns false at once; the callback given to that
     * request rechecks Bluetooth, which may prompt to enable it, but its result reaches no caller,
     * so the screen has to ask again.
     */
    private fun checkAndRequestPermissionsAndBluetooth(): Boolean {
        return if (PermissionUtils.checkBlePermission(requireContext())) {
            checkIfBluetoothEnabled()
        } else {
            PermissionUtils.requestBlePermissions(this) {
                checkIfBluetoothEnabled()
            }
            return false
        }
    }

    private fun checkIfBluetoothEnabled(requestIfNotEnabled: Boolean = true): Boolean {
        // Already on: no prompt is shown and the caller may go on to scan.
        if (requireContext().isBluetoothEnabled()) return true
        if (requestIfNotEnabled) {
            val enableBluetoothIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
            // The user's answer arrives later in enableBluetoothLauncher, so this call still
            // returns false even if the user agrees.
            enableBluetoothLauncher.launch(enableBluetoothIntent)
        }
        return false
    }

    /**
     * Does nothing if the host activity does not implement MeterScanner.
     */
    fun startScanning() {
        (activity as? MeterScanner)?.startScanning()
    }

    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the fragment is started; the result only shows a toast and does not start scanning.
     */
    private val enableBluetoothLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                UtilsUI.coolToast(getString(R.string.bt_meter_bluetooth_enabled))
            } else {
                UtilsUI.coolToast(getString(R.string.bt_meter_bluetooth_not_enabled))
            }
        }

    private fun navigateToInputManually() {
        navigateToInputManuallyFragment()
    }
}
