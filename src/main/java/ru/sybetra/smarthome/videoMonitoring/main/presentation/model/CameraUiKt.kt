/*
 * Copies a domain Camera into its display model, field for field.
 */
package ru.sybetra.smarthome.videoMonitoring.main.presentation.model

import ru.sybetra.smarthome.videoMonitoring.main.domain.model.Camera

/**
 * No formatting happens here, so a null inactivityReason stays null.
 */
fun Camera.toUi(): CameraUi {
    return CameraUi(
        number = number,
        title = title,
        address = address,
        preview = preview,
        inactivityReason = inactivityReason,
        inactivityStart = inactivityStart
    )
}
