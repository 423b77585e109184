/*
 * Draws one clickable profile row for a payment: a leading icon, a title, a label from pay_to_pay
 * followed by either the sum or a shimmer placeholder, and a trailing chevron. The caller controls
 * the loading state only through paymentSum, passing an empty string until the amount is known,
 * and the preview shows that loading state.
 */
package ru.sybetra.smarthome.profile.profile.presenter.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.compose.components.shimmer.Shimmer

/**
 * The icon parameter takes any drawable resource id and defaults to the credit card outline.
 */
@Composable
fun PaymentProfileItem(
    title: String,
    paymentSum: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    icon: Int = R.drawable.ic_m_outline_creditcard,
) {
    // An empty sum means it is still loading
    val showShimmer = paymentSum.isEmpty()
    // The caller's modifier comes first, and background and clickable come before padding, so the
    // ripple and the tap area cover the padded space as well.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
            .fillMaxWidth()
            .background(color = RainbowTheme.colors.surface)
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 12.dp),
    ) {
        // Both icons have no content description, so accessibility services read only the texts.
        Icon(
            painter = painterResource(id = icon),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = RainbowTheme.colors.textPrimary,
        )
        Spacer(Modifier.width(16.dp))
        // Weight 1f gives the column all remaining width, which keeps the chevron at the right
        // edge however long the title is.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = title,
                color = RainbowTheme.colors.textPrimary,
                style = RainbowTheme.typography.bodyLarge,
            )
            Spacer(Modifier.height(4.dp))
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.fillMaxWidth(),
            ) {
                Text(
                    text = stringResource(R.string.pay_to_pay),
                    color = RainbowTheme.colors.textSecondary,
                    style = RainbowTheme.typography.bodyMedium,
                )
                Spacer(Modifier.width(4.dp))
                // The pay_to_pay label stays visible in both states, and only the amount is
                // swapped for the placeholder.
                if (showShimmer) {
                    Shimmer(
                        width = 42.dp,
                        height = 14.dp,
                        shape = RoundedCornerShape(8.dp),
                        modifier = Modifier.padding(top = 4.dp)
                    )
                } else {
                    // paymentSum is passed unchanged as the format argument, so a value such as
                    // "1500" appears exactly as given inside the price_format_rub pattern.
                    Text(
                        text = stringResource(R.string.price_format_rub, paymentSum),
                        color = RainbowTheme.colors.textSecondary,
                        style = RainbowTheme.typography.bodyMedium,
                    )
                }
            }
        }
        Icon(
            painter = painterResource(id = R.drawable.ic_m_outline_chevron_right),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = RainbowTheme.colors.textSecondary,
        )
    }
}

@Preview
@Composable
private fun PaymentProfileItemPreview() {
    SmarthomeTheme {
        // An empty paymentSum here makes the preview render the shimmer branch.
        PaymentProfileItem(
            icon = R.drawable.ic_m_outline_creditcard,
            title = stringResource(id = R.string.sybetra_payment),
            paymentSum = "",
            onClick = {},
        )
    }
}
