/*
 * Paid-list row with amount and payment date preformatted as text, or null.
 */
package ru.sybetra.smarthome.invoicesPayment.presentation.model

data class PaidInvoice(
    val id: Int,
    val name: String,
    val amount: String?,
    val paidAt: String?
)
