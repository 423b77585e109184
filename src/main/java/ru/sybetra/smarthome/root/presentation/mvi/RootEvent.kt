/*
 * Closed set of root-level events: mostly payload-free screen openings as singleton data objects,
 * plus two carrying data.
 */
package ru.sybetra.smarthome.root.presentation.mvi

sealed interface RootEvent {

    data object OpenAuthorization : RootEvent

    data object OpenMain : RootEvent

    data object OpenPartnersPromotions : RootEvent

    data object OpenLoginToContinueDialog : RootEvent

    data object OpenKey : RootEvent

    data object OpenIntercom : RootEvent

    data object OpenNotification : RootEvent

    data object OpenTelemetry : RootEvent

    data object OpenConfirmFace : RootEvent

    data object OpenMainFromAuth : RootEvent

    /**
     * One of only two cases with a payload; instances are equal when their tokens match.
     */
    data class OpenShareByLinkResult(
        val token: String
    ) : RootEvent

    data class ShowResultActivateSharingCameras(
        val isSuccess: Boolean
    ) : RootEvent
}
