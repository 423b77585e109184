/*
 * Shows one already-paid invoice as a list row. The row has the invoice name as its title, the
 * payment date above it and the amount as a debit line below.
 */
package ru.sybetra.smarthome.invoicesPayment.presentation.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import ru.sybetra.rainbowcompose.components.listItem.RainbowListItem
import ru.sybetra.rainbowcompose.foundation.RainbowPalette
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.compose.getDefaultSmarthomeDarkColorPalette
import ru.sybetra.smarthome.invoicesPayment.presentation.model.PaidInvoice

/**
 * enabled defaults to false, so the row is drawn disabled unless the caller passes true.
 */
@Composable
fun PaidInvoiceItem(
    modifier: Modifier = Modifier,
    invoice: PaidInvoice,
    enabled: Boolean = false
) {
    RainbowListItem(
        modifier = modifier,
        title = invoice.name,
        overline = invoice.paidAt.orEmpty(),
        enabled = enabled,
        supportingContent = {
            Text(
                text = "- ${invoice.amount}",
                color = RainbowTheme.colors.textSecondary,
                style = RainbowTheme.typography.bodyLarge
            )
        }
    )
}

@Preview(showBackground = true)
@Composable
private fun PendingInvoiceItemPreview() {
    // The preview uses the dark palette with a black primary color.
    SmarthomeTheme(
        colorPalette = getDefaultSmarthomeDarkColorPalette(
            primary = RainbowPalette.black
        )
    ) {
        PaidInvoiceItem(
            invoice = PaidInvoice(
                id = 1,
                name = "Test invoice",
                paidAt = "01.01.2025",
                amount = "59,00 руб.",
            )
        )
    }
}
