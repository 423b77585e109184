/*
 * Immutable screen state holding the ElehantDevice list; isScanning defaults to true, so a state
 * built without it reports an active scan.
 */
package ru.sybetra.smarthome.access.addNewDevice.presentation.telemetry.mvi

import ru.sybetra.smarthome.access.addNewDevice.presentation.telemetry.ble.data.ElehantDevice

data class InputManuallyScreenState(
    val devices: List<ElehantDevice>,
    val isScanning: Boolean = true
)
