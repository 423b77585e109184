package ru.sybetra.smarthome.compose.tooltip

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

/** Dismiss вниз с анимацией. */
internal suspend fun dismissDown(
    onDismiss: () -> Unit,
    isDismissing: MutableState<Boolean>,
    dragOffset: Animatable<Offset, AnimationVector2D>,
    hostWidthPx: MutableIntState,
    hostHeightPx: MutableIntState,
    animatedAlpha: Animatable<Float, AnimationVector1D>,
) = dismissWithAnimation(
        onDismiss = onDismiss,
        isDismissing = isDismissing,
        dragOffset = dragOffset,
        hostWidthPx = hostWidthPx,
        hostHeightPx = hostHeightPx,
        animatedAlpha = animatedAlpha,
        direction = ru.sybetra.smarthome.compose.tooltip.DismissDirection.DOWN,
    )
