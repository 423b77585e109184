/*
 * Implements the agreements repository by calling the agreements API with the active user's access
 * token: one call loads the agreements still awaiting a decision and maps the response body to
 * domain agreements, the other posts the accepted and denied document ids. Each call chains the
 * network response through logging handlers for failure and exception outcomes and ends with
 * toResult, so callers receive a Result.
 */
package ru.sybetra.smarthome.userAgreements.data

import ru.sybetra.authmodule.UserManager
import ru.sybetra.smarthome.helpers.Utils
import ru.sybetra.smarthome.network.mapSuccess
import ru.sybetra.smarthome.network.onException
import ru.sybetra.smarthome.network.onFailure
import ru.sybetra.smarthome.network.onSuccess
import ru.sybetra.smarthome.network.toResult
import ru.sybetra.smarthome.userAgreements.data.mapper.toAgreements
import ru.sybetra.smarthome.userAgreements.data.model.UserAgreementsRequest
import ru.sybetra.smarthome.userAgreements.domain.UserAgreementsRepository
import ru.sybetra.smarthome.userAgreements.domain.model.UserAgreement

class UserAgreementsRepositoryImpl : UserAgreementsRepository {

    /**
     * Read on every call rather than cached, so requests use whichever user is active at that
     * moment; any null along the chain yields an empty string, which is still sent as the token.
     */
    private fun getToken(): String = UserManager.get()?.getActiveUser()?.getTokenAccess().orEmpty()

    override suspend fun getUnsignedUserAgreements(): Result<List<UserAgreement>> {
        Utils.printInfo(":: getUnsignedUserAgreements :: Получаем соглашения для пользователя")
        return UserAgreementsNetworkClient.agreementsApi
            .getUnsignedUserAgreements(getToken())
            .mapSuccess { body -> body.toAgreements() }
            .onFailure { code, message, _ -> Utils.printError(":: getUnsignedUserAgreements :: Ошибка запроса. Код $code, $message") }
            .onException { err -> Utils.printError(":: getUnsignedUserAgreements :: Ошибка запроса. ${err.localizedMessage}") }
            .toResult()
    }

    override suspend fun sendSignedUserAgreements(acceptedDocuments: List<Int>, deniedDocuments: List<Int>): Result<Unit> {
        Utils.printInfo(":: postAgreements :: Отправляем результаты пользователя")
        // Both id lists are passed into the request unchanged; no filtering or deduplication
        // happens in this method.
        val request = UserAgreementsRequest(acceptedDocuments, deniedDocuments)
        return UserAgreementsNetworkClient.agreementsApi
            .sendSignedUserAgreements(getToken(), request)
            .onSuccess { _, code, message, _ -> Utils.printError(":: sendSignedAgreements :: Успешно отправлено! Code: $code, Message: $message") }
            .onFailure { code, message, _ -> Utils.printError(":: sendSignedAgreements :: Ошибка отправки! Code: $code, Message: $message") }
            .onException { err -> Utils.printError(":: sendSignedAgreements :: Ошибка запроса: ${err.localizedMessage}") }
            .toResult()
    }
}
