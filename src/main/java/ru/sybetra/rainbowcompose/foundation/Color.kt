/*
 * Provides the color theme layer: a composition local holding the current RainbowColors, light and
 * dark palette builders, a mapping onto a Material 3 ColorScheme, and HSL helpers for deriving
 * colors. Both palette builders fill every RainbowColors slot from named parameters with defaults,
 * so a caller overrides only the slots it needs. mdColors reads an already built palette, so a
 * palette must be built before the Material scheme. convertByHSL goes through toHSL, which
 * quantizes the channels and hands them to rgbToHls before Color.hsl rebuilds the result.
 */
package ru.sybetra.rainbowcompose.foundation

import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.graphics.Color
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * There is no default palette, so reading this outside a provider throws at composition time.
 */
val LocalRainbowColors = compositionLocalOf<RainbowColors> {
    error("No RainbowColorPalette provided")
}

/**
 * Only primary, secondary, onSecondary, background, onBackground, surface and onSurface take
 * distinct palette colors; every other Material slot receives fillPrimary.
 */
fun mdColors(rainbowColors: RainbowColors): ColorScheme = ColorScheme(
    primary = rainbowColors.bgPrimary,
    onPrimary = rainbowColors.fillPrimary,
    primaryContainer = rainbowColors.fillPrimary,
    onPrimaryContainer = rainbowColors.fillPrimary,
    inversePrimary = rainbowColors.fillPrimary,
    secondary = rainbowColors.productAccent,
    onSecondary = rainbowColors.fillSecondary,
    secondaryContainer = rainbowColors.fillPrimary,
    onSecondaryContainer = rainbowColors.fillPrimary,
    tertiary = rainbowColors.fillPrimary,
    onTertiary = rainbowColors.fillPrimary,
    tertiaryContainer = rainbowColors.fillPrimary,
    onTertiaryContainer = rainbowColors.fillPrimary,
    background = rainbowColors.bgPrimary,
    onBackground = rainbowColors.bgSecondary,
    surface = rainbowColors.surface,
    onSurface = rainbowColors.surfaceHigh,
    surfaceVariant = rainbowColors.fillPrimary,
    onSurfaceVariant = rainbowColors.fillPrimary,
    surfaceTint = rainbowColors.fillPrimary,
    inverseSurface = rainbowColors.fillPrimary,
    inverseOnSurface = rainbowColors.fillPrimary,
    error = rainbowColors.fillPrimary,
    onError = rainbowColors.fillPrimary,
    errorContainer = rainbowColors.fillPrimary,
    onErrorContainer = rainbowColors.fillPrimary,
    outline = rainbowColors.fillPrimary,
    outlineVariant = rainbowColors.fillPrimary,
    scrim = rainbowColors.fillPrimary,
    surfaceBright = rainbowColors.fillPrimary,
    surfaceContainer = rainbowColors.fillPrimary,
    surfaceContainerHigh = rainbowColors.fillPrimary,
    surfaceContainerHighest = rainbowColors.fillPrimary,
    surfaceContainerLow = rainbowColors.fillPrimary,
    surfaceContainerLowest = rainbowColors.fillPrimary,
    surfaceDim = rainbowColors.fillPrimary
)

/**
 * Each argument replaces one slot, and every omitted one falls back to the light default, such as
 * the accent Color(255, 119, 51).
 */
