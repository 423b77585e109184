/*
 * Clears the pager cache, then awaits the deferred folders and hands them to updateFolders.
 */
package ru.sybetra.smarthome.main.presentation

import kotlinx.coroutines.Deferred

import ru.sybetra.smarthome.folders.domain.model.Folder

internal suspend fun loadFoldersJobTask(
    model: MainViewModel,
    folders: Deferred<List<Folder>>,
    isRefresh: Boolean,
) {
    model.pagerCache.clear()

    model.updateFolders(folders.await())

    if (isRefresh) {
        // Emitted only for refreshes, and only after the folders are updated.
        model.refreshCurrentFolder.emit(Unit)
    }
}
