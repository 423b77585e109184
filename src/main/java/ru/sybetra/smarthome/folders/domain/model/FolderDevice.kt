/*
 * Maps each FolderDevice subtype to its FolderDeviceType. Several subtypes share a type, so the
 * type alone cannot tell which subtype it came from.
 */
package ru.sybetra.smarthome.folders.domain.model

/**
 * The when has no else branch, so a new FolderDevice subtype will not compile until it is mapped
 * here.
 */
fun FolderDevice.getType(): FolderDeviceType = when (this) {
    is FolderDevice.Camera -> FolderDeviceType.CAMERA
    is FolderDevice.Intercom -> FolderDeviceType.INTERCOM
    is FolderDevice.Barrier -> FolderDeviceType.BARRIER
    is FolderDevice.TelemetryMeter -> FolderDeviceType.TELEMETRY
    is FolderDevice.TelemetrySensor -> FolderDeviceType.TELEMETRY
    is FolderDevice.CityCamera -> FolderDeviceType.CITY_CAMERA
    is FolderDevice.AllCityCameras -> FolderDeviceType.CITY_CAMERA
}
