/*
 * Holds the payment link returned under the JSON key payment_url.
 */
package ru.sybetra.smarthome.invoicesPayment.data.model

import com.google.gson.annotations.SerializedName

data class InvoicePaymentUrlDto(
        @SerializedName("payment_url")
        val paymentUrl: String
)
