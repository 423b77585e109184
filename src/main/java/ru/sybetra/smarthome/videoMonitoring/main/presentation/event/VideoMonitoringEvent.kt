/*
 * One-shot screen event that opens the multi-camera live view with chosen numbers and a starting
 * camera.
 */
package ru.sybetra.smarthome.videoMonitoring.main.presentation.event

import ru.sybetra.smarthome.videoMonitoring.main.presentation.model.CameraUi

sealed interface VideoMonitoringEvent {

    data class OpenMultiCameraLiveScreen(
        val numberCameras: List<String>,
        val cameraStartView: CameraUi,
    ) : VideoMonitoringEvent
}
