/*
 * Outcome of starting a registration call, returned unchanged by initializeCall.
 */
package ru.sybetra.smarthome.access.intercom.addIntercom.byHandset.startCall.domain.model

enum class HandsetCallResult {
    SUCCESS,
    ADDRESS_BUSY,
    ADDRESS_RESTRICTED,
    WRONG_TIME,
    UNKNOWN_ERROR
}
