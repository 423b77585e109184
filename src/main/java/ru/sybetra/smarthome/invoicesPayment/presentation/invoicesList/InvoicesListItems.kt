/*
 * Thin composable wrappers over the shared invoice card components, named for the invoices list,
 * that pass their arguments through unchanged. A preview annotation with a drawn background is
 * declared alongside them.
 */
package ru.sybetra.smarthome.invoicesPayment.presentation.invoicesList

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ru.sybetra.smarthome.invoicesPayment.presentation.components.PendingInvoicesStatusItem
import ru.sybetra.smarthome.invoicesPayment.presentation.components.PaidInvoiceItem as PaidInvoiceCard
import ru.sybetra.smarthome.invoicesPayment.presentation.components.PendingInvoiceItem as PendingInvoiceCard
import ru.sybetra.smarthome.invoicesPayment.presentation.model.PaidInvoice
import ru.sybetra.smarthome.invoicesPayment.presentation.model.PendingInvoice

/** The preview mark of the invoices list screen. */
@Preview(showBackground = true)
annotation class SmarthomePreview

/** Shown instead of the pending invoices when none is left to pay: all paid, or none issued yet. */
@Composable
internal fun InvoicesListEmptyState(paidInvoices: List<PaidInvoice>) {
    // With no pending invoices, two paid ones set allExistingInvoicesArePaid to true, while an
    // empty paid list sets it to false.
    PendingInvoicesStatusItem(
        modifier = Modifier.padding(horizontal = 16.dp),
        allExistingInvoicesArePaid = paidInvoices.isNotEmpty(),
    )
}

/**
 * The pay callback reaches the card as onClickPay; the card is imported under an alias so that
 * this wrapper can reuse its name.
 */
@Composable
internal fun PendingInvoiceItem(
    pendingInvoice: PendingInvoice,
    modifier: Modifier = Modifier,
    onClickPayPendingInvoice: () -> Unit,
) = PendingInvoiceCard(modifier = modifier, invoice = pendingInvoice, onClickPay = onClickPayPendingInvoice)

/**
 * Same alias pattern for paid invoices, which have no action.
 */
@Composable
internal fun PaidInvoiceItem(
    paidInvoice: PaidInvoice,
    modifier: Modifier = Modifier,
) = PaidInvoiceCard(modifier = modifier, invoice = paidInvoice)
