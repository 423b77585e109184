package ru.sybetra.smarthome.compose.tooltip

import androidx.compose.ui.unit.Dp

/** Shape of the hole left in the tooltip's dimmed backdrop around the anchor. */
sealed interface AnchorCutoutShape {
    data object Rectangle : AnchorCutoutShape

    data class RoundedCornerShape(val radius: Dp) : AnchorCutoutShape
}
