/*
 * Wraps the list of camera preview models that barrier cards receive.
 */
package ru.sybetra.smarthome.compose.components.device.barrier

import ru.sybetra.smarthome.smarties.barriers.main.presentation.models.CameraPreviewUi

data class Previews(val cameraPreviews: List<CameraPreviewUi>)
