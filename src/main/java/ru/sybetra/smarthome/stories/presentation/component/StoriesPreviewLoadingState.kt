/*
 * Shows a horizontal row of circular placeholders where story previews appear while they load.
 * There is also a design-time preview wrapped in the app theme.
 */
package ru.sybetra.smarthome.stories.presentation.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ru.sybetra.smarthome.compose.SmarthomeTheme

/**
 * Компонент шимера для превью историй.
 */
@Composable
fun StoriesPreviewLoadingState() {
    // The 16 dp content padding insets the first and last items from the screen edges, and the
    // items are 8 dp apart.
    LazyRow(
        modifier = Modifier.fillMaxWidth(),
        contentPadding = PaddingValues(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // The count is a fixed five and does not depend on any data.
        items(5) {
            // Each placeholder is a 72 dp box clipped to a circle before shimmerLoadingAnimation
            // is applied with all its defaults.
            Box(
                Modifier
                    .size(72.dp)
                    .clip(CircleShape)
                    .shimmerLoadingAnimation(),
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun LoadingStatePreview() {
    SmarthomeTheme {
        StoriesPreviewLoadingState()
    }
}
