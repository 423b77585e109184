package ru.sybetra.smarthome.invoicesPayment.presentation.invoicesList

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.invoicesPayment.presentation.components.PaidInvoiceItem as PaidInvoiceCard
import ru.sybetra.smarthome.invoicesPayment.presentation.components.PendingInvoiceItem as PendingInvoiceCard
import ru.sybetra.smarthome.invoicesPayment.presentation.model.PaidInvoice
import ru.sybetra.smarthome.invoicesPayment.presentation.model.PendingInvoice

/** Shown instead of the pending invoices when none is left to pay. */
@Composable
internal fun InvoicesListEmptyState(paidInvoices: List<PaidInvoice>) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(vertical = 32.dp, horizontal = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_invoice),
            contentDescription = null,
            tint = RainbowTheme.colors.textSecondary,
        )
        Text(
            text = stringResource(
                if (paidInvoices.isEmpty()) R.string.no_invoices_issued else R.string.all_invoices_paid
            ),
            style = RainbowTheme.typography.bodyLarge,
            color = RainbowTheme.colors.textSecondary,
            textAlign = TextAlign.Center,
        )
    }
}

@Composable
internal fun PendingInvoiceItem(
    pendingInvoice: PendingInvoice,
    modifier: Modifier = Modifier,
    onClickPayPendingInvoice: () -> Unit,
) = PendingInvoiceCard(modifier = modifier, invoice = pendingInvoice, onClickPay = onClickPayPendingInvoice)

@Composable
internal fun PaidInvoiceItem(
    paidInvoice: PaidInvoice,
    modifier: Modifier = Modifier,
) = PaidInvoiceCard(modifier = modifier, invoice = paidInvoice)
