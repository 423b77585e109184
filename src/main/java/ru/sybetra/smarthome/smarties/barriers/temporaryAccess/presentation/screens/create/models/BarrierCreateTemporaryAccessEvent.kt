/*
 * Sealed set of one-off screen events; its only case reports a successful creation.
 */
package ru.sybetra.smarthome.smarties.barriers.temporaryAccess.presentation.screens.create.models

sealed interface BarrierCreateTemporaryAccessEvent {
    data object CreateSuccess : BarrierCreateTemporaryAccessEvent
}
