/*
 * Suspends while the shared alpha Animatable fades up to fully opaque.
 */
package ru.sybetra.smarthome.compose.tooltip

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

/**
 * Fade alpha до 1 за 180ms.
 */
internal suspend fun animateAlphaIn(
    animatedAlpha: Animatable<Float, AnimationVector1D>,
) {
    // The tween always takes 180 ms, whatever the starting value.
    animatedAlpha.animateTo(targetValue = 1f, animationSpec = tween(durationMillis = 180))
}
