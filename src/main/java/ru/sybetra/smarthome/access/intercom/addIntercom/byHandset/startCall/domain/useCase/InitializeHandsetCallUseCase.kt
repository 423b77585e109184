/*
 * Starts the registration call by passing the house and flat to the repository and returning its
 * result unchanged; no availability check runs here.
 */
package ru.sybetra.smarthome.access.intercom.addIntercom.byHandset.startCall.domain.useCase

import ru.sybetra.smarthome.access.intercom.addIntercom.byHandset.startCall.domain.HandsetCallRepository
import ru.sybetra.smarthome.access.intercom.addIntercom.byHandset.startCall.domain.model.HandsetCallResult

class InitializeHandsetCallUseCase(
    private val repository: HandsetCallRepository
) {
    suspend operator fun invoke(houseId: Int, flat: String): HandsetCallResult {
        return repository.initializeCall(houseId, flat)
    }
}
