/*
 * Wraps Android BLE scanning. Two entry points build scan filters, either by device name or by
 * service UUID, together with a rule that picks a transport type for each result. startScan
 * replaces any running scan with a single callback whose results go through process. process drops
 * weak signals and throttles repeats per address before publishing to results. The shared state is
 * isStartedFlag, callback and cache: stopScan resets the first two, and only stop clears the
 * cache.
 */
package com.valnovel.transport.system.bluetooth

import android.Manifest
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.ParcelUuid
import android.util.Log
import androidx.core.app.ActivityCompat
import com.valnovel.transport.sources.transports.models.BluetoothTransportModel
import com.valnovel.transport.sources.transports.models.DeviceTransportType
import java.util.concurrent.atomic.AtomicBoolean
import rx.subjects.PublishSubject

class BluetoothLeScanner(val context: Context) {

	/**
	 * The adapter is null when the device has no Bluetooth. checkBlePermission treats that as
	 * disabled, so no scan starts.
	 */
	private val bluetoothAdapter by lazy {
		val bluetoothManager =
			context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
		bluetoothManager.adapter
	}
	private val bluetoothLeScanner by lazy {
		bluetoothAdapter?.bluetoothLeScanner
	}

	private var callback: ScanCallback? = null
	private val isStartedFlag = AtomicBoolean()
	val isStarted get() = isStartedFlag.get()

	/**
	 * Subscribers get each device that passes the signal-strength and repeat checks in process.
	 */
	val results = PublishSubject.create<FoundBluetoothDevice>()!!

	/**
	 * Keyed by device address, this holds the last emitted device per address. Scans restarted
	 * through startScan keep it, so throttling carries over.
	 */
	private val cache = HashMap<String, FoundBluetoothDevice>()

	companion object {
		private const val TAG = "BluetoothLeScannerDEV"

		// A result at -95 dBm is dropped, while one at -90 dBm passes.
		private const val MIN_SIGNIFICANT_RSSI_LIMIT = -93
		private const val MIN_UPDATE_TIMEOUT = 1000L

		private const val SMART_DOOR_UUID = "0bd51666-e7cb-469b-8e4d-2742f1ba77cc"
		private const val RAYONICS_UUID = "0000ff12-0000-1000-8000-00805f9b34fb"
	}

	fun updateFilterDeviceNames(listDeviceNames: List<BluetoothTransportModel>) {
		// An empty list stops the current scan instead of starting an unfiltered one.
		if (listDeviceNames.isEmpty()) {
			stopScan()
			Log.d(TAG, "Transport list is empty")
			return
		}
		Log.i(TAG, "msg start defaultScan")
		val filters = listDeviceNames.map {
			ScanFilter.Builder().setDeviceName(it.name).build()
		}
		// The type comes from the first model whose name equals the advertised name, and falls
		// back to Central.
		startScan(filters) { deviceName, _ -> listDeviceNames.firstOrNull { it.name == deviceName }?.type ?: DeviceTransportType.Central }
	}

	fun scanNewDevice() {
		Log.i(TAG, "msg start ScanNewDevice")
		val filters = listOf(
			ScanFilter.Builder().setServiceUuid(ParcelUuid.fromString(RAYONICS_UUID)).build(),
			ScanFilter.Builder().setServiceUuid(ParcelUuid.fromString(SMART_DOOR_UUID)).build(),
		)
		startScan(filters) { _, uuids -> if (uuids.contains(ParcelUuid.fromString(RAYONICS_UUID))) DeviceTransportType.Rayonics else DeviceTransportType.Central }
	}

