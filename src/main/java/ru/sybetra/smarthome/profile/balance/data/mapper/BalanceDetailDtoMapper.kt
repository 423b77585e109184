/*
 * Converts a list of balance transfer objects into domain models, one for one and in the same
 * order.
 */
package ru.sybetra.smarthome.profile.balance.data.mapper

import ru.sybetra.smarthome.profile.balance.data.model.BalanceDetailDto
import ru.sybetra.smarthome.profile.balance.domain.model.BalanceDetail
import ru.sybetra.smarthome.profile.balance.domain.model.BalanceType

/**
 * Преобразует список [BalanceDetailDto] в список [BalanceDetail]
 */
fun List<BalanceDetailDto>.toDomain(): List<BalanceDetail> = map {
    // Only the type changes form, through BalanceType.fromDomain; contract, title, sum and date
    // are copied as they are.
    BalanceDetail(
        type = BalanceType.fromDomain(it.type),
        contractId = it.contractId,
        typeTitle = it.typeTitle,
        sum = it.sum,
        date = it.date
    )
}
