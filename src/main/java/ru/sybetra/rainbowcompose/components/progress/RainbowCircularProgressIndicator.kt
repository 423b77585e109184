package ru.sybetra.rainbowcompose.components.progress

import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ru.sybetra.rainbowcompose.foundation.RainbowTheme

/**
 * Both sizes are in dp. A 3 dp stroke on a 20 dp circle leaves a 14 dp inner gap.
 */
private const val CIRCULAR_SIZE = 20
private const val CIRCULAR_STROKE_WIDTH = 3

/**
 * Вращающийся элемент, который показывает прогресс загрузки.
 *
 * @param modifier modifier для настройки
 * @param color цвет прогресса
 * @param strokeWidth ширина элемента
 * @param strokeCap стиль окончания элемента
 */
@Composable
public fun RainbowCircularProgressIndicator(
    modifier: Modifier = Modifier,
    color: Color = RainbowTheme.colors.productAccent,
    strokeWidth: Dp = CIRCULAR_STROKE_WIDTH.dp,
    strokeCap: StrokeCap = ProgressIndicatorDefaults.CircularIndeterminateStrokeCap,
) {
    // The 20 dp size is always appended to the caller's modifier and is not a parameter. A size
    // set earlier in the caller's modifier constrains it.
    CircularProgressIndicator(
        modifier = modifier.size(CIRCULAR_SIZE.dp),
        color = color,
        strokeWidth = strokeWidth,
        strokeCap = strokeCap,
    )
}
