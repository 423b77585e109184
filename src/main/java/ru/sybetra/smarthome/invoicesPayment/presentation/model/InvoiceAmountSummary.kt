/*
 * Holds an invoice id with an amount that may be null.
 */
package ru.sybetra.smarthome.invoicesPayment.presentation.model

data class InvoiceAmountSummary(
    val id: Int,
    val amount: Float?,
)
