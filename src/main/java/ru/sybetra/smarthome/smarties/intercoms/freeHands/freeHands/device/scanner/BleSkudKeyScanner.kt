/*
 * Scans for saved keys and publishes progress through state, starting no new GATT session while
 * one is in progress. start checks Bluetooth, location and the LE scanner, then hands the scan to
 * BleSafeScanScheduler. Each result goes through onFound, which claims connectingKey and opens
 * GATT. GattCallback then chains discovery, read, encrypted write and disconnect, and its finish
 * clears gatt and connectingKey so the still-running scan can trigger the next attempt. stop
 * cancels the job, stops the scan, closes any GATT and returns to Idle, and start must be called
 * again to resume.
 */
package ru.sybetra.smarthome.smarties.intercoms.freeHands.freeHands.device.scanner

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.location.LocationManager
import android.os.ParcelUuid
import androidx.core.location.LocationManagerCompat
import java.util.UUID
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.sybetra.smarthome.smarties.intercoms.freeHands.freeHands.device.encryption.encryptCommandToOpen
import ru.sybetra.smarthome.smarties.intercoms.freeHands.freeHands.domain.model.BleSkudKey

const val RSSI_MAX_VALUE = 126L

const val RSSI_MIN_VALUE = -127L

/**
 * Scans for the intercoms of the saved free-hands keys (service UUID = key uuid). When one is
 * heard at or above the key's preferred RSSI, connects over GATT, reads the intercom's challenge
 * characteristic and writes back the opening command ([encryptCommandToOpen]).
 */
class BleSkudKeyScanner(private val context: Context) {

    /**
     * Written from start/stop, scan callbacks and GATT callbacks, so collectors see only the
     * latest of these transitions.
     */
    private val _state = MutableStateFlow<BleSkudKeyScannerState>(BleSkudKeyScannerState.Idle)
    val state: StateFlow<BleSkudKeyScannerState> = _state.asStateFlow()

    private var keys: List<BleSkudKey> = emptyList()
    private var gatt: BluetoothGatt? = null
    /**
     * Non-null from the moment onFound picks a key until finish or stop clears it, and onFound
     * starts no connection while it is set.
     */
    private var connectingKey: BleSkudKey? = null
    private var scanner: BluetoothLeScanner? = null
    private var scanJob: Job? = null

    private val scanCallback = object : ScanCallback() {
        override fun onScanResult(callbackType: Int, result: ScanResult) = onFound(result)

        // Batched results are matched one by one, and once one starts connecting the rest are
        // dropped by the connectingKey check.
        override fun onBatchScanResults(results: MutableList<ScanResult>) = results.forEach(::onFound)

        override fun onScanFailed(errorCode: Int) {
            _state.value = BleSkudKeyScannerState.Failed(
                if (errorCode == SCAN_FAILED_APPLICATION_REGISTRATION_FAILED) {
                    BleSkudKeyScannerState.Failed.Reason.BLUETOOTH_STACK_BAD_STATE
                } else {
                    BleSkudKeyScannerState.Failed.Reason.SCAN_FAILED
                }
            )
        }
    }

    /**
     * Keys are stored before the empty check, so an empty list makes onFound ignore everything,
     * yet nothing is scheduled or stopped and state is left as it was.
     */
    fun start(keys: List<BleSkudKey>) {
        this.keys = keys
        if (keys.isEmpty()) return

        val adapter = context.getSystemService(BluetoothManager::class.java)?.adapter
        // A missing LocationManager counts as location off.
        val locationOn = context.getSystemService(LocationManager::class.java)
            ?.let { LocationManagerCompat.isLocationEnabled(it) } ?: false
        val bluetoothOn = adapter?.isEnabled == true
        // Both switches are checked before anything is scheduled, and the reason names exactly
        // which ones are off.
        if (!bluetoothOn || !locationOn) {
            _state.value = BleSkudKeyScannerState.Failed(
                when {
                    !bluetoothOn && !locationOn -> BleSkudKeyScannerState.Failed.Reason.BLUETOOTH_AND_LOCATION_OFF
                    !bluetoothOn -> BleSkudKeyScannerState.Failed.Reason.BLUETOOTH_OFF
                    else -> BleSkudKeyScannerState.Failed.Reason.LOCATION_OFF
                }
            )
            return
        }
        // A null LE scanner is reported as a bad stack state and no scan is scheduled.
        val leScanner = adapter?.bluetoothLeScanner ?: run {
            _state.value = BleSkudKeyScannerState.Failed(BleSkudKeyScannerState.Failed.Reason.BLUETOOTH_STACK_BAD_STATE)
            return
        }
        scanner = leScanner

        // Builds one service-UUID filter per key; ParcelUuid.fromString throws on a malformed
        // uuid.
        val filters = keys.map { ScanFilter.Builder().setServiceUuid(ParcelUuid.fromString(it.uuid)).build() }
        val settings = ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build()
        // The scheduler may hold the start back while five scans were issued within the last 30 s.
        // State turns to Scanning only after startScan returns, so while the scan is queued it
        // keeps its previous value.
        scanJob = BleSafeScanScheduler.scheduleScan(
            scanner = leScanner,
            filters = filters,
            settings = settings,
            callback = scanCallback,
            onScanStarted = { _state.value = BleSkudKeyScannerState.Scanning },
            onMissingScanPermission = {
                _state.value = BleSkudKeyScannerState.Failed(BleSkudKeyScannerState.Failed.Reason.NO_SCAN_PERMISSION)
            },
        )
    }

