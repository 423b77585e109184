/*
 * Draws a fixed 24 dp copy icon tinted with the theme's secondary text color, with a localized
 * content description for accessibility services.
 */
package ru.sybetra.smarthome.services.telemetryNew.compose.screens

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R

@Composable
internal fun MeterCopyIcon() {
    // Takes no parameters, so the icon, size and tint are identical at every call site.
    Icon(
        painter = painterResource(R.drawable.ic_m_filled_copy),
        contentDescription = stringResource(R.string.meter_copy),
        modifier = Modifier
            .size(24.dp),
        tint = RainbowTheme.colors.textSecondary,
    )
}
