/*
 * Wraps the invoice list that arrives under the JSON key results.
 */
package ru.sybetra.smarthome.invoicesPayment.data.model

import com.google.gson.annotations.SerializedName

data class InvoicesResponseDto(
        @SerializedName("results")
        val invoices: List<InvoiceDto>
)
