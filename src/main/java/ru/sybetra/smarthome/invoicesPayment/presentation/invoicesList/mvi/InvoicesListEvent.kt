/*
 * Carries the single event that passes a chosen pending invoice and an entered email on toward
 * payment.
 */
package ru.sybetra.smarthome.invoicesPayment.presentation.invoicesList.mvi

import androidx.compose.runtime.Immutable
import ru.sybetra.smarthome.invoicesPayment.presentation.model.PendingInvoice

internal sealed interface InvoicesListEvent {

    @Immutable
    data class ProceedToPayment(
        val invoice: PendingInvoice,
        val email: String
    ) : InvoicesListEvent
}
