/*
 * Supplies a fixed set of RainbowOutlinedButtonData values, which Compose preview tooling passes
 * one at a time to any preview parameter that names this provider.
 */
package ru.sybetra.rainbowcompose.components.button

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf
import ru.sybetra.rainbowcompose.R
import ru.sybetra.rainbowcompose.icons.RainbowIcons
import ru.sybetra.rainbowcompose.icons.rainbowicons.MFilledEye

/** Провайдер с данными для [RainbowOutlinedButton] */
internal class RainbowOutlinedButtonConfigProvider : PreviewParameterProvider<RainbowOutlinedButtonData> {
    /**
     * Each element yields one rendered preview: two entries pass the test string, the eye icon and
     * false, while the third passes no icon and true.
     */
    override val values: Sequence<RainbowOutlinedButtonData> = sequenceOf(
        RainbowOutlinedButtonData(R.string.rds_test, RainbowIcons.MFilledEye, false),
        RainbowOutlinedButtonData(R.string.rds_test, RainbowIcons.MFilledEye, false),
        RainbowOutlinedButtonData(R.string.rds_test, null, true),
    )
}
