/*
 * Snapshot of the Wi‑Fi, location switch and location permission values for QR scanning.
 */
package ru.sybetra.smarthome.access.addNewDevice.presentation.connectToWifi.qr.permissions

data class ScanningAvailabilityState(
    val isWifiEnabled: Boolean,
    val isLocationEnabled: Boolean,
    val locationPermissionState: LocationPermissionState
)
