/*
 * Runs an unfiltered, low-latency BLE scan and turns each result into a BleDeviceDetailed. Only
 * results recognised as Elehant are passed to onDeviceFound. isScanning becomes true when the
 * scheduler reports the scan started, and false on stop or on any failure except "already
 * started". Starting and stopping both check BLE permission and the Bluetooth state first. A
 * failure either asks the user to power-cycle Bluetooth or restarts the scan a limited number of
 * times.
 */
package ru.sybetra.smarthome.access.addNewDevice.presentation.telemetry.ble

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.access.addNewDevice.presentation.telemetry.ble.data.BleDeviceDetailed
import ru.sybetra.smarthome.access.addNewDevice.presentation.telemetry.ble.data.ElehantDevice
import ru.sybetra.smarthome.smarties.intercoms.freeHands.freeHands.device.scanner.BleSafeScanScheduler
import ru.sybetra.smarthome.helpers.PermissionUtils
import ru.sybetra.smarthome.helpers.Utils
import ru.sybetra.smarthome.helpers.UtilsUI

class BleTelemetryScanner(
    private val context: Context,
    private val onDeviceFound: (ElehantDevice) -> Unit
) {

    /**
     * Lazy, so the system service is looked up on first use. If the adapter is null, start and
     * stop do nothing beyond their checks.
     */
    private val bluetoothAdapter: BluetoothAdapter? by lazy {
        (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
    }

    private val _isScanning = MutableStateFlow(false)
    val isScanning: StateFlow<Boolean> = _isScanning.asStateFlow()

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private var scanJob: Job? = null

    private val scanCallback = object : ScanCallback() {
        // Counts failures since the last single result. It lives in the one callback object that
        // every scan reuses, so it persists across restarts.
        private val consecutiveRetries = AtomicInteger(CONSECUTIVE_RETRIES_INITIAL)

        override fun onScanResult(callbackType: Int, result: ScanResult?) {
            // The counter is reset before the null check, so even a null result counts as a
            // delivery.
            consecutiveRetries.set(CONSECUTIVE_RETRIES_INITIAL)
            result ?: return
            val detailed = result.toBleDeviceDetailed()
            if (detailed.isElehant()) {
                val device = detailed.toElehant()
                onDeviceFound(device)
                Utils.printInfo("BleTelemetryScanner :: Elehant device found - $device, S/n: ${device.serialNumber}, Readings: ${device.tariffs.first().meterReading}, MAC: ${detailed.device.address}")
            }
        }

        // Each non-null entry goes through the same Elehant check, but the retry counter is left
        // unchanged here.
        override fun onBatchScanResults(results: List<ScanResult?>) {
            results.filterNotNull().forEach { result ->
                val detailed = result.toBleDeviceDetailed()
                if (detailed.isElehant()) {
                    val device = detailed.toElehant()
                    onDeviceFound(device)
                    Utils.printInfo("BleTelemetryScanner :: Elehant device found - $device, S/n: ${device.serialNumber}, Readings: ${device.tariffs.first().meterReading}, MAC: ${detailed.device.address}")
                }
            }
        }

        override fun onScanFailed(errorCode: Int) {
            super.onScanFailed(errorCode)
            // Any failure clears isScanning, except when the same callback is already scanning.
            if (errorCode != SCAN_FAILED_ALREADY_STARTED) {
                _isScanning.value = false
            }
            when (errorCode) {
                SCAN_FAILED_ALREADY_STARTED -> {
                    Utils.printError("BleTelemetryScanner :: Scan failed with error: Scan already started")
                }

                SCAN_FAILED_FEATURE_UNSUPPORTED -> {
                    Utils.printError("BleTelemetryScanner :: Scan failed with error: Feature not supported")
                }

                // These two codes never restart the scan; the user is asked to power-cycle
                // Bluetooth instead.
                SCAN_FAILED_APPLICATION_REGISTRATION_FAILED, SCAN_FAILED_OUT_OF_HARDWARE_RESOURCES -> {
                    Utils.printError("BleTelemetryScanner :: Scan failed with error: Bluetooth stack is in a bad state")
                    requestUserToRebootBluetooth()
                }

                else -> {
                    Utils.printError("BleTelemetryScanner :: Scan failed with error: code $errorCode")
                    // getAndIncrement returns 0, 1 and 2 on the first three consecutive failures,
                    // and each triggers a restart. The fourth returns 3, which is not below
                    // SCAN_MAX_RETRIES, so scanning stays off until a single result resets the
                    // counter.
                    if (consecutiveRetries.getAndIncrement() < SCAN_MAX_RETRIES) {
                        restartScan()
                    }
                }
            }
        }
    }

    /**
     * Checks permission first, then Bluetooth, and shows a toast for whichever fails.
     */
    fun startScanningSafely() {
        if (!PermissionUtils.checkBlePermission(context)) {
            Utils.printError("BleTelemetryScanner :: Unable to start scan - Missing required permissions")
            UtilsUI.coolToast(context.getString(R.string.no_perms))
            return
        }

        if (!isBluetoothEnabled(context)) {
            Utils.printError("BleTelemetryScanner :: Unable to start scan - Bluetooth is disabled")
            UtilsUI.coolToast(context.getString(R.string.turn_on_bluetooth))
            return
        }

        bluetoothAdapter?.bluetoothLeScanner?.let { scanner ->
            val filters: List<ScanFilter> = emptyList()

            val settings = ScanSettings.Builder()
                .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                .build()

            // scanJob is kept so that stopScanningSafely can cancel the scheduled work. isScanning
            // turns true only when the scheduler calls the first lambda.
            scanJob = BleSafeScanScheduler.scheduleScan(
                scanner,
                filters,
                settings,
                scanCallback,
                {
                    Utils.printInfo("BleTelemetryScanner :: Scan started")
                    _isScanning.value = true
                },
                {
                    Utils.printInfo("BleTelemetryScanner :: Missing permissions")
                }
            )
        }
    }

    fun stopScanningSafely() {
        if (!PermissionUtils.checkBlePermission(context)) {
            Utils.printError("BleTelemetryScanner :: Unable to stop scan - Missing required permissions")
            return
        }

        if (!isBluetoothEnabled(context)) {
            Utils.printError("BleTelemetryScanner :: Unable to stop scan - Bluetooth is disabled")
            return
        }

        // If the adapter or scanner is null, nothing is stopped and isScanning keeps its value.
        bluetoothAdapter?.bluetoothLeScanner?.let { scanner ->
            scanJob?.cancel()
            scanner.stopScan(scanCallback)
            _isScanning.value = false
            Utils.printInfo("BleTelemetryScanner :: Scan stopped")
        }
    }

    /**
     * If permission is gone, the stop step returns early and the start step shows the
     * missing-permission toast.
     */
    private fun restartScan() {
        stopScanningSafely()
        startScanningSafely()
    }

    fun requestUserToRebootBluetooth() {
        Utils.printError("BleTelemetryScanner :: Asking user to power cycle Bluetooth manually...")
        UtilsUI.coolToast(context.getString(R.string.bt_meter_scanner_bad_state))
    }

    fun finish() {
        // The scan is stopped first, then scope is cancelled.
        stopScanningSafely()
        scope.cancel()
    }

    companion object {
        /**
         * The counter starts at 0 and allows a restart while its previous value is below 3.
         */
        private const val CONSECUTIVE_RETRIES_INITIAL = 0
        private const val SCAN_MAX_RETRIES = 3
    }
}

// The raw advertisement bytes are kept as an upper-case hex string.
private fun ScanResult.toBleDeviceDetailed(): BleDeviceDetailed {
    // The name falls back from the device to the advertised name. A record whose bytes are 0x0A
    // and -1 gives "0AFF". With no scan record the hex field is an empty string rather than null.
    return BleDeviceDetailed(
        device = device,
        deviceName = device.name ?: scanRecord?.deviceName,
        rssi = rssi,
        txPower = scanRecord?.txPowerLevel,
        serviceUuids = scanRecord?.serviceUuids,
        manufacturerData = scanRecord?.manufacturerSpecificData,
        advertiseFlags = scanRecord?.advertiseFlags,
        advertisingDataHex = scanRecord?.bytes?.joinToString("") { byte -> "%02X".format(byte) } ?: ""
    )
}
