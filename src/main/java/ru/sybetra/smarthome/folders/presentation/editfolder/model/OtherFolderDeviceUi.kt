/*
 * Pairs a folder device UI item with whether it is selected.
 */
package ru.sybetra.smarthome.folders.presentation.editfolder.model

import ru.sybetra.smarthome.folders.presentation.model.FolderDeviceUi

data class OtherFolderDeviceUi(
    val isSelected: Boolean,
    val item: FolderDeviceUi
)
