/*
 * Draws a small red badge that shows a count, or a bare dot when there is nothing to count. The
 * count picks the size first, then the same shape, color and centering are applied for every case.
 */
package ru.sybetra.smarthome.compose.badge

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.compose.SmarthomeTheme

@Composable
fun Badge(count: Int, modifier: Modifier = Modifier) {
    val (size, shape) = when {
        // Zero and negative counts both get a 6dp dot with no number.
        count <= 0 -> Modifier.size(6.dp) to CircleShape
        count in 1..9 -> Modifier.size(16.dp) to CircleShape
        else -> Modifier.defaultMinSize(16.dp, 16.dp) to CircleShape
    }
    Box(
        modifier = modifier
            .then(size)
            .clip(shape)
            .background(RainbowTheme.colors.red),
        contentAlignment = Alignment.Center
    ) {
        // This matches the dot case above, since only positive counts produce text.
        if (count > 0) {
            Text(
                text = count.toString(),
                color = RainbowTheme.colors.whiteInverse,
                style = RainbowTheme.typography.labelSmall,
                modifier = Modifier
                    .padding(horizontal = 4.dp)
            )
        }
    }
}

// Shows the badge inside the app theme
@Composable
private fun BadgePreview() {
    SmarthomeTheme {
        Badge(count = 1)
    }
}