    /**
     * Cancelling the job drops a scan still queued in the scheduler, and stopScan covers one
     * already running. SecurityException and IllegalStateException are swallowed so the reset
     * below still runs.
     */
    fun stop() {
        scanJob?.cancel()
        try {
            scanner?.stopScan(scanCallback)
            gatt?.close()
        } catch (_: SecurityException) {
        } catch (_: IllegalStateException) {
        }
        scanner = null
        gatt = null
        connectingKey = null
        _state.value = BleSkudKeyScannerState.Idle
    }

    /**
     * Takes the first key whose uuid is among the advertised service UUIDs, compared ignoring case
     * because UUID.toString is lowercase. Results that match no key leave state untouched.
     */
    private fun onFound(result: ScanResult) {
        val uuids = result.scanRecord?.serviceUuids.orEmpty().map { it.uuid.toString() }
        val key = keys.firstOrNull { key -> uuids.any { it.equals(key.uuid, ignoreCase = true) } } ?: return
        if (connectingKey != null) return
        // For example, with preferredRssi -70 a result at -80 only sets Scanning, which also
        // clears an earlier Failed, while one at -65 connects.
        if (result.rssi < key.preferredRssi) {
            _state.value = BleSkudKeyScannerState.Scanning
            return
        }
        // Set before connectGatt so later results are ignored, and cleared on SecurityException so
        // the next result can retry.
        connectingKey = key
        _state.value = BleSkudKeyScannerState.Connecting
        try {
            // With autoConnect false the connection is direct. The callback keeps the key and the
            // triggering RSSI for the Connected state.
            gatt = result.device.connectGatt(context, false, GattCallback(key, result.rssi))
        } catch (_: SecurityException) {
            connectingKey = null
            _state.value = BleSkudKeyScannerState.Failed(BleSkudKeyScannerState.Failed.Reason.NO_CONNECT_PERMISSION)
        }
    }

    /**
     * Handles one session in order: connect, discover services, read, write the encrypted reply,
     * then disconnect. Errors and the final disconnect all end in finish.
     */
    private inner class GattCallback(private val key: BleSkudKey, private val rssi: Int) : BluetoothGattCallback() {

        override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
            try {
                when {
                    // Status is checked before newState, so a disconnect with an error status
                    // reports CONNECTION_FAILED rather than a clean finish.
                    status != BluetoothGatt.GATT_SUCCESS -> finish(gatt, BleSkudKeyScannerState.Failed.Reason.CONNECTION_FAILED)
                    newState == BluetoothProfile.STATE_CONNECTED -> gatt.discoverServices()
                    // A normal disconnect, including the one requested after a successful write,
                    // returns state to Scanning.
                    newState == BluetoothProfile.STATE_DISCONNECTED -> finish(gatt, null)
                }
            } catch (_: SecurityException) {
                finish(gatt, BleSkudKeyScannerState.Failed.Reason.NO_CONNECT_PERMISSION)
            }
        }

        override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
            // Only the first characteristic of the service named by the key's uuid is used. A
            // missing service and a service with no characteristics both fail as
            // CONNECTION_FAILED.
            val characteristic = gatt.getService(UUID.fromString(key.uuid))?.characteristics?.firstOrNull()
            if (status != BluetoothGatt.GATT_SUCCESS || characteristic == null) {
                finish(gatt, BleSkudKeyScannerState.Failed.Reason.CONNECTION_FAILED)
                return
            }
            try {
                gatt.readCharacteristic(characteristic)
            } catch (_: SecurityException) {
                finish(gatt, BleSkudKeyScannerState.Failed.Reason.NO_CONNECT_PERMISSION)
            }
        }

        @Deprecated("Deprecated in API 33")
        override fun onCharacteristicRead(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
            if (status != BluetoothGatt.GATT_SUCCESS) {
                finish(gatt, BleSkudKeyScannerState.Failed.Reason.CONNECTION_FAILED)
                return
            }
            // Connected is published after a successful read and before the write is sent.
            _state.value = BleSkudKeyScannerState.Connected(key.uuid, rssi)
            try {
                // A null value counts as empty, leaving only the "g"-prefixed key string,
                // zero-padded to 16 bytes, as plaintext.
                @Suppress("DEPRECATION")
                characteristic.value = encryptCommandToOpen(key, characteristic.value ?: ByteArray(0))
                // A false return means the write was not queued, and this is reported as
                // CONNECTION_CONGESTED.
                @Suppress("DEPRECATION")
                if (!gatt.writeCharacteristic(characteristic)) {
                    finish(gatt, BleSkudKeyScannerState.Failed.Reason.CONNECTION_CONGESTED)
                }
            } catch (_: SecurityException) {
                finish(gatt, BleSkudKeyScannerState.Failed.Reason.NO_CONNECT_PERMISSION)
            }
        }

        override fun onCharacteristicWrite(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
            if (status != BluetoothGatt.GATT_SUCCESS) {
                finish(gatt, BleSkudKeyScannerState.Failed.Reason.CONNECTION_FAILED)
                return
            }
            try {
                // Disconnecting instead of closing lets onConnectionStateChange receive
                // STATE_DISCONNECTED and finish the session without a failure.
                gatt.disconnect()
            } catch (_: SecurityException) {
                finish(gatt, null)
            }
        }

        /**
         * Closes the connection and clears the outer gatt and connectingKey so onFound may connect
         * again. A null reason sets Scanning and any other reason sets Failed, while the scan
         * itself keeps running.
         */
        private fun finish(gatt: BluetoothGatt, failure: BleSkudKeyScannerState.Failed.Reason?) {
            try {
                gatt.close()
            } catch (_: SecurityException) {
            }
            this@BleSkudKeyScanner.gatt = null
            connectingKey = null
            _state.value = failure?.let { BleSkudKeyScannerState.Failed(it) } ?: BleSkudKeyScannerState.Scanning
        }
    }
}
