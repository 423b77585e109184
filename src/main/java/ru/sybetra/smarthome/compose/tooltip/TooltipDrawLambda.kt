/*
 * A function object that draws the tooltip layer. It passes the captured host size, alpha
 * animatable, anchor rect and UI state to drawTooltipLayer, together with the draw scope it
 * receives.
 */
package ru.sybetra.smarthome.compose.tooltip

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.unit.IntSize

/**
 * Lambda-обёртка для ContentDrawScope.
 */
private class TooltipDrawLambda(
    private val hostSizeInt: IntSize,
    private val animatedAlpha: Animatable<Float, AnimationVector1D>,
    private val rect: TooltipAnchorRect,
    private val state: TooltipUiState,
) : (ContentDrawScope) -> Unit {

    /**
     * Only the scope changes between calls, and the other arguments stay fixed from construction.
     */
    override fun invoke(scope: ContentDrawScope) = drawTooltipLayer(
        hostSize = hostSizeInt,
        animatedAlpha = animatedAlpha,
        rect = rect,
        state = state,
        scope = scope,
    )
}