	private fun startScan(
		scanFilterList: List<ScanFilter>,
		getType: (remoteName: String, uuids: List<ParcelUuid>) -> DeviceTransportType,
	) {
		// If Bluetooth is off or permission is missing, this returns without touching isStarted or
		// the current scan.
		if (!checkBlePermission()) return

		// Only one callback reference is kept, so the old scan must be stopped before the
		// reference is overwritten.
		if (isStarted) {
			stopScan()
		}

		isStartedFlag.set(true)

		val settings = ScanSettings
			.Builder()
			.setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
			.build()

		callback = object : ScanCallback() {
			override fun onScanResult(callbackType: Int, result: ScanResult) {
				val scanRecord = result.scanRecord
				val scanRecordDevice = scanRecord?.deviceName
				// Results whose scan record has no advertised name are ignored.
				if (checkBlePermission() && scanRecord != null && scanRecordDevice != null) {
					process(
						result.device,
						result.rssi,
						getType.invoke(scanRecordDevice, result.scanRecord?.serviceUuids?.toList() ?: emptyList()),
						result.scanRecord?.bytes ?: byteArrayOf(),
						scanRecord
					)
				}
			}

			override fun onBatchScanResults(results: MutableList<ScanResult>) {
				if (!checkBlePermission()) return
				results.forEach { result ->
					result.scanRecord?.let { scanRecord ->
						process(
							result.device,
							result.rssi,
							getType.invoke(
								result.device.name,
								result.scanRecord?.serviceUuids?.toList() ?: emptyList()
							),
							result.scanRecord?.bytes ?: byteArrayOf(),
							scanRecord
						)
					}
				}
			}

			override fun onScanFailed(errorCode: Int) {
				Log.w(TAG, "msg scan failed($errorCode)")
			}
		}

		// Android reports a result that matches any one filter in the list.
		bluetoothLeScanner?.startScan(scanFilterList, settings, callback)
	}

	fun stop() {
		if (isStarted) {
			cache.clear()
			stopScan()
			Log.i(TAG, "msg isStopped")
		} else {
			Log.e(TAG, "msg stop scan failed - is not started")
		}
	}

	private fun stopScan() {
		val callback = callback
		if (callback == null) {
			Log.e(TAG, "msg stop scan failed - callback is null ")
			return
		}

		// The scan is stopped anyway, and the failed check is only logged.
		if (!checkBlePermission()) {
			Log.e(TAG, "msg stop scan failed - permissions failed")
		}

		try {
			bluetoothLeScanner?.stopScan(callback)
		} catch (e: IllegalStateException) {
			Log.e(TAG, "msg stop scan failed - adapter is not on", e)
		}
		// Resetting these lets the next startScan begin cleanly and makes stop() see the scan as
		// not running.
		this.callback = null
		isStartedFlag.set(false)
		Log.i(TAG, "msg bleScanner stopped")
	}

	fun process(
		device: BluetoothDevice,
		rssi: Int,
		type: DeviceTransportType,
		scanRecordByteArray: ByteArray,
		scanRecord: ScanRecord
	) {
		// Locking on cache makes the lookup, the emit and the cache update atomic across
		// concurrent callbacks.
		synchronized(cache) {
			// Results that arrive after stopScan are discarded here.
			if (!isStarted || !checkBlePermission()) return
			if (rssi < MIN_SIGNIFICANT_RSSI_LIMIT) {
				Log.d(
					TAG,
					"msg found [${device.name}] ${device.address} rssi = $rssi (to far away)"
				)
				return
			}

			val foundDevice = FoundBluetoothDevice(
				device,
				type,
				rssi,
				scanRecord.deviceName,
				device.getAddress(),
				scanRecordByteArray
			)

			// Emit a device again only after the update timeout has passed since it was last reported
			if (
				cache[foundDevice.address]
					.let { it == null || System.currentTimeMillis() - it.occurredAt() > MIN_UPDATE_TIMEOUT }
			) {
				// Suppose the cached entry's occurredAt() is 5000 and a report comes at 5800: 800
				// is not over 1000, so it is skipped. At 6100 it is emitted.
				results.onNext(foundDevice)
				// The cache changes only on emission, so the timeout counts from the last report
				// that was published.
				cache[foundDevice.address] = foundDevice
				Log.i(
					TAG,
					"msg found [${scanRecord.deviceName}] ${foundDevice.address} rssi = ${foundDevice.rssi} type = $type"
				)
			}
		}
	}

	private fun checkBlePermission(): Boolean {
		return if (bluetoothAdapter == null || bluetoothAdapter?.isEnabled == false) {
			Log.i(TAG, "msg Bluetooth is not enabled")
			false
		} else {
			// Below Android 12 both legacy permissions are required. From Android 12 on, only
			// BLUETOOTH_SCAN is checked.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
				ActivityCompat.checkSelfPermission(
					context,
					Manifest.permission.BLUETOOTH
				) == PackageManager.PERMISSION_GRANTED &&
				ActivityCompat.checkSelfPermission(
					context,
					Manifest.permission.BLUETOOTH_ADMIN
				) == PackageManager.PERMISSION_GRANTED
			} else {
				return ActivityCompat.checkSelfPermission(
					context,
					Manifest.permission.BLUETOOTH_SCAN
				) == PackageManager.PERMISSION_GRANTED
			}
		}
	}
}
