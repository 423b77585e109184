/*
 * Lists the events a screen can emit: going back with changed devices or a folder id, or showing
 * an error about the user location or saving changes.
 */
package ru.sybetra.smarthome.folders.presentation.adddevicesinfolder.event

import ru.sybetra.smarthome.folders.presentation.model.ChangedDevices

sealed interface AddDevicesInFolderEvent {
    data class BackOnEditScreenWithChangedDevices(val changedDevices: ChangedDevices) :
        AddDevicesInFolderEvent

    data class BackWithFolderUpdate(val folderId: Int) : AddDevicesInFolderEvent
    data object ShowErrorGetUserLocation : AddDevicesInFolderEvent
    data object ShowErrorSaveChanges : AddDevicesInFolderEvent
}
