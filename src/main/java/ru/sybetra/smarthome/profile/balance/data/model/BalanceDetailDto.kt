package ru.sybetra.smarthome.profile.balance.data.model

import com.google.gson.annotations.SerializedName

/**
 * Данные по списанию/зачислению абонента
 */
data class BalanceDetailDto(
    @SerializedName(value = "type") val type: String,
    @SerializedName(value = "contractId") val contractId: String,
    @SerializedName(value = "typeTitle") val typeTitle: String,
    @SerializedName(value = "sum") val sum: String,
    @SerializedName(value = "date") val date: Long,
)
