package ru.sybetra.smarthome.smarties.intercoms.freeHands.freeHands.device.scanner.requirements

import android.Manifest.permission
import android.content.Context
import android.os.Build
import android.os.PowerManager
import com.permissionx.guolindev.PermissionX

/**
 * A utility object for collecting Bluetooth-related permissions
 * and their granted state based on the current Android API level.
 *
 * Includes battery optimization state, location, nearby devices,
 * and notification permissions, depending on the API version.
 */
internal object BleRequirementsHelper {
	/**
	 * Requirements that do not apply on the running API level are left out, not set to false. For
	 * example, on API 30 only BatteryIgnored, FineLocationGranted and BackgroundLocationGranted
	 * are present.
	 */
	fun collectWithGrantedState(context: Context): Map<BleRequirement, Boolean> =
		buildMap<BleRequirement, Boolean> {

			this[BleRequirement.BatteryIgnored] = context.getSystemService(PowerManager::class.java)
				.isIgnoringBatteryOptimizations(context.packageName)

			// Fine location is always checked
			this[BleRequirement.FineLocationGranted] =
				PermissionX.isGranted(context, permission.ACCESS_FINE_LOCATION)

			// Background location is only relevant on Android 10 (API 29) and above
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
				this[BleRequirement.BackgroundLocationGranted] =
					PermissionX.isGranted(context, permission.ACCESS_BACKGROUND_LOCATION)

			// Nearby devices
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
				// True only when all three Bluetooth permissions are granted; any one missing
				// makes it false.
				this[BleRequirement.NearbyDevicesGranted] =
					listOf(
						permission.BLUETOOTH_CONNECT, permission.BLUETOOTH_SCAN, permission.BLUETOOTH_ADVERTISE
					).all { PermissionX.isGranted(context, it) }

			// Notification permission is required starting from Android 13 (API 33)
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
				this[BleRequirement.NotificationsGranted] =
					PermissionX.isGranted(context, permission.POST_NOTIFICATIONS)

		}
}
