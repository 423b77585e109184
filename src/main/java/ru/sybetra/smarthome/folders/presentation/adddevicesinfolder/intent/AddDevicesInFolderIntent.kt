/*
 * Closed set of user actions for the add-devices-in-folder screen; because the interface is
 * sealed, an exhaustive when must handle every case.
 */
package ru.sybetra.smarthome.folders.presentation.adddevicesinfolder.intent

import ru.sybetra.smarthome.folders.presentation.adddevicesinfolder.model.FolderDeviceTypeUi
import ru.sybetra.smarthome.folders.presentation.adddevicesinfolder.model.SelectableFolderDeviceUi

sealed interface AddDevicesInFolderIntent {
    /**
     * Carries the clicked device together with its current isSelected flag.
     */
    data class OnDeviceClick(val device: SelectableFolderDeviceUi) : AddDevicesInFolderIntent
    data class OnSelectDeviceType(val type: FolderDeviceTypeUi) : AddDevicesInFolderIntent
    data object ApplySelected : AddDevicesInFolderIntent
    data object OnErrorGetUserLocation : AddDevicesInFolderIntent
}
