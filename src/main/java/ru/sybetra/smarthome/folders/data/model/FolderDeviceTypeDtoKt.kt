/*
 * Maps folder device types between the domain enum and its Gson DTO, one to one in both
 * directions, so the two enums must keep matching constants.
 */
package ru.sybetra.smarthome.folders.data.model

import ru.sybetra.smarthome.folders.domain.model.FolderDeviceType

/**
 * This when has no else branch, so adding a domain constant fails to compile until it is mapped
 * here.
 */
fun FolderDeviceType.toDto() = when (this) {
    FolderDeviceType.INTERCOM -> FolderDeviceTypeDto.INTERCOM
    FolderDeviceType.CAMERA -> FolderDeviceTypeDto.CAMERA
    FolderDeviceType.BARRIER -> FolderDeviceTypeDto.BARRIER
    FolderDeviceType.TELEMETRY -> FolderDeviceTypeDto.TELEMETRY
    FolderDeviceType.CITY_CAMERA -> FolderDeviceTypeDto.CITY_CAMERA
}

/**
 * A round trip returns the original constant: CITY_CAMERA goes to the DTO's CITY_CAMERA and back.
 */
fun FolderDeviceTypeDto.toDomain() = when (this) {
    FolderDeviceTypeDto.INTERCOM -> FolderDeviceType.INTERCOM
    FolderDeviceTypeDto.CAMERA -> FolderDeviceType.CAMERA
    FolderDeviceTypeDto.BARRIER -> FolderDeviceType.BARRIER
    FolderDeviceTypeDto.TELEMETRY -> FolderDeviceType.TELEMETRY
    FolderDeviceTypeDto.CITY_CAMERA -> FolderDeviceType.CITY_CAMERA
}
