/*
 * Draws screen content with a draggable sheet laid over its bottom edge, which snaps between
 * Collapsed, an optional HalfExpanded and Expanded positions. The sheet's measured height flows
 * into a state variable, and an effect rebuilds the drag anchors from that height, the peek height
 * and the optional expanded height. The state from rememberSimpleBottomSheetState drives both the
 * sheet's vertical offset and its drag handling. It is also exposed to the sheet's content through
 * a composition local.
 */
package ru.sybetra.smarthome.folders.presentation.adddevicesinfolder.component

import androidx.compose.animation.core.spring
import androidx.compose.animation.rememberSplineBasedDecay
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.DraggableAnchors
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.anchoredDraggable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt
import kotlin.ranges.coerceAtLeast

/**
 * Reading this outside SimpleBottomSheetScaffold throws, because the scaffold is the only provider
 * shown.
 */
val LocalSimpleBottomSheetState = staticCompositionLocalOf<SimpleBottomSheetState> {
    error("SimpleBottomSheetState is not provided. Wrap content in SimpleBottomSheetScaffold.")
}

@Composable
fun SimpleBottomSheetScaffold(
    peekHeight: Dp,
    state: SimpleBottomSheetState,
    containerColor: Color,
    modifier: Modifier = Modifier,
    expandedHeight: Dp? = null,
    sheetContent: @Composable ColumnScope.() -> Unit = {},
    content: @Composable () -> Unit,
) {
    val density = LocalDensity.current
    val peekPx = with(density) { peekHeight.toPx() }
    val expandedPx = expandedHeight?.let { with(density) { it.toPx() } }
    // Stays null until the first measure pass, so no anchors are set before the sheet has a real
    // height.
    var sheetHeightPx by remember { mutableStateOf<Float?>(null) }

    Box(modifier = modifier.fillMaxSize()) {
        content()

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .onSizeChanged { sheetHeightPx = it.height.toFloat() }
                .offset { IntOffset(0, state.offsetPx.roundToInt()) }
                .anchoredDraggable(state.draggableState, Orientation.Vertical)
                .background(containerColor, RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)),
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Lets anything inside sheetContent read the same state, for example to drive it,
                // without passing it down as a parameter.
                CompositionLocalProvider(LocalSimpleBottomSheetState provides state) {
                    sheetContent()
                }
            }
        }
    }

    // Anchors are measured from the top of the sheet: Expanded at 0, Collapsed leaves only the peek visible.
    LaunchedEffect(sheetHeightPx, peekPx, expandedPx) {
        // Skips anchor setup until the sheet has been measured at least once.
        val h = sheetHeightPx ?: return@LaunchedEffect
        state.draggableState.updateAnchors(
            DraggableAnchors {
                SimpleSheetValue.Expanded at 0f
                if (expandedPx != null) {
                    // With height 800px and expanded height 500px the anchor sits at 300px. With
                    // an expanded height of 900px it is clamped to 0 and coincides with Expanded.
                    SimpleSheetValue.HalfExpanded at (h - expandedPx).coerceAtLeast(0f)
                }
                // With height 800px and peek 100px the sheet is pushed down 700px, leaving 100px
                // visible.
                SimpleSheetValue.Collapsed at h - peekPx
            },
        )
    }
}

@Composable
fun rememberSimpleBottomSheetState(): SimpleBottomSheetState {
    val decaySpec = rememberSplineBasedDecay<Float>()
    // Remembered so the drag position survives recomposition. A release past half the distance to
    // the next anchor, or a fling faster than the velocity threshold, moves the sheet to that
    // anchor.
    val draggableState = remember {
        AnchoredDraggableState(
            initialValue = SimpleSheetValue.Collapsed,
            positionalThreshold = { distance -> distance * 0.5f },
            velocityThreshold = { 1000f },
            snapAnimationSpec = spring(),
            decayAnimationSpec = decaySpec,
        )
    }
    // Wraps the same remembered draggable state so callers and the scaffold share one instance.
    return remember { SimpleBottomSheetState(draggableState) }
}
