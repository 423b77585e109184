/*
 * Map commands as a sealed set, so a when over them can cover every case without an else branch;
 * the data object cases carry no payload and compare equal by type alone.
 */
package ru.sybetra.smarthome.cityCameras.presentation.event

import androidx.compose.runtime.Immutable
import ru.sybetra.smarthome.cityCameras.presentation.model.CameraPublicUi

sealed interface CityCamerasMapEvent {
    @Immutable
    data class FocusOnMarker(
        val latitude: Float,
        val longitude: Float,
    ): CityCamerasMapEvent

    /**
     * Pairs a marker number and its selection flag with the camera's UI model.
     */
    @Immutable
    data class ChangeMarker(
        val number: String,
        val isSelected: Boolean,
        val cameraPublicUi: CameraPublicUi
    ): CityCamerasMapEvent

    data object Zoom: CityCamerasMapEvent

    data object UnZoom: CityCamerasMapEvent

    data object MoveToCurrentPositionUser: CityCamerasMapEvent

    data object FindLocation: CityCamerasMapEvent
}
