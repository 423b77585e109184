/*
 * Supplies preview data for the filled button: the same test string with the add icon, without an
 * icon, and without an icon with true as the third value.
 */
package ru.sybetra.rainbowcompose.components.button

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import ru.sybetra.rainbowcompose.R

/** Провайдер с данными для [RainbowFilledButton] */
internal class RainbowFilledButtonConfigProvider : PreviewParameterProvider<RainbowFilledButtonData> {
    /**
     * Each entry in the sequence yields one rendered preview.
     */
    override val values: Sequence<RainbowFilledButtonData> = sequenceOf(
        RainbowFilledButtonData(R.string.rds_test, R.drawable.ic_m_outline_add, false),
        RainbowFilledButtonData(R.string.rds_test, null, false),
        RainbowFilledButtonData(R.string.rds_test, null, true),
    )
}
