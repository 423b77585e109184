/*
 * Carries the one added camera that an options dialog refers to.
 */
package ru.sybetra.smarthome.videoMonitoring.shareCameras.presentation.state

import ru.sybetra.smarthome.videoMonitoring.shareCameras.presentation.model.AddedCamera

data class AddedCameraOptionsDialog(val addedCamera: AddedCamera)
