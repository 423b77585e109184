/*
 * Draws one entry of a services list in Compose: an icon, the service name and a status text on
 * one line, with a progress bar below and an optional divider after it. The caller supplies every
 * value and the composable keeps no state. All colors come from RainbowTheme except the status
 * text color, which the caller passes in.
 */
package ru.sybetra.smarthome.profile.balance.presentation.component

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.compose.SmarthomeTheme

/**
 * Progress is read as a fraction and clamped to 0..1 when drawn, so the bar never overflows its
 * track. The caller's modifier is applied to both the card and the divider.
 */
@Composable
public fun ServicesItem(
    serviceName: String,
    @DrawableRes iconRes: Int,
    highlighted: Boolean,
    progress: Float,
    statusColor: Color,
    statusText: String,
    modifier: Modifier = Modifier,
    showDivider: Boolean = false,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(RainbowTheme.colors.surface)
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The icon has no content description. When highlighted is true, the tint switches
            // from the secondary text color to the product accent, the same color as the bar fill.
            Icon(
                painter = painterResource(iconRes),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = if (highlighted) {
                    RainbowTheme.colors.productAccent
                } else {
                    RainbowTheme.colors.textSecondary
                },
            )
            Text(
                text = serviceName,
                color = RainbowTheme.colors.textPrimary,
                style = RainbowTheme.typography.bodyLarge,
            )
            // The weighted spacer takes all leftover width, so the status text sits at the row's
            // end whatever the length of the name.
            Spacer(modifier = Modifier.weight(1f))
            Text(
                text = statusText,
                color = statusColor,
                style = RainbowTheme.typography.bodyMedium,
            )
        }
        Spacer(modifier = Modifier.height(12.dp))
        // Progress track with the filled part clamped to 0..1
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(8.dp)
                .clip(RoundedCornerShape(25.dp))
                .background(
                    color = RainbowTheme.colors.fillPrimary,
                    shape = RoundedCornerShape(25.dp),
                ),
        ) {
            // The fill width is a fraction of the track: progress 0.35 fills 35 percent, 1.4
            // becomes 1 and fills the whole track, and -0.2 becomes 0 and draws nothing. Its own
            // clip gives the fill rounded ends.
            Box(
                modifier = Modifier
                    .fillMaxWidth(progress.coerceIn(0f, 1f))
                    .fillMaxHeight()
                    .clip(RoundedCornerShape(25.dp))
                    .background(RainbowTheme.colors.productAccent),
            )
        }
    }
    // The divider is outside the Column, so it appears as a sibling below the padded card in the
    // caller's layout rather than inside its padding.
    if (showDivider) {
        HorizontalDivider(
            modifier = modifier.fillMaxWidth(),
            thickness = 2.dp,
            color = RainbowTheme.colors.bgSecondary,
        )
    }
}

/**
 * Renders the theme wrapper against two different preview background colors.
 */
@Composable
@Preview(showBackground = true, backgroundColor = 0xFF101010)
@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
private fun ServicesItemPreview() {
    SmarthomeTheme {
    }
}
