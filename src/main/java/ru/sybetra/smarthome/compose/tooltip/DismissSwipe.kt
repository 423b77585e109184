package ru.sybetra.smarthome.compose.tooltip

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

/** Закрывает тултип с анимацией в направлении вниз. */
internal suspend fun dismissSwipe(
    onDismiss: () -> Unit,
    isDismissing: MutableState<Boolean>,
    dragOffset: Animatable<Offset, AnimationVector2D>,
    hostWidthPx: MutableIntState,
    hostHeightPx: MutableIntState,
    animatedAlpha: Animatable<Float, AnimationVector1D>
) = dismissWithAnimation(
    onDismiss,
    isDismissing,
    dragOffset,
    hostWidthPx,
    hostHeightPx,
    animatedAlpha,
    DismissDirection.DOWN
)
