/*
 * Renders one passage as a themed list row with the key name above the time and a trailing arrow.
 * A click is reported to the caller as the passage timestamp in milliseconds. The preview stacks
 * such rows on the secondary background.
 */
package ru.sybetra.smarthome.events.passages.presentation.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import ru.sybetra.rainbowcompose.components.listItem.RainbowListItem
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.events.passages.data.model.Passage

@Composable
fun PassageItem(
    modifier: Modifier = Modifier,
    selected: Boolean = false,
    passage: Passage,
    onPassageClick: (Long) -> Unit
) {
    // Selection styling comes from RainbowListItem, and this row holds no state of its own. The
    // arrow has no content description, so accessibility services treat it as decorative. On
    // click, a null dateTime is sent as 0L, so callers cannot tell it apart from a real zero
    // timestamp.
    RainbowListItem(
        title = passage.keyName,
        description = passage.time,
        modifier = modifier,
        trailing = {
            Icon(
                imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                contentDescription = null,
                tint = RainbowTheme.colors.textPrimary
            )
        },
        selected = selected,
        onClick = { onPassageClick(passage.dateTime?.millis ?: 0L) }
    )
}

@Preview
@Composable
fun PassageItemPreview() {
    SmarthomeTheme {
        Column(
            modifier = Modifier.background(RainbowTheme.colors.bgSecondary),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            // Three identical rows, 4dp apart, show how neighbouring items look.
            for (i in 0..2) {
                PassageItem(passage = dummyPassage, onPassageClick = {})
            }
        }
    }
}
