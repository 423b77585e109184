/*
 * Add-device payload: with no annotation, Gson reads the folder key by the property's name.
 */
package ru.sybetra.smarthome.folders.data.model

data class AddDeviceInFolderResult(
    val folder: FolderDeviceDto,
)
