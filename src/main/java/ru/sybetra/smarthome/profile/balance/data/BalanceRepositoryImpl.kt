/*
 * Loads a contract's balance history with the active user's access token and maps the response to
 * domain BalanceDetail items. Only charges and payments are kept, newest first, and the outcome is
 * returned as a Result after logging any failure code or exception.
 */
package ru.sybetra.smarthome.profile.balance.data

import ru.sybetra.authmodule.UserManager
import ru.sybetra.smarthome.helpers.Utils
import ru.sybetra.smarthome.network.mapSuccess
import ru.sybetra.smarthome.network.onException
import ru.sybetra.smarthome.network.onFailure
import ru.sybetra.smarthome.network.toResult
import ru.sybetra.smarthome.profile.ProfileNetworkClient
import ru.sybetra.smarthome.profile.balance.data.mapper.toDomain
import ru.sybetra.smarthome.profile.balance.domain.BalanceRepository
import ru.sybetra.smarthome.profile.balance.domain.model.BalanceDetail
import ru.sybetra.smarthome.profile.balance.domain.model.BalanceType

class BalanceRepositoryImpl : BalanceRepository {

    /**
     * Only CHARGE and PAYMENT entries survive; items of any other BalanceType are dropped from the
     * history.
     */
    private val visibleTypes = setOf(BalanceType.CHARGE, BalanceType.PAYMENT)

    private fun getToken(): String {
        // The token is read on each call, and an empty string is sent when there is no active user
        // or token.
        val user = UserManager.get()?.getActiveUser()
        return user?.tokenAccess ?: ""
    }

    override suspend fun getBalanceDetail(contractTitle: String): Result<List<BalanceDetail>> {
        Utils.printInfo(":: getBalanceDetail :: Получаем историю платежей")

        // Filtering runs before sorting by date, latest first. The failure and exception handlers
        // only log, so the result still reaches toResult.
        return ProfileNetworkClient.profileApi.getBalanceDetail(getToken(), contractTitle)
            .mapSuccess { dto ->
                dto.results.toDomain()
                    .filter { it.type in visibleTypes }
                    .sortedByDescending { it.date }
            }
            .onFailure { code, message, _ ->
                Utils.printError(":: getBalanceDetail :: Ошибка запроса. Код $code, $message")
            }
            .onException { error ->
                Utils.printError(":: getBalanceDetail :: Ошибка запроса. ${error.localizedMessage}")
            }
            .toResult()
    }
}
