/*
 * Splits folder devices into two lists, those selected and those not selected.
 */
package ru.sybetra.smarthome.folders.presentation.adddevicesinfolder.state

import ru.sybetra.smarthome.folders.presentation.model.FolderDeviceUi

data class SelectionState(
    val selected: List<FolderDeviceUi>,
    val unselected: List<FolderDeviceUi>,
)
