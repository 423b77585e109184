/*
 * One-time commands the folder editing screen sends to its UI: going back, shaking the name field,
 * showing an error, hiding the keyboard, or opening device selection.
 */
package ru.sybetra.smarthome.folders.presentation.editfolder.event

import ru.sybetra.smarthome.folders.presentation.adddevicesinfolder.model.AddDevicesInFolderArgs

sealed interface EditFolderEvent {
    data object BackOnPreviousScreenAndLoadAllFolders: EditFolderEvent
    data object BackOnPreviousScreen: EditFolderEvent

    data object ShakeNameFolderField: EditFolderEvent

    data object ShowError: EditFolderEvent

    data object HideKeyboard: EditFolderEvent
    /**
     * Carries the arguments handed to the add devices screen.
     */
    data class NavigateToSelectDevice(val addDevicesInFolderArgs: AddDevicesInFolderArgs) :
        EditFolderEvent
}
