/*
 * Declares the data operations the handset-call flow relies on: the availability check reports
 * failure through a Result, while call initialization reports its outcome as a HandsetCallResult
 * value.
 */
package ru.sybetra.smarthome.access.intercom.addIntercom.byHandset.startCall.domain

import ru.sybetra.smarthome.access.intercom.addIntercom.byHandset.startCall.domain.model.HandsetCallAvailability
import ru.sybetra.smarthome.access.intercom.addIntercom.byHandset.startCall.domain.model.HandsetCallResult

interface HandsetCallRepository {
    suspend fun checkAvailability(houseId: Int, flat: String): Result<HandsetCallAvailability>
    suspend fun initializeCall(houseId: Int, flat: String): HandsetCallResult
}
