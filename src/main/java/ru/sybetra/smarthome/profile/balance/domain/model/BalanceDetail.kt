package ru.sybetra.smarthome.profile.balance.domain.model

/**
 * Детализация списания/зачисления
 */
data class BalanceDetail(
    val type: BalanceType,
    val contractId: String,
    val typeTitle: String,
    val sum: String,
    val date: Long
)
