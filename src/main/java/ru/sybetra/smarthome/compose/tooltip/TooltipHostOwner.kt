/*
 * Contract for a host that displays a tooltip with a message at an anchor rectangle and dismisses
 * it. isVisibleTooltip exposes whether a tooltip is showing as a StateFlow.
 */
package ru.sybetra.smarthome.compose.tooltip

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.StateFlow

interface TooltipHostOwner {
    val isVisibleTooltip: StateFlow<Boolean>

    /**
     * Only the message, anchor, rectangle, placement and animation are required; padding defaults
     * to none, spacing to zero and the cutout to a rectangle.
     */
    fun showTooltip(
        message: String,
        anchor: TooltipAnchor,
        anchorRect: TooltipAnchorRect,
        preferredPlacement: PreferredPlacement,
        enterAnimation: TooltipEnterAnimation,
        paddingValues: PaddingValues = PaddingValues(),
        spacing: Dp = 0.dp,
        anchorCutoutShape: AnchorCutoutShape = AnchorCutoutShape.Rectangle,
        onDismiss: (() -> Unit)? = null,
    )

    fun dismissTooltip()
}
