/*
 * Stacks its children vertically like chat message bubbles, in a custom layout. Each child is
 * measured, placed below the previous one with a fixed gap, aligned horizontally within the widest
 * child's width and clipped to the small inner corner radius. The whole group is then clipped to
 * the larger outer radius. The measure policy is remembered and rebuilt only when one of the
 * values it captures changes. Two previews show fixed-size children and full-width children in a
 * scrolling column.
 */
package ru.sybetra.rainbowcompose.components.bubble

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import ru.sybetra.rainbowcompose.foundation.RainbowTheme

/**
 * Компонент, отображающий дочерние элементы в виде сообщений мессенджера.
 *
 * @param horizontalAlignment - выравнивание дочерних элементов по горизонтали, по умолчанию [Alignment.Start]
 * @param cornerRadius - радиус скругления крайних углов
 * @param cornerRadiusInnerItems - радиус скругления углов примыкающих друг к другу элементов
 * @param spacing - расстояние между дочерними элементами
 */

@Composable
fun RainbowBubble(
    modifier: Modifier = Modifier,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    cornerRadius: Dp = 16.dp,
    cornerRadiusInnerItems: Dp = 4.dp,
    spacing: Dp = 2.dp,
    content: @Composable () -> Unit
) {
    // Spacing is rounded to whole pixels once, so the measure and place code can use integer
    // layout units.
    val dividerPx = with(LocalDensity.current) { spacing.roundToPx() }
    val layoutDirection = LocalLayoutDirection.current
    // The keys are exactly the values the lambda captures, so the policy is rebuilt whenever the
    // spacing, alignment, direction or inner radius changes.
    val measurePolicy = remember(dividerPx, horizontalAlignment, layoutDirection, cornerRadiusInnerItems) {
        MeasurePolicy { measurables, constraints ->
            val childConstraints = constraints.copy(minWidth = 0)
            var maxChildWidth = 0
            var dy = 0
            val placeables = measurables.map { measurable ->
                measurable.measure(childConstraints)
                    .also { placeable ->
                        maxChildWidth = maxOf(maxChildWidth, placeable.width)
                        dy += placeable.height
                    }
            }
            // Gaps go only between children. For example, three children 40px high with a 5px gap
            // give 120 + 2 * 5 = 130, and with no children the height is 0.
            val height = dy + maxOf(0, (placeables.size - 1)) * dividerPx
            // The reported size is capped by the constraints, but children are still placed at
            // their full offsets beyond that size.
            val width = minOf(maxChildWidth, constraints.maxWidth)
            var y = 0
            layout(
                width = width,
                height = minOf(height, constraints.maxHeight)
            ) {
                // Each child is offset within the widest child's width. For example, with End
                // alignment in a left-to-right layout, a 120px child next to a 200px one gets x =
                // 80.
                placeables.forEach { placeable ->
                    placeable.placeWithLayer(
                        x = horizontalAlignment.align(
                            size = placeable.width,
                            space = maxChildWidth,
                            layoutDirection = layoutDirection
                        ),
                        y = y,
                        layerBlock = {
                            clip = true
                            shape = RoundedCornerShape(cornerRadiusInnerItems)
                        }
                    )
                    // Advancing by the child's height plus the gap keeps placement consistent with
                    // the height computed above.
                    y += (placeable.height + dividerPx)
                }
            }
        }
    }
    // The outer clip rounds only the group's outer corners, so the first and last children get the
    // larger radius there.
    Layout(
        modifier = modifier.clip(RoundedCornerShape(cornerRadius)),
        content = content,
        measurePolicy = measurePolicy
    )
}

@Preview
@Composable
private fun RainbowBubblePreview() {
    RainbowTheme {
        RainbowBubble {
            repeat(3) {
                Box(
                    modifier = Modifier
                        .size(width = 120.dp, height = 40.dp)
                        .background(Color.LightGray)
                )
            }
        }
    }
}

@Preview
@Composable
private fun RainbowBubbleStretchedScrollPreview() {
    RainbowTheme {
        Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
            RainbowBubble(modifier = Modifier.fillMaxWidth()) {
                repeat(20) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(40.dp)
                            .background(Color.LightGray)
                    )
                }
            }
        }
    }
}
