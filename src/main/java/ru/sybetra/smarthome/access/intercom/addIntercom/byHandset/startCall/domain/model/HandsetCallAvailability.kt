/*
 * Domain copy of server-reported call availability; retryInSeconds may be absent.
 */
package ru.sybetra.smarthome.access.intercom.addIntercom.byHandset.startCall.domain.model

data class HandsetCallAvailability(
    val canRegisterByCall: Boolean,
    val availableRequests: Int,
    val retryInSeconds: Int?
)
