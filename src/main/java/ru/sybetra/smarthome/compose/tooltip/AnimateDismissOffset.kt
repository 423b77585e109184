/*
 * Slides the drag offset to a target position and suspends the caller until the tween ends.
 */
package ru.sybetra.smarthome.compose.tooltip

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.tween
import androidx.compose.ui.geometry.Offset

internal suspend fun animateDismissOffset(
    dragOffset: Animatable<Offset, AnimationVector2D>,
    targetOffset: Offset
) {
    // Uses the same 220 ms as the alpha fade.
    dragOffset.animateTo(targetOffset, tween(durationMillis = 220))
}
