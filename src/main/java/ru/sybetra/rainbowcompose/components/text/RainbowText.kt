/*
 * Wraps Material3 Text so that style and colour default to the current theme's bodyLarge and
 * textPrimary.
 */
package ru.sybetra.rainbowcompose.components.text

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import ru.sybetra.rainbowcompose.foundation.RainbowTheme

/** Text in the theme's primary text colour. */
@Composable
fun RainbowText(
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle = RainbowTheme.typography.bodyLarge,
    color: Color = RainbowTheme.colors.textPrimary,
) {
    // Under Text's rules, a specified color here wins over any colour set inside style.
    Text(text = text, modifier = modifier, style = style, color = color)
}
