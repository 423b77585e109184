package ru.sybetra.smarthome.profile.balance.presentation.model

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color
import ru.sybetra.authmodule.Models.balance.ServiceBilling
import ru.sybetra.smarthome.profile.balance.presentation.helpers.ServiceStatus

/** One service row of the balance screen, as BalanceViewModel prepares it from the contract's billing. */
data class ServiceItemUi(
    val name: String,
    @DrawableRes val iconRes: Int,
    val isActive: Boolean,
    val progressTimeUntil: Float,
    val paidService: ServiceBilling,
    val statusColor: Color?,
    val status: ServiceStatus,
)
