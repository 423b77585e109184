/*
 * Draws a fixed 24 dp chevron-right icon tinted with the theme's secondary text color; it takes no
 * parameters and keeps no state.
 */
package ru.sybetra.smarthome.access.intercom.intercomBleKeys.freeHands.presentation

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R

@Composable
internal fun BleIntercomKeyScreenLambda1() {
    // A null contentDescription marks the icon as decorative, so accessibility services skip it.
    Icon(
        modifier = Modifier.size(24.dp),
        painter = painterResource(id = R.drawable.ic_m_outline_chevron_right),
        contentDescription = null,
        tint = RainbowTheme.colors.textSecondary,
    )
}
