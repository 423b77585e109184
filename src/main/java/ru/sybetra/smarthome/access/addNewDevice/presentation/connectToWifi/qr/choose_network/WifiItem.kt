/*
 * Holds one Wi-Fi network row: its bssid and display name.
 */
package ru.sybetra.smarthome.access.addNewDevice.presentation.connectToWifi.qr.choose_network

data class WifiItem(
    val bssid: String,
    val name: String,
)
