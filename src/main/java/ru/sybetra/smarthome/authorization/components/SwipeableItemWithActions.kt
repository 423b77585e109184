/*
 * Renders a list item whose content can be swiped left to uncover a row of action buttons behind
 * it. One animated horizontal offset drives both layers: the content surface moves left by it,
 * while the actions row slides in at half that rate. The offset is written by drag gestures, by
 * the release handler and by an effect that follows isRevealed, and the drag and release handlers
 * keep it between zero and the measured width of the actions row.
 */
package ru.sybetra.smarthome.authorization.components

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt
import kotlinx.coroutines.launch

/**
 * Dragging past sixty percent of the actions width and then releasing opens the item fully and
 * calls onDeleteAction. Any shorter drag springs back to closed.
 */
@Composable
fun SwipeableItemWithActions(
    modifier: Modifier = Modifier,
    isRevealed: Boolean,
    onDeleteAction: () -> Unit,
    actions: @Composable RowScope.() -> Unit,
    content: @Composable () -> Unit,
) {
    // This is the width of the actions row, not of the whole item, and it stays zero until the
    // first measurement. It is both the full reveal distance and the drag clamp limit.
    var containerWidth by remember { mutableFloatStateOf(0f) }
    val offsetX = remember { Animatable(0f) }
    val scope = rememberCoroutineScope()
    // Keyed on the width as well, so a revealed item animates again to the real width once the
    // actions row has been measured or resized.
    LaunchedEffect(isRevealed, containerWidth) {
        if (!isRevealed) {
            offsetX.animateTo(0f)
        } else {
            offsetX.animateTo(containerWidth)
        }
    }
    Box(modifier = modifier
        .fillMaxWidth()
        .height(IntrinsicSize.Min)
    ) {
        Row(
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .onSizeChanged { containerWidth = it.width.toFloat() }
        ) {
            // Actions slide in from half their width as the content is swiped away
            Box(
                modifier = Modifier.offset { IntOffset(((1f - offsetX.value / containerWidth) * containerWidth / 2).roundToInt(), 0) }
            ) {
                this@Row.actions()
            }
        }
        Surface(
            modifier = Modifier
                .fillMaxSize()
                .offset { IntOffset(-offsetX.value.roundToInt(), 0) }
                .pointerInput(containerWidth) {
                    detectHorizontalDragGestures(
                        onDragEnd = {
                            scope.launch {
                                // With a 200 px actions row the threshold is 120 px.
                                // onDeleteAction runs only after the opening animation finishes.
                                if (offsetX.value >= containerWidth * 0.6f) {
                                    offsetX.animateTo(containerWidth)
                                    onDeleteAction()
                                } else {
                                    offsetX.animateTo(0f)
                                }
                            }
                        },
                        onHorizontalDrag = { _, dragAmount ->
                            scope.launch {
                                // A leftward drag has a negative dragAmount, so negating it grows
                                // the offset. For example, offset 150 with a drag of -80 gives
                                // 230, which is clamped to 200.
                                val newOffset = offsetX.value + -dragAmount
                                offsetX.snapTo(newOffset.coerceIn(0f, containerWidth))
                            }
                        }
                    )
                }
        ) {
            content()
        }
    }
}
