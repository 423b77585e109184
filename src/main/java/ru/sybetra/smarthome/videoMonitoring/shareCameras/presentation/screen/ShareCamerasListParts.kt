/*
 * Small building blocks of the share-cameras list: a prominent inset header, a secondary small
 * description line, and a 24 dp gap that closes a section.
 */
package ru.sybetra.smarthome.videoMonitoring.shareCameras.presentation.screen

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.sybetra.rainbowcompose.components.header.RainbowHeader
import ru.sybetra.rainbowcompose.components.header.RainbowHeaderStyle
import ru.sybetra.rainbowcompose.components.header.RainbowHeaderWidth
import ru.sybetra.rainbowcompose.foundation.RainbowTheme

/** Section title of the share-cameras list. */
@Composable
internal fun rainbowHeaderLarge(text: String) {
    // Spans the full list width, and the INSET width style sets the header's own margins.
    RainbowHeader(
        modifier = Modifier.fillMaxWidth(),
        text = text,
        style = RainbowHeaderStyle.PROMINENT,
        width = RainbowHeaderWidth.INSET,
    )
}

/** Explanation line under a section title. */
@Composable
internal fun rainbowDescriptionStroke(text: String) {
    // Horizontal padding of 32 dp and bottom padding of 12 dp, with none on top, so the line sits
    // directly under the header above it.
    Text(
        text = text,
        modifier = Modifier.padding(horizontal = 32.dp).padding(bottom = 12.dp),
        style = RainbowTheme.typography.bodySmall,
        color = RainbowTheme.colors.textSecondary,
    )
}

/** Space that ends a section of the list. */
@Composable
internal fun rainbowDivider() {
    // Only vertical space, with nothing drawn.
    Spacer(modifier = Modifier.height(24.dp))
}
