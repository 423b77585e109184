/*
 * Immutable pair of flags reporting whether Bluetooth and location are enabled.
 */
package ru.sybetra.smarthome.smarties.intercoms.freeHands.freeHands.device.scanner.availability

internal data class BleAvailability(
	val isBluetoothOn: Boolean,
	val isLocationOn: Boolean
)
