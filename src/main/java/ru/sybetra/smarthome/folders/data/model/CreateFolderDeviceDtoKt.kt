/*
 * Maps a domain FolderDevice to the creation DTO. It keeps the device id and converts the device
 * type through toDto.
 */
package ru.sybetra.smarthome.folders.data.model

import ru.sybetra.smarthome.folders.domain.model.FolderDevice
import ru.sybetra.smarthome.folders.domain.model.type

fun FolderDevice.toCreateFolderDeviceDto(): CreateFolderDeviceDto =
    CreateFolderDeviceDto(
        id = id,
        type = type.toDto(),
    )
