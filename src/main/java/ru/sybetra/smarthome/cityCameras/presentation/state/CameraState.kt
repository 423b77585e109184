/*
 * An immutable snapshot of the map camera position: its centre coordinates and zoom level.
 */
package ru.sybetra.smarthome.cityCameras.presentation.state

data class CameraState(
    val lat: Double,
    val lng: Double,
    val zoom: Double
)
