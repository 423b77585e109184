/*
 * Fetches support information for the current user from the profile network client and turns it
 * into a domain Result. The request carries the active user's token and a payload with the app
 * package id. A successful response's result is mapped with toSupportInfo, while failures and
 * exceptions are logged before toResult collapses the chain.
 */
package ru.sybetra.smarthome.profile.support.data

import ru.sybetra.authmodule.UserManager
import ru.sybetra.smarthome.helpers.Utils
import ru.sybetra.smarthome.network.mapSuccess
import ru.sybetra.smarthome.network.onException
import ru.sybetra.smarthome.network.onFailure
import ru.sybetra.smarthome.network.toResult
import ru.sybetra.smarthome.profile.ProfileNetworkClient
import ru.sybetra.smarthome.profile.support.data.mappers.toSupportInfo
import ru.sybetra.smarthome.profile.support.data.network.SupportInfoPayload
import ru.sybetra.smarthome.profile.support.domain.SupportInfoRepository
import ru.sybetra.smarthome.profile.support.domain.models.SupportInfo

class SupportInfoRepositoryImpl : SupportInfoRepository {

    private fun getToken(): String {
        // Falls back to an empty string when there is no user manager instance, active user or
        // token, so the request is still sent, just without a token value.
        return UserManager.get()?.activeUser?.tokenAccess ?: ""
    }

    override suspend fun getSupportInfo(): Result<SupportInfo> {
        return ProfileNetworkClient.supportInfoApi
            .getSupportInfo(
                getToken(),
                SupportInfoPayload("ru.sybetra.smarthome")
            )
            .mapSuccess { response ->
                response.result.toSupportInfo()
            }
            .onFailure { code, message, _ ->
                Utils.printError(":: getSupportInfo :: Ошибка запроса. Код $code, $message")
            }
            .onException { e ->
                Utils.printError(":: getSupportInfo :: Ошибка запроса. ${e.localizedMessage}")
            }
            .toResult()
    }
}
