package ru.sybetra.rainbowcompose.foundation

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/** Colour roles of the design system; getDefaultRainbowLight/DarkColorPalette fill them. */
@Immutable
data class RainbowColors(
    val productAccent: Color,

    val bgPrimary: Color,
    val bgSecondary: Color,

    val surface: Color,
    val surfaceHigh: Color,
    val surfaceHigher: Color,
    val surfaceInverse: Color,

    val textPrimary: Color,
    val textSecondary: Color,
    val textTertiary: Color,

    val whiteInverse: Color,
    val blackInverse: Color,

    val fillPrimary: Color,
    val fillSecondary: Color,
    val fillTertiary: Color,

    val red: Color,
    val orange: Color,
    val green: Color,
    val blue: Color,
    val black: Color,
    val grey: Color,
    val grey2: Color,
    val grey3: Color,
    val grey4: Color,
    val grey5: Color,
    val grey6: Color,
    val white: Color,

    val separatorPrimary: Color,
    val separatorSecondary: Color,
    val transparent: Color,

    val yellow: Color = Color(255, 196, 0),
    val cyan: Color = Color(50, 173, 230),
    val primaryMasked: Color = textPrimary.copy(alpha = 0.4f),
    val primarySubtle: Color = textPrimary.copy(alpha = 0.6f),
)
