/*
 * Models the kinds of device a folder can hold as one sealed type whose variants differ in what
 * they carry. Cameras, barriers and intercoms share a name, address, preview and inactivity flag
 * with reason. City cameras add coordinates, and telemetry entries carry a reading with its unit.
 */
/*
 * Maps each FolderDevice subtype to its FolderDeviceType. Several subtypes share a type, so the
 * type alone cannot tell which subtype it came from.
 */
package ru.sybetra.smarthome.folders.domain.model

/**
 * Being sealed, a when over FolderDevice can cover every variant without an else branch. Every
 * variant exposes id.
 */
sealed interface FolderDevice {
    val id: String

    data class Camera(
        override val id: String,
        val name: String,
        val address: String,
        val previewUrl: String,
        val isInactive: Boolean,
        val inactivityReason: String
    ) : FolderDevice

    /**
     * Unlike Camera, a barrier holds lists of camera numbers, module ids and previews beside its
     * single previewUrl.
     */
    data class Barrier(
        override val id: String,
        val name: String,
        val address: String,
        val previewUrl: String,
        val isInactive: Boolean,
        val inactivityReason: String,
        val cameraNumbers: List<String>,
        val moduleIds: List<Int>,
        val previews: List<Preview>
    ) : FolderDevice

    data class Intercom(
        override val id: String,
        val name: String,
        val address: String,
        val previewUrl: String,
        val isInactive: Boolean,
        val inactivityReason: String,
        val cameraNumber: String,
        val relays: List<Relay>
    ) : FolderDevice

    data class CityCamera(
        override val id: String,
        val title: String,
        val address: String,
        val previewUrl: String,
        val longitude: Float,
        val latitude: Float
    ) : FolderDevice

    /**
     * Carries only an id, with no title, address, preview or coordinates.
     */
    data class AllCityCameras(
        override val id: String
    ) : FolderDevice

    /**
     * The reading is a String, not a number, with its unit kept in a separate field.
     */
    data class TelemetryMeter(
        override val id: String,
        val name: String,
        val address: String,
        val type: TelemetryMeterType,
        val value: String,
        val unit: String
    ) : FolderDevice

    data class TelemetrySensor(
        override val id: String,
        val name: String,
        val address: String,
        val type: TelemetrySensorType,
        val value: String,
        val unit: String
    ) : FolderDevice
}

/**
 * The when has no else branch, so a new FolderDevice subtype will not compile until it is mapped
 * here.
 */
val FolderDevice.type: FolderDeviceType get() = when (this) {
    is FolderDevice.Camera -> FolderDeviceType.CAMERA
    is FolderDevice.Intercom -> FolderDeviceType.INTERCOM
    is FolderDevice.Barrier -> FolderDeviceType.BARRIER
    is FolderDevice.TelemetryMeter -> FolderDeviceType.TELEMETRY
    is FolderDevice.TelemetrySensor -> FolderDeviceType.TELEMETRY
    is FolderDevice.CityCamera -> FolderDeviceType.CITY_CAMERA
    is FolderDevice.AllCityCameras -> FolderDeviceType.CITY_CAMERA
}
