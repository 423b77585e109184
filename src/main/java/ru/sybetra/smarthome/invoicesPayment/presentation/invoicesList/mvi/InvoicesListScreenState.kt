/*
 * Holds the invoice list screen state as one immutable value, so each change is a new instance
 * rather than edited fields.
 */
package ru.sybetra.smarthome.invoicesPayment.presentation.invoicesList.mvi

import androidx.compose.runtime.Immutable
import ru.sybetra.smarthome.invoicesPayment.presentation.model.PaidInvoice
import ru.sybetra.smarthome.invoicesPayment.presentation.model.PaymentResult
import ru.sybetra.smarthome.invoicesPayment.presentation.model.PendingInvoice

@Immutable
internal data class InvoicesListScreenState(
    val isLoading: Boolean = true,
    val isError: Boolean = false,
    val pendingInvoices: List<PendingInvoice>? = null,
    val paidInvoices: List<PaidInvoice> = emptyList(),
    val email: String = "",
    val isEmailWarningShown: Boolean = false,
    val invoiceChosenToPay: PendingInvoice? = null,
    val paymentResult: PaymentResult? = null
)
