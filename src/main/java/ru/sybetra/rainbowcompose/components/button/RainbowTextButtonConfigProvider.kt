/*
 * Supplies the preview cases for the text button: three RainbowTextButtonData entries with the
 * same label. Two carry the MFilledEye icon and are not loading, and one is loading with no icon.
 */
package ru.sybetra.rainbowcompose.components.button

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf
import ru.sybetra.rainbowcompose.icons.RainbowIcons
import ru.sybetra.rainbowcompose.icons.rainbowicons.MFilledEye

internal class RainbowTextButtonConfigProvider : PreviewParameterProvider<RainbowTextButtonData> {
    /**
     * Preview tooling renders one preview for each element of this sequence, in order.
     */
    override val values: Sequence<RainbowTextButtonData> = sequenceOf(
        RainbowTextButtonData(
            text = "\u041e\u0431\u043d\u043e\u0432\u0438\u0442\u044c",
            icon = RainbowIcons.MFilledEye,
            isLoading = false
        ),
        // Not Loading
        RainbowTextButtonData(
            text = "\u041e\u0431\u043d\u043e\u0432\u0438\u0442\u044c",
            icon = RainbowIcons.MFilledEye,
            isLoading = false
        ),
        // Loading
        RainbowTextButtonData(
            text = "\u041e\u0431\u043d\u043e\u0432\u0438\u0442\u044c",
            icon = null,
            isLoading = true
        ),
    )
}
