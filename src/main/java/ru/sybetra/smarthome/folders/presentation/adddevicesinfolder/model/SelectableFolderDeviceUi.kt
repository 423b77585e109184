/*
 * Wraps a folder device with a flag for whether it is currently selected.
 */
package ru.sybetra.smarthome.folders.presentation.adddevicesinfolder.model

import ru.sybetra.smarthome.folders.presentation.model.FolderDeviceUi

data class SelectableFolderDeviceUi(
    val folderDevice: FolderDeviceUi,
    val isSelected: Boolean
)
