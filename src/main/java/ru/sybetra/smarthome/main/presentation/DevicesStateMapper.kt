/*
 * Combining function that overlays per-device state onto a page of UI devices. Each item's id is
 * looked up in the state's deviceStates map, and the item is copied with the state found there.
 */
package ru.sybetra.smarthome.main.presentation

import androidx.paging.PagingData
import androidx.paging.map
import ru.sybetra.smarthome.compose.components.device.DeviceState
import ru.sybetra.smarthome.folders.presentation.model.FolderDeviceUi
import ru.sybetra.smarthome.folders.presentation.model.copyWithState
import ru.sybetra.smarthome.main.presentation.mvi.OpenableDevicesState

internal class DevicesStateMapper : suspend (
    @JvmSuppressWildcards PagingData<FolderDeviceUi>,
    @JvmSuppressWildcards OpenableDevicesState,
) -> PagingData<FolderDeviceUi> {
    override suspend fun invoke(
        data: PagingData<FolderDeviceUi>,
        state: OpenableDevicesState,
    ): PagingData<FolderDeviceUi> {
        return data.map { ui ->
            val deviceState = state.deviceStates[ui.id]

            // Ids with no entry fall back to DeviceState.DEFAULT, so every item is copied with
            // some state, even when the map is empty.
            ui.copyWithState(deviceState ?: DeviceState.DEFAULT)
        }
    }
}
