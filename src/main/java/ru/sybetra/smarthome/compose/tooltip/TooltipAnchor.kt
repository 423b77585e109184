/*
 * Modifiers that report an element's window-space bounds to a TooltipRequester. tooltipAnchor
 * pushes the full bounds through updateAnchor on every global positioning and also installs a
 * provider that re-reads live bounds on demand. tooltipContainerAnchor reports a zero-height line
 * along one edge of a container instead. tooltipVisibleBounds forwards bounds as the visible
 * region. Leaving composition or switching to another requester clears the anchor.
 */
package ru.sybetra.smarthome.compose.tooltip

import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned

/** Верхняя/нижняя границы якорного элемента. */
data class TooltipAnchor(val top: Int, val bottom: Int)

fun Modifier.tooltipAnchor(
    requester: TooltipRequester,
): Modifier = composed {
    // Keeps the latest coordinates so the provider below can recompute bounds lazily, after the
    // layout may have moved since the last callback.
    val coordinatesRef = remember { mutableStateOf<LayoutCoordinates?>(null) }

    // Reassigned after every successful recomposition, so the provider always reads this node's
    // current coordinates for the current requester.
    SideEffect {
        requester.anchorBoundsProvider = {
            coordinatesRef.value
                ?.takeIf { it.isAttached }
                ?.boundsInWindow()
                ?.let {
                    TooltipAnchorRect(
                        left = it.left,
                        top = it.top,
                        right = it.right,
                        bottom = it.bottom,
                    )
                }
        }
    }

    DisposableEffect(requester) {
        // Nulling the provider as well stops the requester from reading coordinates of a node that
        // has left the composition.
        onDispose {
            requester.clearAnchor()
            requester.anchorBoundsProvider = null
        }
    }

    onGloballyPositioned { coordinates ->
        coordinatesRef.value = coordinates
        val bounds = coordinates.boundsInWindow()
        requester.updateAnchor(
            TooltipAnchorRect(
                left = bounds.left,
                top = bounds.top,
                right = bounds.right,
                bottom = bounds.bottom,
            )
        )
    }
}

fun Modifier.tooltipVisibleBounds(
    requester: TooltipRequester,
): Modifier = onGloballyPositioned { coordinates ->
    val bounds = coordinates.boundsInWindow()
    requester.updateVisibleRect(
        TooltipVisibleRect(
            left = bounds.left,
            top = bounds.top,
            right = bounds.right,
            bottom = bounds.bottom,
        )
    )
}

fun Modifier.tooltipContainerAnchor(
    requester: TooltipRequester,
    edge: TooltipContainerAnchorEdge,
): Modifier = composed {
    DisposableEffect(requester) {
        onDispose {
            requester.clearAnchor()
        }
    }

    this.onGloballyPositioned { coordinates ->
            val bounds = coordinates.boundsInWindow()
            // For example, with bounds top 100 and bottom 140, TOP gives top = bottom = 100, a
            // zero-height line spanning the container's full width.
            val anchorRect = when (edge) {
                TooltipContainerAnchorEdge.TOP -> TooltipAnchorRect(
                    left = bounds.left,
                    top = bounds.top,
                    right = bounds.right,
                    bottom = bounds.top,
                )

                TooltipContainerAnchorEdge.BOTTOM -> TooltipAnchorRect(
                    left = bounds.left,
                    top = bounds.bottom,
                    right = bounds.right,
                    bottom = bounds.bottom,
                )
            }
            requester.updateAnchor(anchorRect)
        }
}