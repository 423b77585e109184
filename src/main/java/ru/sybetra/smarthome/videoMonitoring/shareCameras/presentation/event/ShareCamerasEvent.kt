/*
 * Events from the camera-sharing screen, either opening reconnection, time-zone or tariff flows
 * for a device, or reporting the outcome of removing account access.
 */
package ru.sybetra.smarthome.videoMonitoring.shareCameras.presentation.event

import ru.dalmevia.camagentmodule.models.Device

sealed interface ShareCamerasEvent {
    data class OpenQrCameraReconnection(val device: Device) : ShareCamerasEvent

    /**
     * Unlike its siblings, this carries only the camera number, not the whole device.
     */
    data class OpenChooseTimeZone(val cameraNumber: String) : ShareCamerasEvent

    data class OpenChangeTariff(val device: Device) : ShareCamerasEvent

    data object SuccessRemoveAccountAccess: ShareCamerasEvent

    data object FailedRemoveAccountAccess: ShareCamerasEvent
}
