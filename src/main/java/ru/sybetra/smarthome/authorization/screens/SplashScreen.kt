/*
 * Draws a full-screen splash with the app icon centred on the secondary background colour. A
 * preview wraps it in the app theme.
 */
package ru.sybetra.smarthome.authorization.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.compose.components.AppIcon

/**
 * "Экран" заставка.
 * */
@Composable
fun SplashScreen() {
    // The box fills the whole screen with bgSecondary, the same colour the contract selection
    // screen uses for its container.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color = RainbowTheme.colors.bgSecondary),
        contentAlignment = Alignment.Center,
    ) {
        // The icon has a fixed size of 160dp, whatever the screen size.
        AppIcon(
            modifier = Modifier.size(160.dp),
        )
    }
}

@SmarthomeTextPreview
@Composable
private fun SplashFragmentPreview() {
    SmarthomeTheme {
        SplashScreen()
    }
}
