/*
 * Request body for a payment URL, which Gson serializes as an email field.
 */
package ru.sybetra.smarthome.invoicesPayment.data.model

import com.google.gson.annotations.SerializedName

data class GetPaymentUrlRequestDto(
    @SerializedName("email")
    val email: String
)
