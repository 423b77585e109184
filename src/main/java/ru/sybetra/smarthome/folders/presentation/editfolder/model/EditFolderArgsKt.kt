/*
 * Rebuilds a domain Folder from edit arguments; fields are passed by position, so their order
 * matters.
 */
package ru.sybetra.smarthome.folders.presentation.editfolder.model

import ru.sybetra.smarthome.folders.domain.model.Folder

fun EditFolderArgs.toFolder(): Folder {
    return Folder(
        id,
        name,
        countDevices,
        isFavorite
    )
}
