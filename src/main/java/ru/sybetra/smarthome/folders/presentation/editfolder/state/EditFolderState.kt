/*
 * Immutable screen state for creating or editing a device folder: its name, lock flag, device
 * lists, loading and error flags, and the delete and save dialogs with their progress. Every field
 * is a val, so each change needs a new copy.
 */
package ru.sybetra.smarthome.folders.presentation.editfolder.state

import ru.sybetra.smarthome.folders.presentation.editfolder.model.OtherFolderDeviceUi
import ru.sybetra.smarthome.folders.presentation.model.FolderDeviceUi

/**
 * With no arguments, the state describes a new empty folder: isCreateNewFolder is true, the name
 * is empty, both device lists are empty, and countMoreDevices is zero.
 */
data class EditFolderState(
    val isLoading: Boolean = false,
    val isError: Boolean = false,
    val isApplyingChanges: Boolean = false,
    val isCreateNewFolder: Boolean = true,
    val folderName: String = "",
    val isFolderLocked: Boolean = false,
    val addedDevices: List<FolderDeviceUi> = listOf(),
    val otherDeviceInFolders: List<OtherFolderDeviceUi> = listOf(),
    val isDeleteFolderDialogShown: Boolean = false,
    val isDeleteProcessing: Boolean = false,
    val isSaveChangesDialogShown: Boolean = false,
    val isSaveChangesProcessing: Boolean = false,
    val hideMoreDevices: Boolean = false,
    val countMoreDevices: Int = 0,
)
