/*
 * Marks the device under stateKey as SUCCESS, waits 2000 ms, then resets it; if the coroutine is
 * cancelled during the wait, the reset is skipped.
 */
package ru.sybetra.smarthome.main.presentation

import kotlinx.coroutines.delay
import ru.sybetra.smarthome.compose.components.device.DeviceState

suspend fun openIntercomSuccessCoroutine(model: MainViewModel, stateKey: String) {
    model.setDeviceState(stateKey, DeviceState.SUCCESS)
    delay(2000)
    model.resetDeviceState(stateKey)
}