fun getDefaultRainbowLightColorPalette(
    productAccent: Color = Color(255, 119, 51),

    bgPrimary: Color = RainbowPalette.white,
    bgSecondary: Color = RainbowPalette.grey10,

    surface: Color = RainbowPalette.white,
    surfaceHigh: Color = RainbowPalette.grey20,
    surfaceHigher: Color = RainbowPalette.grey30,
    surfaceInverse: Color = RainbowPalette.grey93,

    textPrimary: Color = RainbowPalette.black,
    textSecondary: Color = RainbowPalette.greyOpacity95,
    textTertiary: Color = RainbowPalette.greyOpacity73,

    whiteInverse: Color = RainbowPalette.white,
    blackInverse: Color = RainbowPalette.black,

    fillPrimary: Color = RainbowPalette.greyOpacity10,
    fillSecondary: Color = RainbowPalette.greyOpacity15,
    fillTertiary: Color = RainbowPalette.greyOpacity20,

    red: Color = Color(238, 80, 90),
    orange: Color = Color(248, 133, 69),
    green: Color = Color(24, 179, 141),
    blue: Color = Color(0, 148, 255),
    black: Color = Color(0, 0, 0),
    grey: Color = Color(142, 142, 147),
    grey2: Color = Color(174, 174, 178),
    grey3: Color = Color(199, 199, 204),
    grey4: Color = Color(209, 209, 214),
    grey5: Color = Color(229, 229, 234),
    grey6: Color = Color(242, 242, 247),
    white: Color = Color(255, 255, 255),

    separatorPrimary: Color = RainbowPalette.greyOpacity85,
    separatorSecondary: Color = RainbowPalette.greyOpacity74,
    transparent: Color = Color(0, 0, 0, 0),
) = RainbowColors(
    productAccent = productAccent,

    bgPrimary = bgPrimary,
    bgSecondary = bgSecondary,

    surface = surface,
    surfaceHigh = surfaceHigh,
    surfaceHigher = surfaceHigher,
    surfaceInverse = surfaceInverse,

    textPrimary = textPrimary,
    textSecondary = textSecondary,
    textTertiary = textTertiary,

    whiteInverse = whiteInverse,
    blackInverse = blackInverse,

    fillPrimary = fillPrimary,
    fillSecondary = fillSecondary,
    fillTertiary = fillTertiary,

    red = red,
    orange = orange,
    green = green,
    blue = blue,
    black = black,
    grey = grey,
    grey2 = grey2,
    grey3 = grey3,
    grey4 = grey4,
    grey5 = grey5,
    grey6 = grey6,
    white = white,

    separatorPrimary = separatorPrimary,
    separatorSecondary = separatorSecondary,
    transparent = transparent
)

/**
 * The parameter names and order match the light builder, so the same named overrides work for
 * either theme.
 */
fun getDefaultRainbowDarkColorPalette(
    productAccent: Color = Color(255, 129, 66),

    bgPrimary: Color = RainbowPalette.grey97,
    bgSecondary: Color = RainbowPalette.grey97,

    surface: Color = RainbowPalette.grey94,
    surfaceHigh: Color = RainbowPalette.grey93,
    surfaceHigher: Color = RainbowPalette.grey92,
    surfaceInverse: Color = RainbowPalette.grey20,

    textPrimary: Color = RainbowPalette.white,
    textSecondary: Color = RainbowPalette.greyOpacity6,
    textTertiary: Color = RainbowPalette.greyOpacity4,

    whiteInverse: Color = RainbowPalette.black,
    blackInverse: Color = RainbowPalette.white,

    fillPrimary: Color = RainbowPalette.greyOpacity40,
    fillSecondary: Color = RainbowPalette.greyOpacity30,
    fillTertiary: Color = RainbowPalette.greyOpacity25,

    red: Color = Color(242, 124, 131),
    orange: Color = Color(250, 163, 115),
    green: Color = Color(82, 197, 169),
    blue: Color = Color(10, 152, 255),
    black: Color = Color(0, 0, 0),
    grey: Color = Color(142, 142, 147),
    grey2: Color = Color(99, 99, 102),
    grey3: Color = Color(72, 72, 74),
    grey4: Color = Color(60, 58, 60),
    grey5: Color = Color(46, 44, 46),
    grey6: Color = Color(30, 28, 30),
    white: Color = Color(255, 255, 255),

    separatorPrimary: Color = RainbowPalette.greyOpacity05,
    separatorSecondary: Color = RainbowPalette.greyOpacity90,
    transparent: Color = Color(0, 0, 0, 0),
) = RainbowColors(
    productAccent = productAccent,

    bgPrimary = bgPrimary,
    bgSecondary = bgSecondary,

    surface = surface,
    surfaceHigh = surfaceHigh,
    surfaceHigher = surfaceHigher,
    surfaceInverse = surfaceInverse,

    textPrimary = textPrimary,
    textSecondary = textSecondary,
    textTertiary = textTertiary,

    whiteInverse = whiteInverse,
    blackInverse = blackInverse,

    fillPrimary = fillPrimary,
    fillSecondary = fillSecondary,
    fillTertiary = fillTertiary,

    red = red,
    orange = orange,
    green = green,
    blue = blue,
    black = black,
    grey = grey,
    grey2 = grey2,
    grey3 = grey3,
    grey4 = grey4,
    grey5 = grey5,
    grey6 = grey6,
    white = white,

    separatorPrimary = separatorPrimary,
    separatorSecondary = separatorSecondary,
    transparent = transparent
)

