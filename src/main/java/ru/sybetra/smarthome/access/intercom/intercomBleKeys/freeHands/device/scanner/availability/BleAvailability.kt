package ru.sybetra.smarthome.access.intercom.intercomBleKeys.freeHands.device.scanner.availability

/**
 * Data class, so two readings with equal flags compare equal.
 */
internal data class BleAvailability(
	val isBluetoothOn: Boolean,
	val isLocationOn: Boolean
)
