/*
 * Declares the domain contract for loading a contract's balance entries, with any failure carried
 * in the returned Result.
 */
package ru.sybetra.smarthome.profile.balance.domain

import ru.sybetra.smarthome.profile.balance.domain.model.BalanceDetail

interface BalanceRepository {

    /**
     * Получить списание/зачисление
     *
     * @param contractTitle наименование договора для запроса деталей листа списания/зачисления
     */
    suspend fun getBalanceDetail(contractTitle: String): Result<List<BalanceDetail>>
}
