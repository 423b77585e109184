/*
 * A secondary text followed by a right chevron: the end slot of the our-house cards (CardItem shows
 * the chats count or the company name in it). Written from its caller.
 */
package ru.sybetra.smarthome.ourHouse.presentation.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R

@Composable
fun ChevronWithText(text: String, modifier: Modifier = Modifier) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        Text(
            text = text,
            modifier = Modifier.padding(end = 8.dp),
            style = RainbowTheme.typography.bodyLarge,
            color = RainbowTheme.colors.textSecondary,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        Icon(
            painter = painterResource(R.drawable.ic_m_outline_chevron_right),
            contentDescription = null,
            tint = RainbowTheme.colors.textSecondary,
        )
    }
}
