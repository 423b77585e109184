package ru.sybetra.smarthome.compose.tooltip

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

/** Завершение drag-жеста: передаёт состояние перетаскивания в settle. */
internal suspend fun settleDrag(
    dragOffset: Animatable<Offset, AnimationVector2D>,
    dismissHorizontalThresholdPx: Float,
    dismissVerticalThresholdPx: Float,
    isDismissing: MutableState<Boolean>,
    lockedAxis: MutableState<ru.sybetra.smarthome.compose.tooltip.DragAxis?>,
    accumulatedDrag: MutableState<Offset>,
    onDismiss: () -> Unit,
    hostWidthPx: MutableIntState,
    hostHeightPx: MutableIntState,
    animatedAlpha: Animatable<Float, AnimationVector1D>,
) = settle(
        dragOffset = dragOffset,
        dismissHorizontalThresholdPx = dismissHorizontalThresholdPx,
        dismissVerticalThresholdPx = dismissVerticalThresholdPx,
        isDismissing = isDismissing,
        lockedAxis = lockedAxis,
        accumulatedDrag = accumulatedDrag,
        onDismiss = onDismiss,
        hostWidthPx = hostWidthPx,
        hostHeightPx = hostHeightPx,
        animatedAlpha = animatedAlpha,
    )
