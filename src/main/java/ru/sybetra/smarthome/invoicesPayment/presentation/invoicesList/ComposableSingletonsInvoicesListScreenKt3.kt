/*
 * Provides the payment-history section header as a lazy-list item. Its padding, style and width
 * match the "my invoices" header, and only the title string differs. The invoke operator on
 * LazyItemScope lets the object be called inside a lazy list's item block.
 */
package ru.sybetra.smarthome.invoicesPayment.presentation.invoicesList

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.sybetra.rainbowcompose.components.header.RainbowHeader
import ru.sybetra.rainbowcompose.components.header.RainbowHeaderStyle
import ru.sybetra.rainbowcompose.components.header.RainbowHeaderWidth
import ru.sybetra.smarthome.R

internal object ComposableSingletonsInvoicesListScreenKt3 {
    @Composable
    operator fun LazyItemScope.invoke() {
        RainbowHeader(
            modifier = Modifier.padding(top = 24.dp),
            title = stringResource(id = R.string.payment_history),
            style = RainbowHeaderStyle.DEFAULT,
            width = RainbowHeaderWidth.INSET,
        )
    }
}
