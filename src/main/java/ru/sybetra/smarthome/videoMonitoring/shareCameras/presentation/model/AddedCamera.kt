/*
 * Holds one camera's number and name, plus Booleans for Wi-Fi connection, QR-code support and
 * Wi-Fi support.
 */
package ru.sybetra.smarthome.videoMonitoring.shareCameras.presentation.model

data class AddedCamera(
    val number: String,
    val name: String,
    val isWifiConnected: Boolean,
    val isQrCodeSupport: Boolean,
    val isWifiSupport: Boolean
)
