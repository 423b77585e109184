/*
 * Flattens a domain Folder into a UI model with the same id, name, device count and favourite
 * flag.
 */
package ru.sybetra.smarthome.folders.presentation.model

import ru.sybetra.smarthome.folders.domain.model.Folder

data class FolderUi(
    val id: Int,
    val name: String,
    val countDevices: Int,
    val isFavorite: Boolean,
)

fun Folder.toUi(): FolderUi {
    return FolderUi(
        id = id,
        name = name,
        countDevices = countDevices,
        isFavorite = isFavorite
    )
}
