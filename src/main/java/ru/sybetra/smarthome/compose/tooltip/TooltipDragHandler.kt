/*
 * Makes a tooltip follow the finger along a single locked axis while it is dragged, then hands the
 * final position to a coroutine when the finger lifts or the gesture is cancelled. The drag
 * callbacks share mutable state holders between events: lockedAxis, accumulatedDrag and
 * isDismissing. Each new drag clears the axis lock and restarts the running total from the
 * tooltip's current offset.
 */
package ru.sybetra.smarthome.compose.tooltip

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.math.abs

// One axis must exceed the other by this factor before the drag is locked to it.
private const val AXIS_LOCK_RATIO = 1.1f

private class TooltipDragHandler(
    private val animationReady: MutableState<Boolean>,
    private val isDismissing: MutableState<Boolean>,
    private val dragOffset: Animatable<Offset, AnimationVector2D>,
    private val lockedAxis: MutableState<DragAxis?>,
    private val accumulatedDrag: MutableState<Offset>,
    private val scope: CoroutineScope,
    private val dismissHorizontalThresholdPx: Float,
    private val dismissVerticalThresholdPx: Float,
    private val onDismiss: () -> Unit,
    private val hostWidthPx: MutableIntState,
    private val hostHeightPx: MutableIntState,
    private val animatedAlpha: Animatable<Float, AnimationVector1D>,
    private val axisLockThresholdPx: Float,
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        // This is checked once per invocation. If the entrance animation is not ready, or a
        // dismissal is running, invoke returns without waiting for any drag.
        if (animationReady.value && !isDismissing.value) {
            // Seeding accumulatedDrag from dragOffset makes a second drag continue from where the
            // tooltip already sits rather than jumping back to zero.
            detectDragGestures(
                onDragStart = {
                    lockedAxis.value = null
                    accumulatedDrag.value = dragOffset.value
                },
                onDragEnd = {
                    scope.launch {
                        // On release the work is launched in scope, because the gesture callback
                        // cannot suspend.
                        runDismissSequence(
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
                    }
                },
                onDragCancel = {
                    scope.launch {
                        settle(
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
                    }
                },
            ) { change, dragAmount ->
                change.consume()
                // The event is consumed before this check, so once dismissal starts, further
                // movement is swallowed rather than reaching other handlers.
                if (isDismissing.value) return@detectDragGestures
                // Both components keep adding up even after an axis is locked, so the locked axis
                // always reflects the full distance travelled along it.
                accumulatedDrag.value += dragAmount

                if (lockedAxis.value == null) {
                    val dx = abs(accumulatedDrag.value.x)
                    val dy = abs(accumulatedDrag.value.y)
                    // With a threshold of 10px, a total of (12, 3) locks HORIZONTAL because 12 > 3
                    // × 1.1. A total of (10, 9.5) passes neither ratio, so the lock stays null and
                    // is tried again on the next event.
                    if (dx >= axisLockThresholdPx || dy >= axisLockThresholdPx) {
                        lockedAxis.value = when {
                            dx > dy * AXIS_LOCK_RATIO -> DragAxis.HORIZONTAL
                            dy > dx * AXIS_LOCK_RATIO -> DragAxis.VERTICAL
                            else -> null
                        }
                    }
                }

                // Until an axis is locked the target is null and the tooltip does not move; after
                // locking, the off-axis component is dropped.
                val target = when (lockedAxis.value) {
                    DragAxis.HORIZONTAL -> Offset(accumulatedDrag.value.x, 0f)
                    DragAxis.VERTICAL -> Offset(0f, accumulatedDrag.value.y)
                    null -> null
                }
                // snapTo suspends, so each drag event launches its own coroutine to apply the
                // offset immediately, without animation.
                target?.let { snapped ->
                    scope.launch { dragOffset.snapTo(snapped) }
                }
            }
        }
    }
}
