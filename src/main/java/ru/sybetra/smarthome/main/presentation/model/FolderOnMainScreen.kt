/*
 * Pairs a folder's UI model with whether it is selected.
 */
package ru.sybetra.smarthome.main.presentation.model

import ru.sybetra.smarthome.folders.presentation.model.FolderUi

data class FolderOnMainScreen(
    val folderUi: FolderUi,
    val isSelected: Boolean,
)
