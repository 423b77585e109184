/*
 * Converts folder and folder-device objects received from the API into domain models. Folders are
 * copied field by field. Devices are dispatched on their DTO subtype to the matching domain class.
 * Along the way, missing strings and lists become empty ones, missing coordinates become zero, and
 * numeric utility codes become enum values, so the domain classes receive non-null values for
 * these fields.
 */
package ru.sybetra.smarthome.folders.data.mapper

import ru.sybetra.smarthome.folders.data.model.FolderDeviceDto
import ru.sybetra.smarthome.folders.data.model.FolderDto
import ru.sybetra.smarthome.folders.data.model.toDomain
import ru.sybetra.smarthome.folders.domain.model.Folder
import ru.sybetra.smarthome.folders.domain.model.FolderDevice
import ru.sybetra.smarthome.folders.domain.model.TelemetryMeterType
import ru.sybetra.smarthome.folders.domain.model.TelemetrySensorType

/**
 * Copies each field as is, renaming deviceCount to devicesCount, and applies no defaults, unlike
 * the device mapper below.
 */
fun FolderDto.toDomain(): Folder {
    return Folder(
        id = id,
        name = name,
        countDevices = deviceCount,
        isFavorite = isFavorite,
    )
}

/**
 * The when has no else branch, so FolderDeviceDto must be a sealed hierarchy, and adding a subtype
 * breaks compilation until a branch is added here.
 */
fun FolderDeviceDto.toDomain(): FolderDevice {
    return when (this) {
        is FolderDeviceDto.AllCityCameras -> FolderDevice.AllCityCameras(id)
        is FolderDeviceDto.CityCamera -> {
            // A missing longitude or latitude becomes 0f, so an absent position looks the same as
            // coordinates 0,0.
            FolderDevice.CityCamera(
                id = id,
                title = title.orEmpty(),
                address = address.orEmpty(),
                previewUrl = previewUrl.orEmpty(),
                longitude = longitude ?: 0f,
                latitude = latitude ?: 0f,
            )
        }
        is FolderDeviceDto.Camera -> {
            // isProlonged is true only when inactivityReason is non-null and non-empty: null or ""
            // gives false with prolonged "", while any other text gives true and is copied into
            // prolonged.
            FolderDevice.Camera(
                id = id,
                name = name.orEmpty(),
                address = address.orEmpty(),
                previewUrl = previewUrl.orEmpty(),
                isInactive = inactivityReason.orEmpty().isNotEmpty(),
                inactivityReason = inactivityReason.orEmpty(),
            )
        }
        is FolderDeviceDto.Barrier -> {
            FolderDevice.Barrier(
                id = id,
                name = name.orEmpty(),
                address = address.orEmpty(),
                previewUrl = previewUrl.orEmpty(),
                isInactive = inactivityReason.orEmpty().isNotEmpty(),
                inactivityReason = inactivityReason.orEmpty(),
                cameraNumbers = cameraNumbers.orEmpty(),
                moduleIds = moduleIds.orEmpty(),
                previews = previews.orEmpty().map { it.toDomain() },
            )
        }
        is FolderDeviceDto.Intercom -> {
            // The single cameraNumber fills linkedCameraNumber, and linkedDeviceModules is built
            // by mapping each relay.
            FolderDevice.Intercom(
                id = id,
                name = name.orEmpty(),
                address = address.orEmpty(),
                previewUrl = previewUrl.orEmpty(),
                isInactive = inactivityReason.orEmpty().isNotEmpty(),
                inactivityReason = inactivityReason.orEmpty(),
                cameraNumber = cameraNumber.orEmpty(),
                relays = relays.orEmpty().map { it.toDomain() },
            )
        }
        is FolderDeviceDto.Meter -> {
            FolderDevice.TelemetryMeter(
                id = id,
                name = name.orEmpty(),
                address = address.orEmpty(),
                // Utility type codes as sent by the API
                type = when (utilityType) {
                    250 -> TelemetryMeterType.ELECTRIC
                    237 -> TelemetryMeterType.HOT_WATER
                    236 -> TelemetryMeterType.COLD_WATER
                    263 -> TelemetryMeterType.GAS
                    315 -> TelemetryMeterType.HEATING
                    else -> TelemetryMeterType.UNKNOWN
                },
                value = deviceValue.orEmpty(),
                unit = unit.orEmpty(),
            )
        }
        is FolderDeviceDto.Sensor -> {
            FolderDevice.TelemetrySensor(
                id = id,
                name = name.orEmpty(),
                address = address.orEmpty(),
                // Utility type codes as sent by the API
                type = when (utilityType) {
                    // Sensor codes are separate from meter codes: 3 gives ELECTRIC here but
                    // UNKNOWN for a meter, and 250 gives UNKNOWN here.
                    3 -> TelemetrySensorType.ELECTRIC
                    2 -> TelemetrySensorType.WATER
                    4 -> TelemetrySensorType.WATER_LEAK
                    else -> TelemetrySensorType.UNKNOWN
                },
                value = deviceValue.orEmpty(),
                unit = unit.orEmpty(),
            )
        }
    }
}
