/*
 * Converts the handset-access availability DTO into the domain HandsetCallAvailability, copying
 * each field across: canRegister becomes canRegisterByCall, and the request count and retry delay
 * pass unchanged.
 */
package ru.sybetra.smarthome.access.intercom.addIntercom.byHandset.startCall.data.mapper

import ru.dalmevia.camagentmodule.models.handsetAccess.HandsetCallAvailabilityDto
import ru.sybetra.smarthome.access.intercom.addIntercom.byHandset.startCall.domain.model.HandsetCallAvailability

fun HandsetCallAvailabilityDto.toDomain(): HandsetCallAvailability {
    return HandsetCallAvailability(
        canRegisterByCall = this.canRegister,
        availableRequests = this.availableRequests,
        retryInSeconds = this.retryInSeconds,
    )
}
