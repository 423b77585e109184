/*
 * Builds the app's Compose theme on top of RainbowTheme. SmarthomeTheme settles on one light and
 * one dark RainbowColors set and passes both, with the dark flag, to RainbowTheme. Its default
 * sets come from the two palette builders below, which accept role-like parameter names and
 * forward them to the Rainbow palette factories under different role names. Both builders default
 * the accent to getPrimaryColor, which reads colorPrimary from the current Android theme. They
 * must therefore run inside composition, with a LocalContext whose theme defines that attribute.
 */
package ru.sybetra.smarthome.compose

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import ru.sybetra.rainbowcompose.foundation.RainbowColors
import ru.sybetra.rainbowcompose.foundation.RainbowPalette
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.rainbowcompose.foundation.getDefaultRainbowDarkColorPalette
import ru.sybetra.rainbowcompose.foundation.getDefaultRainbowLightColorPalette
import ru.sybetra.smarthome.R

/**
 * Kotlin evaluates a default argument only when the caller omits that parameter. So the Smarthome
 * palettes are built whenever lightColors or darkColors is left out, even if colors, colorPalette
 * or palette is given and will win. For example, palette = p with darkColorPalette = d gives light
 * p and dark p, because the shared palette wins over darkColorPalette. Passing only
 * darkColorPalette = d keeps the default light set and uses d for dark.
 */
@Composable
fun SmarthomeTheme(
    lightColors: RainbowColors = getDefaultSmarthomeLightColorPalette(),
    darkColors: RainbowColors = getDefaultSmarthomeDarkColorPalette(),
    darkTheme: Boolean = isSystemInDarkTheme(),
    colors: RainbowColors? = null,
    colorPalette: RainbowColors? = null,
    palette: RainbowColors? = null,
    darkColorPalette: RainbowColors? = null,
    content: @Composable () -> Unit
) {
    // One palette passed as colors (colorPalette, palette) stands for both themes
    val colors = colors ?: colorPalette ?: palette
    // The light set comes from the shared palette if one was passed, and falls back to lightColors
    // otherwise.
    val lightColors = colors ?: lightColors
    // The dark set is checked in this order: shared palette, then darkColorPalette, then
    // darkColors. A non-null darkColorPalette therefore overrides an explicit darkColors argument.
    val darkColors = colors ?: darkColorPalette ?: darkColors
    // Both sets and the flag are passed by position, and content by name. Which set applies to the
    // UI is left to RainbowTheme.
    RainbowTheme(lightColors, darkColors, darkTheme, content = content)
}

// Resolves the colorPrimary attribute of the current context theme
@Composable
fun getPrimaryColor(): Color {
    // resolveAttribute fills this holder in place, so it starts empty and is read only after the
    // call.
    val primaryColorThemeAttr = android.util.TypedValue()
    // The third argument, true, tells the theme to follow attribute references, so resourceId
    // points at the final resource and not at an intermediate attribute.
    LocalContext.current.theme.resolveAttribute(R.attr.colorPrimary, primaryColorThemeAttr, true)
    // colorResource loads the color for that id in the current composition's configuration, so
    // qualified resources such as night variants take part.
    return colorResource(id = primaryColorThemeAttr.resourceId)
}

/**
 * Each parameter is forwarded to a differently named Rainbow role. For example, onPrimary feeds
 * surface, scrim feeds textSecondary, and textPrimary feeds black. So to change the Rainbow
 * textSecondary role a caller passes scrim, not textSecondary. The integer Color values are 0 to
 * 255 channels with alpha left at its opaque default, while transparent sets alpha to 0. All
 * defaults are fixed values except primary, which comes from the Android theme.
 */
@Composable
fun getDefaultSmarthomeLightColorPalette(
    primary: Color = getPrimaryColor(),
    background: Color = RainbowPalette.white,
    surface: Color = RainbowPalette.grey10,
    onPrimary: Color = RainbowPalette.white,
    outline: Color = RainbowPalette.grey20,
    outlineVariant: Color = RainbowPalette.grey30,
    surfaceVariant: Color = RainbowPalette.grey93,
    onBackground: Color = RainbowPalette.black,
    scrim: Color = RainbowPalette.greyOpacity95,
    overlay: Color = RainbowPalette.greyOpacity73,
    inverseOnSurface: Color = RainbowPalette.white,
    inverseSurface: Color = RainbowPalette.black,
    shadow: Color = RainbowPalette.greyOpacity10,
    hover: Color = RainbowPalette.greyOpacity15,
    pressed: Color = RainbowPalette.greyOpacity20,
    error: Color = Color(
        red = 238,
        green = 80,
        blue = 90,
    ),
    warning: Color = Color(
        red = 248,
        green = 133,
        blue = 69,
    ),
    success: Color = Color(
        red = 24,
        green = 179,
        blue = 141,
    ),
    info: Color = Color(
        red = 0,
        green = 148,
        blue = 255,
    ),
    textPrimary: Color =
        Color(
            red = 0,
            green = 0,
            blue = 0,
        ),
    textSecondary: Color =
        Color(
            red = 142,
            green = 142,
            blue = 147,
        ),
    textTertiary: Color =
        Color(
            red = 174,
            green = 174,
            blue = 178,
        ),
    iconDisabled: Color =
        Color(
            red = 199,
            green = 199,
            blue = 204,
        ),
    borderLight: Color =
        Color(
            red = 209,
            green = 209,
            blue = 214,
        ),
    borderMedium: Color =
        Color(
            red = 229,
            green = 229,
            blue = 234,
        ),
    borderStrong: Color =
        Color(
            red = 242,
            green = 242,
            blue = 247,
        ),
    onAccent: Color =
        Color(
            red = 255,
            green = 255,
            blue = 255,
        ),
    scrimStrong: Color = RainbowPalette.greyOpacity85,
    scrimSoft: Color = RainbowPalette.greyOpacity74,
    transparent: Color =
        Color(
            red = 0,
            green = 0,
            blue = 0,
            alpha = 0,
        ),
): RainbowColors =
    getDefaultRainbowLightColorPalette(
        productAccent = primary,
        bgPrimary = background,
        bgSecondary = surface,
        surface = onPrimary,
        surfaceHigh = outline,
        surfaceHigher = outlineVariant,
        surfaceInverse = surfaceVariant,
        textPrimary = onBackground,
        textSecondary = scrim,
        textTertiary = overlay,
        whiteInverse = inverseOnSurface,
        blackInverse = inverseSurface,
        fillPrimary = shadow,
        fillSecondary = hover,
        fillTertiary = pressed,
        red = error,
        orange = warning,
        green = success,
        blue = info,
        black = textPrimary,
        grey = textSecondary,
        grey2 = textTertiary,
        grey3 = iconDisabled,
        grey4 = borderLight,
        grey5 = borderMedium,
        grey6 = borderStrong,
        white = onAccent,
        separatorPrimary = scrimStrong,
        separatorSecondary = scrimSoft,
        transparent = transparent,
    )

