/*
 * Returns the view model's getFoldersList result unchanged, suspending until it completes.
 */
package ru.sybetra.smarthome.main.presentation

import ru.sybetra.smarthome.folders.domain.model.Folder

internal suspend fun loadFoldersTask(model: MainViewModel): List<Folder> =
     model.getFoldersList()
