/*
 * Snapshot of the folders screen, defaulting to loading with no folders and no error.
 */
package ru.sybetra.smarthome.folders.presentation.allfolders.state

import ru.sybetra.smarthome.folders.domain.model.Folder

data class AllFoldersState(
    val isLoading: Boolean = true,
    val isError: Boolean = false,
    val folders: List<Folder> = emptyList()
)
