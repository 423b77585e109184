/*
 * Describes one tooltip to draw: its visibility, anchor and bounds, placement, entry animation,
 * text, padding, spacing and cutout shape.
 */
package ru.sybetra.smarthome.compose.tooltip

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The defaults give a hidden tooltip with no anchor and an empty message.
 */
data class TooltipUiState(
    val visible: Boolean = false,
    val anchor: TooltipAnchor? = null,
    val anchorRect: TooltipAnchorRect? = null,
    val preferredPlacement: PreferredPlacement = PreferredPlacement.BELOW,
    val enterAnimation: TooltipEnterAnimation = TooltipEnterAnimation.FROM_BOTTOM,
    val message: String = "",
    val paddingValues: PaddingValues = PaddingValues(),
    val spacing: Dp = 0.dp,
    val anchorCutoutShape: AnchorCutoutShape = AnchorCutoutShape.Rectangle,
)
