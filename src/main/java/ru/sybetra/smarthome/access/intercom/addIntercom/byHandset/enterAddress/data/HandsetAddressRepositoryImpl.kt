/*
 * Looks up a house id for an address through CamAgentManager's provider search and turns the
 * returned Result into a HandsetHouseIdResult. The access token is read once, when the repository
 * is built, and is reused for every lookup.
 */
package ru.sybetra.smarthome.access.intercom.addIntercom.byHandset.enterAddress.data

import ru.dalmevia.camagentmodule.CamAgentManager
import ru.dalmevia.camagentmodule.models.SearchProvRequestError
import ru.sybetra.authmodule.UserManager
import ru.sybetra.smarthome.access.intercom.addIntercom.byHandset.enterAddress.domain.HandsetAddressRepository
import ru.sybetra.smarthome.access.intercom.addIntercom.byHandset.enterAddress.domain.model.HandsetHouseIdResult

class HandsetAddressRepositoryImpl : HandsetAddressRepository {
    
    /**
     * Read at construction only. If there is no active user, this stays null and that null is
     * passed to every search.
     */
    private val token = UserManager.get()?.activeUser?.tokenAccess
    
    override suspend fun getHandsetHouseId(address: String): HandsetHouseIdResult {
        val result = CamAgentManager.instance.searchProviderByAddress(token, address)
        // Failures are checked before success, so an error never falls through to the list
        // handling below.
        result.exceptionOrNull()?.let {
            return when (it) {
                SearchProvRequestError.ProviderNotFound -> HandsetHouseIdResult.NoAddressFound
                SearchProvRequestError.AddressNotFound -> HandsetHouseIdResult.NoAddressFound
                SearchProvRequestError.TooManyRequests -> HandsetHouseIdResult.TooManyRequests
                else -> HandsetHouseIdResult.UnknownError
            }
        }
        // Only the first match is used.
        result.getOrNull()?.firstOrNull()?.let { response ->
            return HandsetHouseIdResult.Success(houseId = response.houseId)
        }
        // Reached when the search succeeds but returns an empty or null list.
        return HandsetHouseIdResult.NoAddressFound
    }
}
