/*
 * Immutable state for the folder section of the main screen: the folder list, plus flags for
 * device moves, folder deletion and the inactive-device dialog.
 */
package ru.sybetra.smarthome.main.presentation.mvi

import ru.sybetra.smarthome.main.presentation.model.FolderOnMainScreen

/**
 * By default the list is empty, every flag is false, inactivityReason is empty and
 * requestDeleteFolder is null.
 */
data class FoldersState(
    val folders: List<FolderOnMainScreen> = emptyList(),
    val isMoveDeviceProcessing: Boolean = false,
    val isFolderDeletionDialogVisible: Boolean = false,
    val isProgressDeleteFolder: Boolean = false,
    val isInactiveDeviceDialogVisible: Boolean = false,
    val inactivityReason: String = "",
    val requestDeleteFolder: FolderOnMainScreen? = null,
    val shouldAutoPlayEmptyFolderAnim: Boolean = false
)
