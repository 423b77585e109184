package ru.sybetra.smarthome.folders.data.model

import ru.sybetra.smarthome.folders.data.mapper.toDomain
import ru.sybetra.smarthome.folders.domain.model.SelectableFolderDevice

/**
 * Arguments are positional, so their order must match each FolderDeviceDto constructor. Meter and
 * Sensor take unit and deviceValue in opposite orders. A null Intercom cameraNumber becomes an
 * empty string, and CityCamera passes its title into the name slot. The when has no else branch,
 * so a new subtype will not compile until it is mapped here.
 */
@Suppress("CyclomaticComplexMethod")
private fun AvailableFolderDeviceDto.toFolderDeviceDto(): FolderDeviceDto = when (this) {
    is AvailableFolderDeviceDto.Intercom -> FolderDeviceDto.Intercom(
        id,
        name,
        address,
        previewUrl,
        isActiveButton,
        inactivityReason,
        cameraNumber.orEmpty(),
        relays,
    )

    is AvailableFolderDeviceDto.Camera -> FolderDeviceDto.Camera(
        id,
        name,
        address,
        previewUrl,
        isActive,
        inactivityReason,
    )

    is AvailableFolderDeviceDto.Meter -> FolderDeviceDto.Meter(
        id,
        name,
        address,
        isActive,
        unit,
        deviceValue,
        utilityType,
    )

    is AvailableFolderDeviceDto.Sensor -> FolderDeviceDto.Sensor(
        id,
        name,
        address,
        utilityType,
        deviceValue,
        unit,
    )

    is AvailableFolderDeviceDto.Barrier -> FolderDeviceDto.Barrier(
        id,
        name,
        address,
        previewUrl,
        isActiveButton,
        inactivityReason,
        cameraNumbers,
        moduleIds,
        previews,
    )

    is AvailableFolderDeviceDto.CityCamera -> FolderDeviceDto.CityCamera(
        id,
        title,
        address,
        previewUrl,
        longitude,
        latitude,
    )
}

/**
 * isAdded is kept outside the conversion because only the available-device DTO carries it, and
 * FolderDeviceDto has no slot for it.
 */
fun AvailableFolderDeviceDto.toDomain(): SelectableFolderDevice =
    SelectableFolderDevice(
        toFolderDeviceDto().toDomain(),
        isAdded,
    )
