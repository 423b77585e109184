/*
 * Draws a one-line text label on a rounded, surface-coloured background whose sizes all come from
 * the theme; where the chip sits is left to the caller's modifier.
 */
package ru.sybetra.smarthome.compose.components.device

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextOverflow
import ru.sybetra.rainbowcompose.foundation.RainbowTheme

/** A small label over a device card's corner, such as the device being offline. */
@Composable
fun DeviceCardChip(
    text: String,
    modifier: Modifier = Modifier,
) {
    // The modifier order matters: clipping before the background rounds the fill, and padding
    // after it keeps the text inset inside the coloured area. Text that does not fit is cut with
    // an ellipsis.
    Text(
        text = text,
        modifier = modifier
            .clip(RoundedCornerShape(RainbowTheme.size.s12))
            .background(RainbowTheme.colors.surface)
            .padding(horizontal = RainbowTheme.size.s8, vertical = RainbowTheme.size.s4),
        style = RainbowTheme.typography.labelMedium,
        color = RainbowTheme.colors.textPrimary,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
    )
}
