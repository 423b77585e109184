/*
 * Lays out one list card row: an optional start icon, a body that takes the remaining width and an
 * optional end icon, spaced s12 apart inside s16 horizontal and s12 vertical padding. A divider
 * follows every row not marked last. CardIcon draws each icon, or a plain box while shimmering.
 */
package ru.sybetra.rainbowcompose.components.card

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ru.sybetra.rainbowcompose.foundation.RainbowTheme

/**
 * Card row: optional start icon, the body and an optional end icon, with a divider below unless
 * it is the last item. While [shimmer] is on the icons are drawn as placeholders.
 */
@Composable
fun RainbowCard(
    modifier: Modifier = Modifier,
    shimmer: Boolean = false,
    body: @Composable () -> Unit,
    @DrawableRes startIconRes: Int? = null,
    @DrawableRes endIconRes: Int? = null,
    isLastItem: Boolean = false,
) {
    Column(modifier = modifier) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = RainbowTheme.size.s16, vertical = RainbowTheme.size.s12),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(RainbowTheme.size.s12),
        ) {
            // A null resource id skips the icon and also its s12 gap, since spacedBy only spaces
            // children that are present.
            startIconRes?.let { CardIcon(it, shimmer) }
            // weight(1f) gives the body all the width left after the icons, so a long body wraps
            // or clips inside its box instead of pushing the end icon out of the row.
            Box(modifier = Modifier.weight(1f)) { body() }
            endIconRes?.let { CardIcon(it, shimmer) }
        }
        // The divider is inset s16 from the start, matching the row padding, and is 0.5dp thick;
        // the last item leaves it out so a list does not end with a line.
        if (!isLastItem) {
            HorizontalDivider(
                modifier = Modifier.padding(start = RainbowTheme.size.s16),
                thickness = 0.5.dp,
                color = RainbowTheme.colors.separatorSecondary,
            )
        }
    }
}

/**
 * Both branches are s24 square, so toggling shimmer swaps a fillPrimary box for the
 * textSecondary-tinted icon without shifting the row.
 */
@Composable
private fun CardIcon(@DrawableRes id: Int, shimmer: Boolean) {
    if (shimmer) {
        Box(Modifier.size(RainbowTheme.size.s24).background(RainbowTheme.colors.fillPrimary))
    } else {
        Icon(
            painter = painterResource(id),
            contentDescription = null,
            tint = RainbowTheme.colors.textSecondary,
            modifier = Modifier.size(RainbowTheme.size.s24),
        )
    }
}
