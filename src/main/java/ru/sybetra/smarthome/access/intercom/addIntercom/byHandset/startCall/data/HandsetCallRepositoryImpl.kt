/*
 * Implements HandsetCallRepository on top of CamAgentManager: each call reads the active user's
 * access token and passes it, with the house id and flat, to the manager. The manager's reply is
 * then converted to domain types. Availability keeps the Result wrapper and maps only its value,
 * while call initialization collapses every outcome into a HandsetCallResult enum.
 */
package ru.sybetra.smarthome.access.intercom.addIntercom.byHandset.startCall.data

import ru.dalmevia.camagentmodule.CamAgentManager
import ru.dalmevia.camagentmodule.models.handsetAccess.HandsetRegistrationError
import ru.sybetra.authmodule.UserManager
import ru.sybetra.smarthome.access.intercom.addIntercom.byHandset.startCall.data.mapper.toDomain
import ru.sybetra.smarthome.access.intercom.addIntercom.byHandset.startCall.domain.HandsetCallRepository
import ru.sybetra.smarthome.access.intercom.addIntercom.byHandset.startCall.domain.model.HandsetCallAvailability
import ru.sybetra.smarthome.access.intercom.addIntercom.byHandset.startCall.domain.model.HandsetCallResult

class HandsetCallRepositoryImpl: HandsetCallRepository {

    /**
     * Null when there is no UserManager, no active user or no token, and that null is still passed
     * on to the manager.
     */
    private fun getToken(): String? = UserManager.get()?.activeUser?.tokenAccess

    override suspend fun checkAvailability(houseId: Int, flat: String): Result<HandsetCallAvailability> {
        val camAgentManager = CamAgentManager.getInstance()
        val token = getToken()
        // A failed Result passes through map unchanged.
        return camAgentManager
            .checkHandsetCallAvailability(token, houseId, flat)
            .map { it.toDomain() }
    }

    override suspend fun initializeCall(houseId: Int, flat: String): HandsetCallResult {
        val camAgentManager = CamAgentManager.getInstance()
        val token = getToken()
        val result = camAgentManager.initializeHandsetCall(token, houseId, flat)

        // Only HandsetRegistrationError failures get specific codes, and TooManyRequests becomes
        // ADDRESS_BUSY; any other exception, or a null from the cast, falls to UNKNOWN_ERROR.
        return if (result.isSuccess) HandsetCallResult.SUCCESS
        else when (result.exceptionOrNull() as? HandsetRegistrationError) {
            is HandsetRegistrationError.Restricted -> HandsetCallResult.ADDRESS_RESTRICTED
            is HandsetRegistrationError.TooManyRequests -> HandsetCallResult.ADDRESS_BUSY
            is HandsetRegistrationError.UnavailableAtThisHour -> HandsetCallResult.WRONG_TIME
            else -> HandsetCallResult.UNKNOWN_ERROR
        }
    }
}
