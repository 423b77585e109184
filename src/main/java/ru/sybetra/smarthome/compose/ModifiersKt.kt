/*
 * Shifts a composable sideways, animating to the configured offsetX while the controller is
 * shaking and back to zero otherwise.
 */
package ru.sybetra.smarthome.compose

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt
import ru.sybetra.smarthome.compose.animations.ShakeController

@Composable
fun Modifier.shakeable(shaker: ShakeController): Modifier {
    val offsetX by animateFloatAsState(
        targetValue = if (shaker.isShaking) shaker.config.offsetX else 0f,
        animationSpec = shaker.config.animationSpec,
        label = "Shaking animation",
    )

    // The lambda offset reads offsetX in the layout phase, so animation frames skip recomposition;
    // values are rounded to whole pixels, e.g. 7.6 becomes 8.
    return offset { IntOffset(x = offsetX.roundToInt(), y = 0) }
}
