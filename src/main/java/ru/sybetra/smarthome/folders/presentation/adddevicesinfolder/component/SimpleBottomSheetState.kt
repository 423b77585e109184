/*
 * Couples a bottom sheet's AnchoredDraggableState with its scrollable content and animates the
 * sheet between SimpleSheetValue anchors. While the sheet is not expanded, the nested scroll
 * connection gives vertical scrolls and flings to the sheet before the content. Once it is
 * expanded, the content scrolls first and only leftover downward movement moves the sheet.
 */
package ru.sybetra.smarthome.folders.presentation.adddevicesinfolder.component

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.animateTo
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity

/**
 * State of the SimpleBottomSheet composable.
 *
 * @param draggableState The state of the [Modifier.anchoredDraggable].
 */
@OptIn(ExperimentalFoundationApi::class)
class SimpleBottomSheetState internal constructor(
    internal val draggableState: AnchoredDraggableState<SimpleSheetValue>,
) {
    /**
     * Nested scroll connection that moves the bottom sheet with the vertical
     * scroll and fling of its content while the sheet is not expanded.
     */
    val nestedScrollConnection: NestedScrollConnection =
            object : NestedScrollConnection {
                override fun onPreScroll(
                    available: Offset,
                    source: NestedScrollSource
                ): Offset {
                    // Horizontal-only scrolls and an expanded sheet pass through untouched, so the
                    // content gets the whole delta.
                    return if (isExpanded || available.y == 0f) {
                        Offset.Zero
                    } else {
                        val delta = available.y
                        // The amount the sheet consumed is reported back, so the content receives
                        // only the rest, such as once the sheet reaches an anchor bound.
                        Offset(0f, draggableState.dispatchRawDelta(delta))
                    }
                }

                override suspend fun onPreFling(available: Velocity): Velocity {
                    return if (isExpanded) {
                        Velocity.Zero
                    } else {
                        // Settling animates the sheet to an anchor chosen from its current offset
                        // and this velocity.
                        draggableState.settle(available.y)
                        // Returning the full velocity leaves no fling for the content while the
                        // sheet moves.
                        available
                    }
                }

                override fun onPostScroll(
                    consumed: Offset,
                    available: Offset,
                    source: NestedScrollSource
                ): Offset {
                    // There is no isExpanded check here: when the content can scroll no further, a
                    // remaining downward drag of 30 px moves the sheet down, even from Expanded.
                    return if (available.y > 0f) {
                        Offset(0f, draggableState.dispatchRawDelta(available.y))
                    } else {
                        Offset.Zero
                    }
                }

                override suspend fun onPostFling(
                    consumed: Velocity,
                    available: Velocity
                ): Velocity {
                    // A leftover downward fling settles the sheet, and upward leftovers are left
                    // for other parents.
                    return if (available.y > 0) {
                        draggableState.settle(available.y)
                        available
                    } else {
                        Velocity.Zero
                    }
                }
            }

    /**
     * Whether the bottom sheet is expanded.
     */
    val isExpanded: Boolean
        get() = draggableState.currentValue == SimpleSheetValue.Expanded

    /**
     * A NaN offset is reported as Float.MAX_VALUE, so callers comparing it get the largest value
     * instead of NaN, whose comparisons are always false.
     */
    val offsetPx: Float
        get() = draggableState.offset.takeUnless { it.isNaN() } ?: Float.MAX_VALUE

    /**
     * Expand the bottom sheet.
     */
    suspend fun expand() {
        draggableState.animateTo(SimpleSheetValue.Expanded)
    }

    /**
     * Half-expand the bottom sheet, if it has a half-expanded anchor.
     */
    suspend fun halfExpand() {
        // positionOf gives NaN when the anchors lack HalfExpanded, and then this call does
        // nothing.
        if (!draggableState.anchors.positionOf(SimpleSheetValue.HalfExpanded).isNaN()) {
            draggableState.animateTo(SimpleSheetValue.HalfExpanded)
        }
    }

    /**
     * Collapse the bottom sheet.
     */
    suspend fun collapse() {
        draggableState.animateTo(SimpleSheetValue.Collapsed)
    }
}
