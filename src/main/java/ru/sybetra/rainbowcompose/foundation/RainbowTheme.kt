package ru.sybetra.rainbowcompose.foundation

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Shapes
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Shape

/** Entry point of the design system: colours, typography and sizes of the current theme. */
object RainbowTheme {
    val colors: RainbowColors
        @Composable
        @ReadOnlyComposable
        get() = LocalRainbowColors.current

    val typography: Typography
        @Composable
        @ReadOnlyComposable
        get() = MaterialTheme.typography

    val size: Size
        get() = Size

    val shapes: RainbowShapes
        @Composable
        @ReadOnlyComposable
        get() = RainbowShapes(MaterialTheme.shapes)
}

/** The Material shapes plus the design system's named ones (rShapeS: small corners; `.shape` to clip with). */
class RainbowShapes(material: Shapes) {
    val large = material.large
    val rShapeS = RainbowShape(material.small)
}

class RainbowShape(val shape: Shape)

/** Provides the light or dark palette and the Material theme built from it. */
@Composable
fun RainbowTheme(
    lightColors: RainbowColors = getDefaultRainbowLightColorPalette(),
    darkColors: RainbowColors = getDefaultRainbowDarkColorPalette(),
    darkTheme: Boolean = isSystemInDarkTheme(),
    isDark: Boolean? = null,
    /** The intercom call screen, shown over the intercom's video, always takes the dark palette. */
    isInIntercomContext: Boolean = false,
    content: @Composable () -> Unit
) {
    val colors = if (isInIntercomContext || (isDark ?: darkTheme)) darkColors else lightColors
    CompositionLocalProvider(LocalRainbowColors provides colors) {
        MaterialTheme(colorScheme = mdColors(colors), content = content)
    }
}
