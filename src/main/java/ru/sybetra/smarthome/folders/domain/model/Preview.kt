/*
 * Pairs a camera number with the URL of its preview.
 */
package ru.sybetra.smarthome.folders.domain.model

data class Preview(
    val cameraNumber: String,
    val previewUrl: String
)
