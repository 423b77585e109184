package ru.sybetra.smarthome.compose.tooltip

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.spring
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import kotlin.math.abs
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/** Axis a tooltip drag is locked to once it is clearly horizontal or vertical. */
internal enum class DragAxis {
    HORIZONTAL,
    VERTICAL,
}

/** Where a dismissed tooltip leaves the screen. */
internal enum class DismissDirection {
    LEFT,
    RIGHT,
    DOWN,
}

/**
 * Slides the tooltip off the host in [direction] while fading it out, then reports the dismiss.
 */
internal suspend fun dismissWithAnimation(
    onDismiss: () -> Unit,
    isDismissing: MutableState<Boolean>,
    dragOffset: Animatable<Offset, AnimationVector2D>,
    hostWidthPx: MutableIntState,
    hostHeightPx: MutableIntState,
    animatedAlpha: Animatable<Float, AnimationVector1D>,
    direction: DismissDirection,
) {
    isDismissing.value = true
    val target = when (direction) {
        DismissDirection.LEFT -> Offset(-hostWidthPx.intValue.toFloat(), dragOffset.value.y)
        DismissDirection.RIGHT -> Offset(hostWidthPx.intValue.toFloat(), dragOffset.value.y)
        DismissDirection.DOWN -> Offset(dragOffset.value.x, hostHeightPx.intValue.toFloat())
    }
    coroutineScope {
        launch { animateDismissOffset(dragOffset, target) }
        launch { animateDismissAlpha(animatedAlpha) }
    }
    onDismiss()
}

/**
 * End of a drag: past the threshold of the locked axis the tooltip is dismissed (sideways, or
 * down), otherwise it springs back to its place and the drag state is reset.
 */
internal suspend fun settle(
    dragOffset: Animatable<Offset, AnimationVector2D>,
    dismissHorizontalThresholdPx: Float,
    dismissVerticalThresholdPx: Float,
    isDismissing: MutableState<Boolean>,
    lockedAxis: MutableState<DragAxis?>,
    accumulatedDrag: MutableState<Offset>,
    onDismiss: () -> Unit,
    hostWidthPx: MutableIntState,
    hostHeightPx: MutableIntState,
    animatedAlpha: Animatable<Float, AnimationVector1D>,
) {
    if (isDismissing.value) return
    val offset = dragOffset.value
    val direction = when (lockedAxis.value) {
        DragAxis.HORIZONTAL -> when {
            abs(offset.x) < dismissHorizontalThresholdPx -> null
            offset.x < 0 -> DismissDirection.LEFT
            else -> DismissDirection.RIGHT
        }
        DragAxis.VERTICAL -> if (offset.y >= dismissVerticalThresholdPx) DismissDirection.DOWN else null
        null -> null
    }
    lockedAxis.value = null
    if (direction != null) {
        dismissWithAnimation(onDismiss, isDismissing, dragOffset, hostWidthPx, hostHeightPx, animatedAlpha, direction)
    } else {
        accumulatedDrag.value = Offset.Zero
        dragOffset.animateTo(Offset.Zero, spring())
    }
}

/** The finger was lifted: the tooltip is dismissed or settles back, as [settle] decides. */
internal suspend fun runDismissSequence(
    dragOffset: Animatable<Offset, AnimationVector2D>,
    dismissHorizontalThresholdPx: Float,
    dismissVerticalThresholdPx: Float,
    isDismissing: MutableState<Boolean>,
    lockedAxis: MutableState<DragAxis?>,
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
