/*
 * Holds one public camera for display: title, preview link, number, coordinates and selection
 * flag.
 */
package ru.sybetra.smarthome.cityCameras.presentation.model

data class CameraPublicUi(
    val title: String,
    val previewUrl: String,
    val number: String,
    val latitude: Float,
    val longitude: Float,
    val isSelected: Boolean,
)
