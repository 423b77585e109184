/*
 * Gesture detector of the story viewer. For each gesture: onPress when the finger goes down;
 * onLongPress with the down position when the finger stays still past the long-press timeout;
 * once the finger has moved past the touch slop, onFingerDownAfterVerticalScroll with the first
 * down and the current change, then onDraggable for every move; onRelease and onUp when the
 * finger lifts.
 */
package ru.sybetra.smarthome.stories.presentation.component.motionAndTouch

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.changedToUp
import androidx.compose.ui.input.pointer.positionChange

suspend fun PointerInputScope.detectMotionAndTouchEvents(
    onLongPress: (Offset) -> Unit,
    onPress: () -> Unit,
    onRelease: () -> Unit,
    onFingerDownAfterVerticalScroll: (firstDown: PointerInputChange, onMove: PointerInputChange) -> Unit,
    onDraggable: (onMove: PointerInputChange) -> Unit,
    onUp: () -> Unit,
) {
    awaitEachGesture {
        val down = awaitFirstDown(requireUnconsumed = false)
        onPress()
        var moved = false
        var longPressDone = false
        while (true) {
            val event = if (moved || longPressDone) {
                awaitPointerEvent()
            } else {
                withTimeoutOrNull(viewConfiguration.longPressTimeoutMillis) { awaitPointerEvent() }
            }
            if (event == null) {
                longPressDone = true
                onLongPress(down.position)
                continue
            }
            val change = event.changes.firstOrNull { it.id == down.id } ?: break
            if (change.changedToUp() || !change.pressed) break
            if (change.positionChange() != Offset.Zero) {
                if (!moved && (change.position - down.position).getDistance() > viewConfiguration.touchSlop) {
                    moved = true
                    onFingerDownAfterVerticalScroll(down, change)
                }
                if (moved) onDraggable(change)
            }
        }
        onRelease()
        onUp()
    }
}
