/*
 * Lists the actions the invoice list screen can send: refreshing, choosing and confirming an
 * invoice, entering an email, closing the email warning and payment result, going back and showing
 * a payment result.
 */
package ru.sybetra.smarthome.invoicesPayment.presentation.invoicesList.mvi

import androidx.compose.runtime.Immutable
import ru.sybetra.smarthome.invoicesPayment.presentation.model.PendingInvoice

internal sealed interface InvoicesListIntent {

    data object Refresh : InvoicesListIntent

    /**
     * Name and amount are plain strings, so this intent does no number formatting.
     */
    @Immutable
    data class ShowPaymentResult(
        val isSuccess: Boolean,
        val invoiceName: String,
        val invoiceAmount: String
    ) : InvoicesListIntent

    @Immutable
    data class ConfirmInvoicePayment(
        val invoice: PendingInvoice
    ) : InvoicesListIntent

    @Immutable
    data class SelectInvoiceToPay(
        val invoice: PendingInvoice?
    ) : InvoicesListIntent

    @Immutable
    data class EnterEmail(
        val email: String
    ) : InvoicesListIntent

    data object CloseEmailWarning : InvoicesListIntent

    data object GoBack : InvoicesListIntent

    data object ClosePaymentResult : InvoicesListIntent
}
