/*
 * Draws a thin horizontal separator in the theme's secondary separator color, and the caller's
 * modifier controls placement.
 */
package ru.sybetra.rainbowcompose.components.divider

import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.sybetra.rainbowcompose.foundation.RainbowTheme

/**
 * The thickness is in dp and is converted through the Double dp extension, so the line is thinner
 * than one dp.
 */
private const val HEIGHT_DIVIDER = 0.33

@Composable
fun RainbowHorizontalDivider(modifier: Modifier = Modifier) {
  HorizontalDivider(
    modifier = modifier,
    thickness = HEIGHT_DIVIDER.dp,
    color = RainbowTheme.colors.separatorSecondary,
  )
}
