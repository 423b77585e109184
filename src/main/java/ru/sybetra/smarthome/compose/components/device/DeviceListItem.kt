/*
 * Lays out one tappable device row: optional leading content, then a text column that takes the
 * remaining width, then optional trailing content, all on one background colour.
 */
package ru.sybetra.smarthome.compose.components.device

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import ru.sybetra.rainbowcompose.foundation.RainbowTheme

/**
 * One device in a list: the leading picture, the title over the subtitle and an optional trailing
 * slot (an arrow, a button) on the container colour; a click anywhere calls [onClick].
 */
@Composable
fun DeviceListItem(
    title: String,
    subtitle: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    leading: (@Composable () -> Unit)? = null,
    trailing: (@Composable () -> Unit)? = null,
    containerColor: Color = RainbowTheme.colors.surface,
) {
    // The background and the click handler come before the padding, so both the colour and the
    // touch area also cover the padded margin.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(containerColor)
            .clickable(onClick = onClick)
            .padding(horizontal = RainbowTheme.size.s16, vertical = RainbowTheme.size.s12),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(RainbowTheme.size.s12),
    ) {
        // A null slot emits nothing, and the row's spacing goes only between emitted children, so
        // a missing slot leaves no empty gap.
        leading?.invoke()
        // weight(1f) gives the text the width left after the slots are measured, so a long title
        // wraps or ellipsizes instead of pushing the trailing slot off the row.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(RainbowTheme.size.s2),
        ) {
            Text(
                text = title,
                style = RainbowTheme.typography.bodyLarge,
                color = RainbowTheme.colors.textPrimary,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
            )
            // An empty subtitle is skipped, so a title-only row has neither a blank line nor the
            // extra spacing under the title.
            if (subtitle.isNotEmpty()) {
                Text(
                    text = subtitle,
                    style = RainbowTheme.typography.bodyMedium,
                    color = RainbowTheme.colors.textSecondary,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }
        trailing?.invoke()
    }
}
