/*
 * Builds the five gradient stops for the shimmer: blinkColor at alpha 0.3, 0.5, 1.0, 0.5, 0.3, so
 * the band is brightest in its middle.
 */
package ru.sybetra.smarthome.stories.presentation.component

import androidx.compose.ui.graphics.Color

data class ShimmerAnimationData(private val blinkColor: Color) {
    val colors: List<Color>
        get() = listOf(
            blinkColor.copy(alpha = 0.3f),
            blinkColor.copy(alpha = 0.5f),
            blinkColor.copy(alpha = 1.0f),
            blinkColor.copy(alpha = 0.5f),
            blinkColor.copy(alpha = 0.3f),
        )
}
