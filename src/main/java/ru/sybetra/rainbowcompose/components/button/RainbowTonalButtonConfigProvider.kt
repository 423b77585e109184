/*
 * Supplies preview cases for a tonal button, each built from the same string resource label.
 * Compose tooling reads the sequence and renders one preview per element.
 */
package ru.sybetra.rainbowcompose.components.button

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import ru.sybetra.rainbowcompose.R
import ru.sybetra.rainbowcompose.icons.RainbowIcons
import ru.sybetra.rainbowcompose.icons.rainbowicons.MFilledEye
import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf

internal class RainbowTonalButtonConfigProvider : PreviewParameterProvider<RainbowTonalButtonData> {
    /**
     * The four cases cover every pairing of icon present or null with loading on or off: icon
     * idle, icon loading, no icon loading, no icon idle.
     */
    override val values: Sequence<RainbowTonalButtonData> = sequenceOf(
        RainbowTonalButtonData(
            text = R.string.rds_test,
            icon = RainbowIcons.MFilledEye,
            isLoading = false
        ),
        RainbowTonalButtonData(
            text = R.string.rds_test,
            icon = RainbowIcons.MFilledEye,
            isLoading = true
        ),
        RainbowTonalButtonData(
            text = R.string.rds_test,
            icon = null,
            isLoading = true
        ),
        RainbowTonalButtonData(
            text = R.string.rds_test,
            icon = null,
            isLoading = false
        )
    )
}
