/*
 * Holds the photo screen's loading flag and the face detector result, which stays null until
 * analysis finishes.
 */
package ru.sybetra.smarthome.smarties.intercoms.entryByFace.addPhotoFromCamera.analyzePhoto.presentation

import ru.sybetra.smarthome.smarties.intercoms.entryByFace.addPhotoFromCamera.analyzePhoto.domain.analyzer.FaceDetectorResult

data class PhotoFromCameraUiState(
    val loading: Boolean,
    val result: FaceDetectorResult? = null
)
