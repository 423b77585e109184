/*
 * Copies each field of the presence DTO straight into the domain model; none is nullable, so no
 * defaults apply.
 */
package ru.sybetra.smarthome.folders.data.model

import ru.sybetra.smarthome.folders.domain.model.FolderWithDevicePresence

fun FolderWithDevicePresenceDto.toDomain() = FolderWithDevicePresence(
    id = id,
    name = name,
    isFavorite = isFavorite,
    deviceCount = deviceCount,
    isAdded = isAdded
)
