/*
 * Draws a list row for a telemetry sensor: the sensor type picks an icon and a background color
 * from RainbowTheme, and everything else goes to DeviceListItem. The icon sits in a 56dp circle
 * passed as contentDevice, while the optional content lambda fills subtitleContent. The color
 * parameter defaults to the theme surface color and is forwarded unchanged. The preview wraps an
 * empty SmarthomeTheme block.
 */
package ru.sybetra.smarthome.compose.components.device.telemetry.sensor

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.compose.components.device.DeviceListItem

@Composable
fun TelemetrySensorListItem(
    type: TelemetrySensorType,
    title: String,
    subtitle: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    content: (@Composable () -> Unit)? = null,
    color: Color = RainbowTheme.colors.surface,
) {
    // Because this when is an expression over the enum, adding a TelemetrySensorType entry fails
    // compilation until it gets a branch; UNKNOWN reuses the water leak icon and cyan.
    val (iconDrawableRes, backgroundIconColor) = when (type) {
        TelemetrySensorType.ELECTRICITY -> R.drawable.ic_m_filled_bolt to RainbowTheme.colors.yellow
        TelemetrySensorType.WATER -> R.drawable.ic_m_filled_drop to RainbowTheme.colors.blue
        TelemetrySensorType.WATER_LEAK -> R.drawable.ic_m_outline_water_wave to RainbowTheme.colors.cyan
        TelemetrySensorType.UNKNOWN -> R.drawable.ic_m_outline_water_wave to RainbowTheme.colors.cyan
    }

    DeviceListItem(
        title = title,
        subtitle = subtitle,
        onClick = onClick,
        modifier = modifier,
        leading = {
            Box(
                modifier = Modifier
                    .size(56.dp)
                    .clip(CircleShape)
                    .background(backgroundIconColor),
                contentAlignment = Alignment.Center,
            ) {
                // A null contentDescription means accessibility services do not announce the icon,
                // and the white tint keeps it visible on the colored circle.
                Icon(
                    painter = painterResource(id = iconDrawableRes),
                    contentDescription = null,
                    tint = RainbowTheme.colors.white,
                )
            }
        },
        trailing = content,
        containerColor = color,
    )
}

@Preview
@Composable
fun TelemetrySensorListItemPreview() {
    SmarthomeTheme {

    }
}
