/*
 * Names the permissions and the battery-optimization exemption that BLE scanning checks;
 * BleRequirementsHelper maps each to its granted state and leaves out entries that do not apply at
 * the device's API level.
 */
package ru.sybetra.smarthome.smarties.intercoms.freeHands.freeHands.device.scanner.requirements

internal enum class BleRequirement {
	/** Permission [Manifest.permission.ACCESS_FINE_LOCATION] */
	FineLocationGranted,

	/** Permission [Manifest.permission.ACCESS_BACKGROUND_LOCATION] */
	BackgroundLocationGranted,

	/** Permissions [Manifest.permission.BLUETOOTH_CONNECT], [Manifest.permission.BLUETOOTH_SCAN],
	 * [Manifest.permission.BLUETOOTH_ADVERTISE] */
	NearbyDevicesGranted,

	/** Permission [Manifest.permission.POST_NOTIFICATIONS] */
	NotificationsGranted,

	/** [android.os.PowerManager.isIgnoringBatteryOptimizations] */
	BatteryIgnored
}
