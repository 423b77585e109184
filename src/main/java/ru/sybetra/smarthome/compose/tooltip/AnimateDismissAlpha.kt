/*
 * Fades the given alpha to zero over 220 ms and suspends until the fade completes, matching the
 * offset slide.
 */
package ru.sybetra.smarthome.compose.tooltip

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

internal suspend fun animateDismissAlpha(
    animatedAlpha: Animatable<Float, AnimationVector1D>
) {
    animatedAlpha.animateTo(0f, tween(durationMillis = 220))
}
