/*
 * Calls the API with the active user's access token, then reduces the NetworkResult to a Kotlin
 * Result that carries only the code string.
 */
package ru.sybetra.smarthome.sberSmartHouse.data

import ru.sybetra.authmodule.UserManager
import ru.sybetra.smarthome.network.toResult
import ru.sybetra.smarthome.sberSmartHouse.domain.SberSmartHouseRepository

class SberSmartHouseRepositoryImpl : SberSmartHouseRepository {

    override suspend fun getToken(): Result<String> {
        return SberSmartHouseNetworkClient.sberSmartHouseApi
            .getToken(
                token = getAccessToken(),
            )
            .toResult()
            .map {
                it.code
            }
    }

    private fun getAccessToken(): String {
        val userManager = UserManager.get()
        // With no UserManager or no active user, an empty string is sent as the Authorization
        // value.
        return userManager?.activeUser?.tokenAccess ?: ""
    }
}
