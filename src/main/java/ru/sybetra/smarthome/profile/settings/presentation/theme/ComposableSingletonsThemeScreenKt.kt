/*
 * Holds one composable lambda, built once in a singleton, that renders ThemeScreen with the system
 * mode and callbacks that do nothing.
 */
package ru.sybetra.smarthome.profile.settings.presentation.theme

import androidx.compose.runtime.Composable
import ru.sybetra.smarthome.helpers.ThemeUtils

object ComposableSingletonsThemeScreenKt {

    val themeScreenLambda: @Composable () -> Unit = {
        ThemeScreen(
            currentTheme = ThemeUtils.ThemeMode.SYSTEM,
            onThemeChanged = {},
            onGoBack = {}
        )
    }
}
