/*
 * RainbowSurface: a Material3 Surface in the design system's surface colours, the backdrop of the
 * kit's previews. RainbowPreview marks such a preview, like PreviewPortraitLandscape.
 */
package ru.sybetra.rainbowcompose.components.surface

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ru.sybetra.rainbowcompose.foundation.RainbowTheme

annotation class RainbowPreview

@Composable
fun RainbowSurface(modifier: Modifier = Modifier, content: @Composable () -> Unit) = Surface(
    modifier = modifier,
    color = RainbowTheme.colors.surface,
    contentColor = RainbowTheme.colors.textPrimary,
    content = content,
)
