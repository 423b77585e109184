/*
 * Converts barriers in both directions between the domain SmartBarrier and the screen's
 * SmartBarrierUi. Scalar fields are copied one to one, and each camera becomes a pair of camera
 * number and preview URL.
 */
package ru.sybetra.smarthome.smarties.barriers.main.presentation.models

import ru.sybetra.smarthome.smarties.barriers.main.domain.models.CameraWithPreview
import ru.sybetra.smarthome.smarties.barriers.main.domain.models.SmartBarrier

/**
 * Preview order follows camera order. An empty camera list yields empty previews.
 */
fun SmartBarrier.toUi(): SmartBarrierUi {
    return SmartBarrierUi(
        id = id,
        previews = cameras.map { CameraPreviewUi(it.cameraNumber, it.previewUrl) },
        isState = isState,
        title = title,
        type = type,
        moduleId = moduleId,
        timer = timer,
        isFavourite = isFavourite
    )
}

/**
 * Mirrors toUi, rebuilding each CameraWithPreview from the same two values in the same order.
 */
fun SmartBarrierUi.toDomain(): SmartBarrier {
    return SmartBarrier(
        id = id,
        cameras = previews.map { CameraWithPreview(it.cameraNumber, it.previewUrl) },
        isState = isState,
        title = title,
        type = type,
        moduleId = moduleId,
        timer = timer,
        isFavourite = isFavourite
    )
}
