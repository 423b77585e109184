/*
 * Slides the animated base Y to an integer target over 300 ms and then fires a long-press haptic,
 * so the pulse marks the end of the slide.
 */
package ru.sybetra.smarthome.compose.tooltip

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType

/**
 * Анимация baseY animatedBaseY→targetY 300ms tween + haptic LongPress после завершения.
 */
internal suspend fun animateBaseYAndPulse(
    animatedBaseY: Animatable<Float, AnimationVector1D>,
    targetY: Int,
    haptic: HapticFeedback,
) {
    // animateTo suspends until the tween ends. If the animation is interrupted it throws, so the
    // haptic below is skipped.
    animatedBaseY.animateTo(targetY.toFloat(), animationSpec = tween(300))
    haptic.performHapticFeedback(HapticFeedbackType.LongPress)
}
