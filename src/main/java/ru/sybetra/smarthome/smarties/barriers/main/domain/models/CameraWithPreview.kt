/*
 * Holds a camera's number together with its preview URL, both as strings.
 */
package ru.sybetra.smarthome.smarties.barriers.main.domain.models

data class CameraWithPreview(
    val cameraNumber: String,
    val previewUrl: String
)
