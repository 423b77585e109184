/*
 * Converts a domain folder device into the DTO sent when editing a folder, keeping its id and
 * turning its subtype into a type string.
 */
package ru.sybetra.smarthome.folders.data.model

import ru.sybetra.smarthome.folders.domain.model.FolderDevice

/**
 * Sensors and meters both map to the same "telemetry" string.
 */
fun FolderDevice.toEditFolderDto() = EditFolderDto(
    id = id,
    type = when (this) {
        is FolderDevice.Intercom -> "intercom"
        is FolderDevice.Camera -> "camera"
        is FolderDevice.Barrier -> "barrier"
        is FolderDevice.TelemetrySensor,
        is FolderDevice.TelemetryMeter -> "telemetry"
        is FolderDevice.CityCamera -> "city_camera"
        is FolderDevice.AllCityCameras -> "all_city_cameras"
    }
)
