/*
 * Holds everything the balance screen shows as one immutable value; the defaults describe an idle
 * screen with no data, enough balance and no button.
 */
package ru.sybetra.smarthome.profile.balance.presentation.model

import ru.sybetra.authmodule.Models.balance.ServiceBilling
import ru.sybetra.smarthome.profile.balance.domain.model.BalanceDetail

/**
 * preparedServices holds rows ready for display, while services keeps the raw ServiceBilling
 * records.
 */
data class BalanceScreenState(
    val isLoading: Boolean = false,
    val isError: Boolean = false,
    val isShowButton: Boolean = false,
    val isBalanceSufficient: Boolean = true,
    val paymentUrl: String = "",
    val balance: String = "",
    val paymentAmount: String = "",
    val address: String = "",
    val login: String = "",
    val preparedServices: List<ServiceItemUi> = listOf(),
    val services: List<ServiceBilling> = listOf(),
    val balanceDetail: List<BalanceDetail> = listOf(),
)
