/*
 * Draws the inside of a Rainbow button from a loading flag, an optional icon painter and a label.
 * While loading, a progress indicator takes the place of everything else. Otherwise a vertically
 * centred row shows the icon, a gap and the label, each in contentColor.
 */
package ru.sybetra.rainbowcompose.components.button

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.Modifier
import ru.sybetra.rainbowcompose.components.progress.RainbowCircularProgressIndicator
import ru.sybetra.rainbowcompose.foundation.RainbowTheme

/**
 * Content shared by the Rainbow buttons: a progress indicator while loading, otherwise the optional
 * icon followed by the label, all in [contentColor].
 */
@Composable
internal fun RainbowButtonContent(
    text: String,
    painter: Painter?,
    isLoading: Boolean,
    contentColor: Color,
) {
    // The early return means neither icon nor text is composed during loading, so only the
    // indicator is laid out.
    if (isLoading) {
        RainbowCircularProgressIndicator(color = contentColor)
        return
    }
    Row(verticalAlignment = Alignment.CenterVertically) {
        if (painter != null) {
            Icon(
                painter = painter,
                contentDescription = null,
                tint = contentColor,
                modifier = Modifier.size(ButtonDefaults.IconSize),
            )
            // The spacer sits inside the null check, so a button without an icon has no leading
            // gap before its label.
            Spacer(Modifier.width(ButtonDefaults.IconSpacing))
        }
        // maxLines = 1 keeps a long label on one line instead of growing the button's height.
        Text(
            text = text,
            color = contentColor,
            style = RainbowTheme.typography.labelLarge,
            maxLines = 1,
        )
    }
}