/**
 * Uses the same parameter-to-role mapping as the light builder, with one addition. bgPrimary and
 * bgSecondary default to background and surface, so passing bgPrimary directly overrides whatever
 * background holds. Both background and surface default to grey97, so the two background roles
 * match unless changed. textPrimary still defaults to pure black here, because it feeds the black
 * role and not the text role, while onBackground (white) feeds Rainbow's textPrimary.
 */
@Composable
fun getDefaultSmarthomeDarkColorPalette(
    primary: Color = getPrimaryColor(),
    background: Color = RainbowPalette.grey97,
    surface: Color = RainbowPalette.grey97,
    onPrimary: Color = RainbowPalette.grey94,
    outline: Color = RainbowPalette.grey93,
    outlineVariant: Color = RainbowPalette.grey92,
    surfaceVariant: Color = RainbowPalette.grey20,
    onBackground: Color = RainbowPalette.white,
    scrim: Color = RainbowPalette.greyOpacity6,
    overlay: Color = RainbowPalette.greyOpacity4,
    inverseOnSurface: Color = RainbowPalette.black,
    inverseSurface: Color = RainbowPalette.white,
    shadow: Color = RainbowPalette.greyOpacity40,
    hover: Color = RainbowPalette.greyOpacity30,
    pressed: Color = RainbowPalette.greyOpacity25,
    error: Color =
        Color(
            red = 242,
            green = 124,
            blue = 131,
        ),
    warning: Color =
        Color(
            red = 250,
            green = 163,
            blue = 115,
        ),
    success: Color =
        Color(
            red = 82,
            green = 197,
            blue = 169,
        ),
    info: Color =
        Color(
            red = 10,
            green = 152,
            blue = 255,
        ),
    textPrimary: Color =
        Color(
            red = 0,
            green = 0,
            blue = 0,
        ),
    textSecondary: Color =
        Color(
            red = 142,
            green = 142,
            blue = 147,
        ),
    textTertiary: Color =
        Color(
            red = 99,
            green = 99,
            blue = 102,
        ),
    iconDisabled: Color =
        Color(
            red = 72,
            green = 72,
            blue = 74,
        ),
    borderLight: Color =
        Color(
            red = 60,
            green = 58,
            blue = 60,
        ),
    borderMedium: Color =
        Color(
            red = 46,
            green = 44,
            blue = 46,
        ),
    borderStrong: Color =
        Color(
            red = 30,
            green = 28,
            blue = 30,
        ),
    onAccent: Color =
        Color(
            red = 255,
            green = 255,
            blue = 255,
        ),
    scrimStrong: Color = RainbowPalette.greyOpacity05,
    scrimSoft: Color = RainbowPalette.greyOpacity90,
    transparent: Color =
        Color(
            red = 0,
            green = 0,
            blue = 0,
            alpha = 0,
        ),
    // Callers that name the roles as RainbowColors does
    bgPrimary: Color = background,
    bgSecondary: Color = surface,
): RainbowColors =
    getDefaultRainbowDarkColorPalette(
        productAccent = primary,
        surface = onPrimary,
        bgSecondary = bgSecondary,
        bgPrimary = bgPrimary,
        surfaceHigh = outline,
        surfaceHigher = outlineVariant,
        surfaceInverse = surfaceVariant,
        textPrimary = onBackground,
        textSecondary = scrim,
        textTertiary = overlay,
        blackInverse = inverseSurface,
        whiteInverse = inverseOnSurface,
        fillPrimary = shadow,
        fillSecondary = hover,
        fillTertiary = pressed,
        red = error,
        orange = warning,
        green = success,
        blue = info,
        black = textPrimary,
        grey = textSecondary,
        grey2 = textTertiary,
        grey3 = iconDisabled,
        grey4 = borderLight,
        grey5 = borderMedium,
        grey6 = borderStrong,
        white = onAccent,
        separatorPrimary = scrimStrong,
        separatorSecondary = scrimSoft,
        transparent = transparent,
    )
