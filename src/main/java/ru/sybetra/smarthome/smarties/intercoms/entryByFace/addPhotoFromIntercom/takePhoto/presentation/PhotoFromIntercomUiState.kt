/*
 * Immutable screen state holding a stream address, a timer count and an upload-in-progress flag.
 */
package ru.sybetra.smarthome.smarties.intercoms.entryByFace.addPhotoFromIntercom.takePhoto.presentation

data class PhotoFromIntercomUiState(
    val streamURL: String,
    val countdownTimer: Int,
    val isPhotoUploading: Boolean,
)
