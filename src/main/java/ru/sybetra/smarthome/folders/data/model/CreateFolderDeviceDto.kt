/*
 * Pairs a device id with its DTO type to identify one device when a folder is created.
 */
package ru.sybetra.smarthome.folders.data.model

data class CreateFolderDeviceDto(
    val id: String,
    val type: FolderDeviceTypeDto,
)
