package ru.sybetra.smarthome.access.addNewDevice.presentation.connectToWifi.qr.permissions

/**
 * Where the location permission stands for the Wi-Fi scan: UNKNOWN until the first request answers.
 */
enum class LocationPermissionState {
    UNKNOWN,
    GRANTED,
    ONLY_COARSE_GRANTED,
    NOT_GRANTED,
    DENIED_FOREVER
}
