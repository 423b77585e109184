/*
 * Turns system broadcasts about the Bluetooth adapter state and location providers into a cold
 * Flow of BleAvailability snapshots. Each collection registers its own non-exported receiver and
 * unregisters it when the collector cancels. Nothing is sent when collection starts; the first
 * value comes from the first matching broadcast.
 */
@file:JvmName("BleAvailabilityKt")

package ru.sybetra.smarthome.smarties.intercoms.freeHands.freeHands.device.scanner.availability

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * BLE is functional when:
 * - Bluetooth is enabled
 * - Location is enabled
 */
internal fun registerBleObserver(context: Context): Flow<BleAvailability> = callbackFlow<BleAvailability> {

	val bluetoothManager = context.getSystemService(BluetoothManager::class.java)

	val locationManager = context.getSystemService(LocationManager::class.java)

	val receiver = object : BroadcastReceiver() {
		override fun onReceive(context: Context?, intent: Intent?) {
			// The intent itself is ignored, so either action yields a full snapshot of both
			// states.
			val bluetoothStatus = bluetoothManager.adapter.isEnabled
			val locationStatus = LocationManagerCompat.isLocationEnabled(locationManager)

			// trySend never suspends the receiver's thread; if the channel buffer is full, this
			// value is dropped.
			trySend(BleAvailability(bluetoothStatus, locationStatus))
		}
	}

	val statusIntentFilter = IntentFilter().apply {
		addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
		addAction(LocationManager.PROVIDERS_CHANGED_ACTION)
	}

	// Register the receiver for Bluetooth and Location state changes
	ContextCompat.registerReceiver(
		context,
		receiver,
		statusIntentFilter,
		ContextCompat.RECEIVER_NOT_EXPORTED
	)

	// runCatching swallows the exception unregisterReceiver throws if the receiver is no longer
	// registered.
	awaitClose {
		// Unregister the receiver when flow is canceled
		runCatching { context.unregisterReceiver(receiver) }
	}
}
