/*
 * Models the outcomes of meter network calls as a sealed hierarchy: one shared loading state, plus
 * a success object and an error with an optional message for each of four operations.
 */
package ru.sybetra.telemetrymodule.newtelemetry.models.meters

sealed class MeterNetworkEvent {
    data object Loading : MeterNetworkEvent()

    data object SendReadingsSuccess : MeterNetworkEvent()

    data object MeterNameChangeSuccess : MeterNetworkEvent()

    data object MeterDeletionSuccess : MeterNetworkEvent()

    data object LoadDetailsSuccess : MeterNetworkEvent()

    data class SendReadingsError(val message: String?) : MeterNetworkEvent()

    data class MeterNameChangeError(val message: String?) : MeterNetworkEvent()

    data class MeterDeletionError(val message: String?) : MeterNetworkEvent()

    data class LoadDetailsError(val message: String?) : MeterNetworkEvent()
}
