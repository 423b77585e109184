/*
 * Feeds list item previews two cases, a title alone and a title with both overline and subtitle,
 * each rendered as its own preview.
 */
package ru.sybetra.rainbowcompose.components.listItem

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

/** Провайдер с данными для превью [RainbowListItem] */
internal class RainbowListItemConfigProvider : PreviewParameterProvider<RainbowListItemData> {
    override val values: Sequence<RainbowListItemData> = sequenceOf(
        RainbowListItemData(title = "Title"),
        RainbowListItemData(title = "Title", overLine = "Overline", subtitle = "Subtitle"),
    )
}
