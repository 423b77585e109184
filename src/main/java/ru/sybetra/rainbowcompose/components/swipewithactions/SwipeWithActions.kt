/*
 * Lays a right-aligned row of actions under a content surface and lets a horizontal drag slide the
 * surface left to uncover them. The measured width of the action row sets both how far the surface
 * can slide and where it rests when fully open. One Animatable holds the shift in pixels. Drags
 * move it at once. Releasing settles it open or closed around the halfway point and then fires the
 * matching callback. Changes to isRevealed or to the row width animate it to match.
 */
package ru.sybetra.rainbowcompose.components.swipewithactions

import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.layout.Arrangement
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
import kotlinx.coroutines.launch
import kotlin.math.roundToInt
import kotlin.ranges.coerceIn

/**
 * Свайп влево на [content] показывает скрытые действия, которые выровнены вправо
 * (аналог [androidx.compose.foundation.layout.Arrangement.End]) и расположены в одну строку [Row].
 * Ширина скрытых действий определяет то, на сколько отзывается группа [actions]
 * @param [isRevealed] Состояние свайпа действий (скрыт/видим)
 * @param [actions] Действия, которые появляются при свайпе
 * @param [modifier] [Modifier] внешнего контейнера, в котором лежат действия [actions] и [content]
 * @param [onExpanded] Событие, которое выстреливает, когда действия стали видны
 * @param [onCollapsed] Событие, которое выстреливает, когда действия стали невидны
 *
 * Example usage:
 *
 *  SwipeableItemWithActions(
 *      isRevealed = isRevealed,
 *      actions = {
 *          TextButton(
 *              onClick = { doSomething() },
 *          ) {
 *              Text("Do something")
 *          }
 *      },
 *      onExpanded = { isRevealed = true },
 *      onCollapsed = { isRevealed = false }
 *  ) {
 *      Text("Some item content", Modifier.background(Color.White).height(56.dp))
 *  }
 */
@Composable
fun SwipeableItemWithActions(
    isRevealed: Boolean,
    actions: @Composable RowScope.() -> Unit,
    modifier: Modifier = Modifier,
    onExpanded: () -> Unit = {},
    onCollapsed: () -> Unit = {},
    content: @Composable () -> Unit,
) {
    // Width of the action row in pixels, 0 until the first measurement.
    var contextMenuWidth by remember { mutableFloatStateOf(0f) }
    // How far the surface is shifted left in pixels. 0 means closed and contextMenuWidth means
    // fully open.
    val offset = remember { androidx.compose.animation.core.Animatable(0f) }
    val scope = rememberCoroutineScope()

    // Keyed on the width as well, so it reruns once the row is measured. With isRevealed true, it
    // first animates to 0 and then opens to the real width.
    LaunchedEffect(isRevealed, contextMenuWidth) {
        if (!isRevealed) offset.animateTo(0f) else offset.animateTo(contextMenuWidth)
    }

    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min),
    ) {
        // Declared before the Surface, so the Surface draws on top and hides the row until it
        // slides away.
        Row(
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .onSizeChanged {
                    contextMenuWidth = it.width.toFloat()
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
            content = actions,
        )
        Surface(
            modifier = Modifier
                .fillMaxSize()
                .offset {
                    // Read inside the placement lambda, so each animation frame moves the surface
                    // without recomposing. The value is negated so that a positive offset shifts
                    // the content left.
                    IntOffset(
                        x = -offset.value.roundToInt(),
                        y = 0,
                    )
                }
                .pointerInput(contextMenuWidth) {
                    // Keyed on the width, so the detector restarts after measurement and its
                    // handlers use the current width as the bound.
                    detectHorizontalDragGestures(
                        onDragEnd = {
                            if (offset.value >= contextMenuWidth / 2) {
                                // With a 200 px row, releasing at offset 100 opens fully and
                                // releasing at 99 closes. The callback runs only after the
                                // animation ends. A new drag cancels the animation through snapTo,
                                // and then the callback is skipped.
                                scope.launch {
                                    offset.animateTo(contextMenuWidth)
                                    onExpanded()
                                }
                            } else {
                                scope.launch {
                                    offset.animateTo(0f)
                                    onCollapsed()
                                }
                            }
                        },
                        onHorizontalDrag = { _, dragAmount ->
                            scope.launch {
                                // dragAmount is positive for rightward drags, so subtracting it
                                // makes a leftward drag open the row. For example, offset 50 with
                                // dragAmount -30 gives 80, clamped to 0..contextMenuWidth.
                                offset.snapTo(
                                    targetValue = (offset.value - dragAmount).coerceIn(
                                        minimumValue = 0f,
                                        maximumValue = contextMenuWidth,
                                    ),
                                )
                            }
                        },
                    )
                },
            content = content,
        )
    }
}
