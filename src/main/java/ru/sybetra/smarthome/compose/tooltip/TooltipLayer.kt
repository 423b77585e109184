/*
 * Paints the tooltip's dimming layer inside a draw scope: first the host's own content, then a
 * black scrim over the whole host except a hole around the anchor.
 */
package ru.sybetra.smarthome.compose.tooltip

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.toSize

/**
 * Scrim opacity at full tooltip alpha; animatedAlpha scales it, so at an alpha of 0.4 during a
 * fade the scrim is 0.5 × 0.4 = 0.2.
 */
private const val SCRIM_ALPHA = 0.5f

/**
 * Draws the host's content under a backdrop dimmed by the tooltip's alpha, with a hole of the
 * state's cutout shape around the anchor.
 */
internal fun drawTooltipLayer(
    hostSize: IntSize,
    animatedAlpha: Animatable<Float, AnimationVector1D>,
    rect: TooltipAnchorRect,
    state: TooltipUiState,
    scope: ContentDrawScope,
) = with(scope) {
    val anchor = Rect(rect.left, rect.top, rect.right, rect.bottom)
    val cutout = Path().apply {
        when (val shape = state.anchorCutoutShape) {
            AnchorCutoutShape.Rectangle -> addRect(anchor)
            is AnchorCutoutShape.RoundedCornerShape -> {
                // The radius is given in Dp and is turned into pixels with the draw scope's
                // density.
                val radius = shape.radius.toPx()
                addRoundRect(RoundRect(anchor, CornerRadius(radius, radius)))
            }
        }
    }
    drawContent()
    // Difference removes the cutout path from the clip, so the scrim covers everything except the
    // anchor, which stays undimmed.
    clipPath(cutout, clipOp = ClipOp.Difference) {
        drawRect(
            color = Color.Black.copy(alpha = SCRIM_ALPHA * animatedAlpha.value),
            size = hostSize.toSize(),
        )
    }
}
