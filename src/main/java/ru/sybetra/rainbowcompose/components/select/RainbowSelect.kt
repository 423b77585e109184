/*
 * Draws a 24 dp round selection mark whose sizes come from the box's measured maxWidth. When
 * selected, a draw modifier paints a filled circle in selectedColor behind a white check icon.
 * Otherwise a Canvas strokes a 2 dp ring in unselectedColor. Both branches reach the same outer
 * radius, so switching state keeps the mark the same size.
 */
package ru.sybetra.rainbowcompose.components.select

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp

import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.rainbowcompose.icons.RainbowIcons
import ru.sybetra.rainbowcompose.icons.rainbowicons.MOutlineCheckSmall

/**
 * Кастомный checkbox
 * @param selected является ли объект выбранным
 * @param modifier модификатор, который применяется к [RainbowSelect]
 * @param selectedColor цвет выбранного элемента
 * @param unselectedColor цвет не выбранного элемента
 */
@Composable
fun RainbowSelect(
    selected: Boolean,
    modifier: Modifier = Modifier,
    selectedColor: Color = RainbowTheme.colors.productAccent,
    unselectedColor: Color = RainbowTheme.colors.grey2
) {
    // Read during composition so the ring width is already in pixels when the Canvas block runs.
    val density = LocalDensity.current
    BoxWithConstraints(
        modifier = modifier.size(24.dp),
        contentAlignment = Alignment.Center
    ) {
        if (selected) {
            Icon(
                imageVector = RainbowIcons.MOutlineCheckSmall,
                contentDescription = null,
                tint = RainbowTheme.colors.white,
                modifier = Modifier
                    .matchParentSize()
                    .drawWithContent {
                        // At 24 dp the inset is about 2 dp, so the filled circle's radius is 12 −
                        // 2 = 10 dp.
                        val radius = maxWidth.toPx() * 0.08335f
                        drawCircle(
                            color = selectedColor,
                            radius = maxWidth.toPx() / 2 - radius
                        )
                        // Called after drawCircle so the check icon lies over the circle; dropping
                        // this call would hide the icon.
                        drawContent()
                    }
            )
        } else {
            val strokeWidth = with(density) { 2.dp.toPx() }
            Canvas(modifier = Modifier.matchParentSize()) {
                // At 24 dp this is about 20 dp; halving it and subtracting half the 2 dp stroke
                // gives 9 dp, and the centred stroke reaches out to 10 dp, matching the selected
                // circle.
                val radius = maxWidth.toPx() * 0.8333f
                drawCircle(
                    color = unselectedColor,
                    radius = radius / 2 - strokeWidth / 2,
                    style = Stroke(width = strokeWidth)
                )
            }
        }
    }
}

@Composable
private fun RainbowSelectPreview() {
    // Wrapped in RainbowTheme because the default colours read RainbowTheme.colors.
    RainbowTheme {
        RainbowSelect(
            selected = true
        )
    }
}
