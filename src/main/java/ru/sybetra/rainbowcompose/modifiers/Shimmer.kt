/*
 * Draws a loading placeholder over a composable when visible is true, and returns the modifier
 * unchanged otherwise. It builds through composed, so each use gets its own infinite transition
 * and reads the current theme's fillPrimary and surfaceHigh. Each frame paints the base fill and
 * then a diagonal highlight band whose position follows the animated progress.
 */
package ru.sybetra.rainbowcompose.modifiers

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import ru.sybetra.rainbowcompose.foundation.RainbowTheme

private const val SHIMMER_DURATION_MILLIS = 1200

/**
 * While [visible], covers the content with the loading placeholder: a fill of the theme colour
 * with a light band sweeping across it.
 */
fun Modifier.withShimmer(visible: Boolean): Modifier = if (!visible) this else composed {
    val base = RainbowTheme.colors.fillPrimary
    val highlight = RainbowTheme.colors.surfaceHigh
    // Linear easing with RepeatMode.Restart makes each 1200 ms sweep run at constant speed and
    // then jump back to -1 rather than play in reverse.
    val progress = rememberInfiniteTransition(label = "shimmer").animateFloat(
        initialValue = -1f,
        targetValue = 2f,
        animationSpec = infiniteRepeatable(
            animation = tween(SHIMMER_DURATION_MILLIS, easing = LinearEasing),
            repeatMode = RepeatMode.Restart,
        ),
        label = "shimmerProgress",
    )
    // drawContent is never called, so the real content is hidden but still measured, and the
    // placeholder takes the content's size.
    drawWithContent {
        drawRect(base)
        // Progress runs from -1 to 2, and the band spans x minus half a width to x plus half a
        // width. At -1 the band lies wholly left of the box, and at 2 wholly right, so the restart
        // jump is invisible. With width 100 at progress 0.5, the gradient runs from (0,0) to
        // (100,height).
        val x = size.width * progress.value
        drawRect(
            brush = Brush.linearGradient(
                colors = listOf(Color.Transparent, highlight, Color.Transparent),
                start = Offset(x - size.width / 2, 0f),
                end = Offset(x + size.width / 2, size.height),
            ),
        )
    }
}
