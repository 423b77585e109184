/*
 * Sealed, module-internal set of events: the data objects carry no payload, while the data classes
 * carry the target SmartBarrierUi and, for OpenCamera, a camera number.
 */
package ru.sybetra.smarthome.smarties.barriers.main.presentation.models

/**
 * События.
 */
sealed interface SmartBarrierEvent {
    data object OpenTemporaryAccess : SmartBarrierEvent
    data class OpenSelectedBarrier(val barrier: SmartBarrierUi) : SmartBarrierEvent
    data object UnableToOpenCamera : SmartBarrierEvent
    data object Vibrate : SmartBarrierEvent
    data class OpenCamera(val barrier: SmartBarrierUi, val cameraNumber: String) : SmartBarrierEvent
}
