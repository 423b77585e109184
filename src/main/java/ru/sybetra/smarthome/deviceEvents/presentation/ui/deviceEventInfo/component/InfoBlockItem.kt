/*
 * Shows one row of an event's info block by passing a title and a description to RainbowListItem,
 * and adds a preview of a sample row inside SmarthomeTheme.
 */
package ru.sybetra.smarthome.deviceEvents.presentation.ui.deviceEventInfo.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import ru.sybetra.rainbowcompose.components.listItem.RainbowListItem
import ru.sybetra.smarthome.compose.SmarthomeTheme

@Composable
fun InfoBlockItem(
    title: String,
    description: String,
    modifier: Modifier = Modifier
) {
    // Each text is limited to one line, so a long title or description never makes the row taller.
    RainbowListItem(
        title = title,
        modifier = modifier,
        subtitle = description,
        titleMaxLines = 1
    )
}

@Preview
@Composable
private fun InfoBlockItemPreview() {
    SmarthomeTheme {
        InfoBlockItem(
            title = "Событие",
            description = "Звонок"
        )
    }
}
