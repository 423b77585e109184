/*
 * Renders one balance-history row: the title comes from the BalanceType's string resource, the
 * subtitle is shown as given, and the sum is wrapped in a rouble price format. A payment's amount
 * is tinted green and every other type uses the primary text colour. Two previews show a selected
 * payment row and an unselected charge row.
 */
package ru.sybetra.smarthome.profile.balance.presentation.component

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp

import ru.sybetra.rainbowcompose.components.listItem.RainbowListItem
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.profile.balance.domain.model.BalanceType

/**
 * Title and subtitle are each cut to one line. The amount gets two stacked paddings: 8dp above and
 * below, then 4dp at the start and 22dp at the end.
 */
@Composable
fun BalanceDetailItem(
    typePayment: BalanceType,
    subtitle: String,
    sum: String,
    modifier: Modifier = Modifier,
    selected: Boolean = false,
) {
    // Only BalanceType.PAYMENT counts as a payment, so CHARGE and any other type fall through to
    // the neutral colour.
    val isPayment = typePayment == BalanceType.PAYMENT

    // The click handler is an empty lambda, so tapping the row does nothing beyond any feedback
    // the list item itself draws.
    RainbowListItem(
        title = stringResource(typePayment.titleRes),
        modifier = modifier.fillMaxWidth(),
        subtitle = subtitle,
        titleMaxLines = 1,
        subtitleMaxLines = 1,
        selected = selected,
        onClick = {},
        content = {
            Text(
                text = stringResource(R.string.price_format_rub, sum),
                modifier = Modifier.padding(
                    vertical = 8.dp,
                    horizontal = 0.dp,
                ).padding(
                    start = 4.dp,
                    top = 0.dp,
                    end = 22.dp,
                    bottom = 0.dp,
                ),
                textAlign = TextAlign.Center,
                style = RainbowTheme.typography.bodyLarge,
                color = if (isPayment) {
                    RainbowTheme.colors.green
                } else {
                    RainbowTheme.colors.textPrimary
                },
            )
        },
    )
}

@PreviewLightDark
@Composable
private fun BalanceDetailItemPreview() {
    SmarthomeTheme {
        // The sum is passed as the bare number "300", and the price format adds the currency.
        BalanceDetailItem(
            BalanceType.PAYMENT,
            subtitle = "*Тинькофф (СБП)",
            sum = "300",
            selected = true,
        )
    }
}

@PreviewLightDark
@Composable
private fun BalanceDetailChargePreview() {
    SmarthomeTheme {
        BalanceDetailItem(
            BalanceType.CHARGE,
            subtitle = "Активация безлимита",
            sum = "251.61",
        )
    }
}
