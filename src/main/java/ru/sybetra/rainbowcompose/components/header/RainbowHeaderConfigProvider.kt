/*
 * Supplies sample RainbowHeaderData values for Compose previews, and each value renders as its own
 * preview variant. The four samples share the same text and button label and cover every pairing
 * of DEFAULT or PROMINENT style with INSET or FULL width.
 */
package ru.sybetra.rainbowcompose.components.header

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

internal class RainbowHeaderConfigProvider : PreviewParameterProvider<RainbowHeaderData> {
    /**
     * Previews appear in this order, and a new style or width value shows up only if an entry for
     * it is added here.
     */
    override val values = sequenceOf(
        RainbowHeaderData(
            text = "test text",
            style = RainbowHeaderStyle.DEFAULT,
            width = RainbowHeaderWidth.INSET,
            buttonText = "Все"
        ),
        RainbowHeaderData(
            text = "test text",
            style = RainbowHeaderStyle.PROMINENT,
            width = RainbowHeaderWidth.FULL,
            buttonText = "Все"
        ),
        RainbowHeaderData(
            text = "test text",
            style = RainbowHeaderStyle.DEFAULT,
            width = RainbowHeaderWidth.FULL,
            buttonText = "Все"
        ),
        RainbowHeaderData(
            text = "test text",
            style = RainbowHeaderStyle.PROMINENT,
            width = RainbowHeaderWidth.INSET,
            buttonText = "Все"
        )
    )
}
