/*
 * Maps each String key to a DeviceState; starts empty, so lookups may return null.
 */
package ru.sybetra.smarthome.main.presentation.mvi

import ru.sybetra.smarthome.compose.components.device.DeviceState

data class OpenableDevicesState(
    val deviceStates: Map<String, DeviceState> = emptyMap(),
)
