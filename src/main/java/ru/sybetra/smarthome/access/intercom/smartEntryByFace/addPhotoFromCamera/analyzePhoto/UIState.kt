/*
 * Carries the loading flag and the face detector result, which stays null until analysis delivers
 * one.
 */
package ru.sybetra.smarthome.access.intercom.smartEntryByFace.addPhotoFromCamera.analyzePhoto

import ru.sybetra.smarthome.access.intercom.smartEntryByFace.addPhotoFromCamera.analyzePhoto.analyzer.FaceDetectorResult

data class UIState(
    val loading: Boolean,
    val result: FaceDetectorResult? = null
)