/**
 * Each lambda gets one HSL component and returns its replacement, with identity as the default.
 * The alpha lambda is fed 1F rather than this color's own alpha, so the default output is fully
 * opaque.
 */
fun Color.convertByHSL(
    hTransform: (Float) -> Float = { it },
    sTransform: (Float) -> Float = { it },
    lTransform: (Float) -> Float = { it },
    aTransform: (Float) -> Float = { it }
): Color {
    val (h, s, l) = this.toHSL()

    return Color.hsl(
        hue = hTransform(h),
        saturation = sTransform(s),
        lightness = lTransform(l),
        alpha = aTransform(1F)
    )
}

/**
 * Each channel is scaled to 0..255 and truncated, so red 0.5 becomes 127. Alpha is not read.
 */
fun Color.toHSL(): HSLColor {
    val hsl = floatArrayOf(0F, 0F, 0F)

    val r = (this.red * 255).toInt()
    val g = (this.green * 255).toInt()
    val b = (this.blue * 255).toInt()

    rgbToHls(r, g, b, hsl)

    return HSLColor(
        h = hsl[0],
        s = hsl[1],
        l = hsl[2],
    )
}

/**
 * Writes hue in degrees into outHsl[0], and saturation and lightness in 0..1 into outHsl[1] and
 * outHsl[2]. For (255, 128, 0), max is 1, min is 0 and l is 0.5. Hue is (0.502 − 0) / 1 × 60 ≈
 * 30.1, and s is 1 / (1 − |0|) = 1.
 */
private fun rgbToHls(r: Int, g: Int, b: Int, outHsl: FloatArray) {
    val fr = r / 255F
    val fg = g / 255F
    val fb = b / 255F

    val maxComp: Float = max(fr, max(fg, fb))
    val minComp: Float = min(fr, min(fg, fb))
    val deltaMaxComp: Float = maxComp - minComp

    var h = 0F
    var s = 0F
    val l = (minComp + maxComp) / 2F

    // In a grey, delta is 0. For white or black, the saturation denominator would also be 0, so
    // this branch skips both formulas.
    if (maxComp == minComp) {
        h = 0F
        s = 0F
    } else {
        // The match is by equality with maxComp, so when channels tie for the maximum, red wins
        // over green and green over blue.
        h = when (maxComp) {
            fr -> ((fg - fb) / deltaMaxComp) % 6F
            fg -> 2F + (fb - fr) / deltaMaxComp
            else -> 4F + (fr - fg) / deltaMaxComp
        }

        // In this branch delta is positive, so l lies strictly between 0 and 1 and the denominator
        // is above zero.
        s = deltaMaxComp / (1F - abs(2F * l - 1F))
    }

    // Turns the sector into degrees and wraps negatives. For (255, 0, 128) the sector is −0.502,
    // giving −30.1°, which becomes 329.9°.
    h *= 60F
    h %= 360F
    if (h < 0) h += 360F

    // The clamps absorb float drift past the ends of each range.
    outHsl[0] = constrain(h, 0F, 360F)
    outHsl[1] = constrain(s, 0F, 1F)
    outHsl[2] = constrain(l, 0F, 1F)
}

/**
 * Returns low for values below the range, high for values above it, and amount unchanged
 * otherwise.
 */
private fun constrain(amount: Float, low: Float, high: Float): Float {
    return if (amount < low) low else if (amount > high) high else amount
}
