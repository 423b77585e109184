/*
 * Pairs the chosen device type, null when none is chosen, with the offered types; both start empty
 * by default.
 */
package ru.sybetra.smarthome.folders.presentation.adddevicesinfolder.state

import ru.sybetra.smarthome.folders.domain.model.FolderDeviceType
import ru.sybetra.smarthome.folders.presentation.adddevicesinfolder.model.FolderDeviceTypeUi

data class DevicesTypesSelector(
    val selectedFolderDeviceType: FolderDeviceType? = null,
    val folderDeviceTypes: List<FolderDeviceTypeUi> = listOf(),
)
