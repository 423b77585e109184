package ru.sybetra.smarthome.profile.balance.data.model

/**
 * Обертка балансе абонента
 */
data class BalanceResponse(
    val results: List<BalanceDetailDto>
)
