/*
 * Shows a one-row card that tells the user the state of their invoices. The single flag
 * `allExistingInvoicesArePaid` chooses the icon, its tint and the message together. True gives a
 * green check with the all-paid text; false gives a grey clock with the no-invoices-issued text.
 * The caller's modifier places and sizes the card, and the inner row fills the card's width. The
 * preview renders only the paid variant.
 */
package ru.sybetra.smarthome.invoicesPayment.presentation.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.compose.SmarthomeTheme

/**
 * Keeps the message on one line, so a long translation is cut with an ellipsis and the card's
 * height does not grow.
 */
private const val TEXT_MAX_LINES = 1

/**
 * The flag is the only input that changes what is shown; false selects the no-invoices-issued
 * message, not an unpaid message.
 */
@Composable
fun PendingInvoicesStatusItem(modifier: Modifier = Modifier, allExistingInvoicesArePaid: Boolean) {
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = RainbowTheme.colors.surface),
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
            modifier = Modifier.fillMaxWidth(),
        ) {
            // The icon's 16dp padding on every side also gives the row its left inset, so the text
            // needs only end padding; `contentDescription` is null because the text next to it
            // carries the meaning.
            Icon(
                painter = if (allExistingInvoicesArePaid) painterResource(
                    R.drawable.ic_check_filled
                ) else painterResource(R.drawable.ic_clock_time_filled),
                contentDescription = null,
                modifier = Modifier
                    .padding(16.dp)
                    .size(24.dp),
                tint = if (allExistingInvoicesArePaid) RainbowTheme.colors.green else RainbowTheme.colors.grey3,
            )
            // With `fillMaxWidth` applied after the end padding, the text takes the rest of the
            // row, so the ellipsis cuts 16dp before the card's right edge.
            Text(
                text = if (allExistingInvoicesArePaid) stringResource(R.string.all_invoices_paid) else stringResource(
                    R.string.no_invoices_issued
                ),
                modifier = Modifier
                    .padding(end = 16.dp)
                    .fillMaxWidth(),
                color = RainbowTheme.colors.textPrimary,
                overflow = TextOverflow.Ellipsis,
                maxLines = TEXT_MAX_LINES,
                style = RainbowTheme.typography.bodyLarge
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
fun PendingInvoicesStatusItemPreview() {
    // The item reads RainbowTheme colors and typography, so the preview wraps it in the app theme.
    SmarthomeTheme {
        PendingInvoicesStatusItem(allExistingInvoicesArePaid = true)
    }
}
