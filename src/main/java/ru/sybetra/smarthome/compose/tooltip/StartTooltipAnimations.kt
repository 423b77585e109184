/*
 * Starts the two show animations as sibling coroutines in the receiver scope and returns without
 * waiting for them.
 */
package ru.sybetra.smarthome.compose.tooltip

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.hapticfeedback.HapticFeedback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Запуск 2 анимаций показа тултипа параллельно.
 */
internal fun CoroutineScope.startTooltipAnimations(
    animatedAlpha: Animatable<Float, AnimationVector1D>,
    animatedBaseY: Animatable<Float, AnimationVector1D>,
    targetY: Int,
    haptic: HapticFeedback,
) {
    // The fade gets its own launch, so its 180 ms tween does not wait for the slide.
    launch { animateAlphaIn(animatedAlpha) }
    // The slide runs 300 ms, so its haptic comes about 120 ms after the fade ends.
    launch { animateBaseYAndPulse(animatedBaseY, targetY, haptic) }
}
