/*
 * Draws one pending invoice as a rounded card with an icon, the invoice name and amount, a pay
 * button, a divider, the description and a footer of dates. All text comes from the PendingInvoice
 * passed in. The only outward action is onClickPay, which runs when the button is tapped. The
 * footer always starts with createdAt; blockedAt and blockState add to it and may color part of it
 * red. A private preview shows the same item for each block state and for missing data.
 */
package ru.sybetra.smarthome.invoicesPayment.presentation.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp

import ru.sybetra.rainbowcompose.components.button.RainbowFilledButton
import ru.sybetra.rainbowcompose.foundation.RainbowPalette
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.compose.getDefaultSmarthomeDarkColorPalette
import ru.sybetra.smarthome.invoicesPayment.presentation.model.PendingInvoice

/**
 * Caps the name at two lines with an ellipsis, so a long address cannot push the card taller or
 * squeeze the amount below it.
 */
private const val INVOICE_NAME_MAX_LINES = 2

/**
 * Stateless: nothing is remembered between recompositions, so the card changes only when the
 * caller passes a new invoice.
 */
@Composable
fun PendingInvoiceItem(
    modifier: Modifier = Modifier,
    invoice: PendingInvoice,
    onClickPay: () -> Unit = {},
) {
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(
            containerColor = RainbowTheme.colors.surface
        )
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // The icon has no content description, so screen readers skip it. The invoice is
            // described by the texts beside it.
            Icon(
                modifier = Modifier
                    .padding(16.dp)
                    .size(24.dp),
                painter = painterResource(R.drawable.ic_invoice),
                contentDescription = null,
                tint = RainbowTheme.colors.productAccent,
            )
            // weight(1f) gives this column all width the icon and button leave over. The button
            // therefore keeps its natural width, and the name wraps or ellipsizes instead.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(vertical = 12.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = invoice.name,
                    color = RainbowTheme.colors.textPrimary,
                    style = RainbowTheme.typography.bodyLarge,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = INVOICE_NAME_MAX_LINES,
                )
                // A null amount is replaced by the unknown_amount string resource, so this line is
                // never blank.
                Text(
                    text = invoice.amount ?: stringResource(R.string.unknown_amount),
                    color = RainbowTheme.colors.textSecondary,
                    style = RainbowTheme.typography.bodyMedium,
                )
            }

            // The button only forwards the click to onClickPay. It is shown the same way for every
            // block state.
            RainbowFilledButton(
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 0.dp),
                text = stringResource(R.string.pay_make_a_payment),
                onClick = onClickPay
            )
        }

        // The divider is inset on the start side only, so it lines up with the 16dp text padding
        // below and runs to the card's end edge.
        HorizontalDivider(
            modifier = Modifier.padding(start = 16.dp, top = 0.dp, end = 0.dp, bottom = 0.dp),
        )

        // This Text is always composed, so an empty description still takes its 12dp top and
        // bottom padding.
        Text(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
            text = invoice.description,
            color = RainbowTheme.colors.textPrimary,
            style = RainbowTheme.typography.bodyMedium,
        )

        // The footer is one annotated string, so only the block notice can be recolored red while
        // createdAt keeps the textSecondary color.
        Text(
            modifier = Modifier.padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 16.dp),
            text = buildAnnotatedString {
                append(invoice.createdAt)
                // When blockedAt is null the footer is just createdAt, and blockState is ignored
                // entirely.
                if (invoice.blockedAt != null) {
                    append(" • ")
                    // Example: createdAt "01.01.2024", blockedAt "01.02.2024" and WARNING give
                    // "01.01.2024 • " followed by invoice_blocked_date filled with "01.02.2024",
                    // with only that second part in red. REGULAR gives the same text without the
                    // red.
                    when (invoice.blockState) {
                        PendingInvoice.BlockState.REGULAR -> {
                            append(stringResource(R.string.invoice_blocked_date, invoice.blockedAt))
                        }
                        PendingInvoice.BlockState.WARNING -> {
                            withStyle(SpanStyle(color = RainbowTheme.colors.red)) {
                                append(stringResource(R.string.invoice_blocked_date, invoice.blockedAt))
                            }
                        }
                        // BLOCKED shows the fixed invoice_not_paid text and does not show the
                        // blockedAt value, though blockedAt must still be non-null to reach this
                        // branch.
                        PendingInvoice.BlockState.BLOCKED -> {
                            withStyle(SpanStyle(color = RainbowTheme.colors.red)) {
                                append(stringResource(R.string.invoice_not_paid))
                            }
                        }
                    }
                }
            },
            color = RainbowTheme.colors.textSecondary,
            style = RainbowTheme.typography.bodyMedium,
        )
    }
}

/**
 * Renders four sample cards on a black dark palette, spaced 16dp apart, one for each kind of
 * footer and one for missing data.
 */
@Composable
private fun PendingInvoiceItemPreview() {
    SmarthomeTheme(getDefaultSmarthomeDarkColorPalette(background = RainbowPalette.Black)) {
        Column(
            modifier = Modifier.background(RainbowTheme.colors.bgPrimary),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            PendingInvoiceItem(
                invoice = PendingInvoice(
                    id = 0,
                    name = "г. Примерск, ул. Тестовая, д. 1, кв. 999",
                    amount = "50000 рублей",
                    description = "Какое-то длинное описание счета, которое может не поместиться на одну строчку",
                    createdAt = "01.01.2024",
                    blockedAt = "01.02.2024",
                    blockState = PendingInvoice.BlockState.REGULAR
                ),
                onClickPay = {}
            )

            PendingInvoiceItem(
                invoice = PendingInvoice(
                    id = 0,
                    name = "г. Примерск, ул. Тестовая, д. 1, кв. 888",
                    amount = "50000 рублей",
                    description = "Какое-то длинное описание счета, которое может не поместиться на одну строчку",
                    createdAt = "01.01.2024",
                    blockedAt = "01.02.2024",
                    blockState = PendingInvoice.BlockState.WARNING
                ),
                onClickPay = {}
            )

            PendingInvoiceItem(
                invoice = PendingInvoice(
                    id = 0,
                    name = "г. Примерск, ул. Тестовая, д. 1, кв. 777",
                    amount = "50000 рублей",
                    description = "Какое-то длинное описание счета, которое может не поместиться на одну строчку",
                    createdAt = "01.01.2024",
                    blockedAt = "01.02.2024",
                    blockState = PendingInvoice.BlockState.BLOCKED
                ),
                onClickPay = {}
            )

            // This sample has a null amount, which shows the fallback text; an empty description;
            // and a null blockedAt, which leaves the footer as the creation date alone.
            PendingInvoiceItem(
                invoice = PendingInvoice(
                    id = 0,
                    name = "г. Примерск, ул. Тестовая, д. 1, кв. 666",
                    amount = null,
                    description = "",
                    createdAt = "01.01.2024",
                    blockedAt = null,
                    blockState = PendingInvoice.BlockState.REGULAR
                ),
                onClickPay = {}
            )
        }
    }
}
