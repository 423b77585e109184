/*
 * Defines the closed set of events for the folder-editing screen. Events without input are
 * singleton data objects, and events needing input carry it as data class fields. Because the
 * interface is sealed, a when over it can be exhaustive without an else branch.
 */
package ru.sybetra.smarthome.folders.presentation.editfolder.intent

import ru.sybetra.smarthome.folders.presentation.editfolder.model.OtherFolderDeviceUi
import ru.sybetra.smarthome.folders.presentation.model.ChangedDevices
import ru.sybetra.smarthome.folders.presentation.model.FolderDeviceUi

sealed interface EditFolderIntent {
    data object OnBackBtnClick : EditFolderIntent
    /**
     * Being a data class, two events with the same folderName text compare equal.
     */
    data class OnFolderNameChange(val folderName: String) : EditFolderIntent
    data object OnAddNewDeviceInFolderBtnClick : EditFolderIntent
    data object OnShowMoreDevicesBtnClick : EditFolderIntent
    data object OnCancelSaveChangesBtnClick : EditFolderIntent
    data object OnConfirmSaveChangesBtnClick : EditFolderIntent
    data object OnAcceptChangeFolderBtnClick : EditFolderIntent
    data object OnDismissSaveChangesDialog : EditFolderIntent
    data object OnDeleteFolderClick : EditFolderIntent
    data object OnConfirmDeleteFolderBtnClick : EditFolderIntent
    data object OnCancelDeleteFolderBtnClick : EditFolderIntent

    data class OnOtherDeviceInFolderChangeSelected(
        val otherDevice: OtherFolderDeviceUi,
    ) : EditFolderIntent

    /**
     * Carries a whole ChangedDevices value rather than a single device.
     */
    data class SetSelectedDevices(val changedDevices: ChangedDevices) : EditFolderIntent

    data class OnDeleteDeviceClick(val device: FolderDeviceUi) : EditFolderIntent
}
