/*
 * Draws one meter row in a device list. The meter type is mapped to a drawable and a theme color,
 * and these become a 56dp circular badge in the leading slot of DeviceListItem. The title,
 * subtitle, click handler, modifier, trailing content and container color are passed through
 * unchanged.
 */
package ru.sybetra.smarthome.compose.components.device.telemetry.meter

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
fun TelemetryMeterListItem(
    type: TelemetryMeterType,
    title: String,
    subtitle: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    trailing: (@Composable () -> Unit)? = null,
    containerColor: Color = RainbowTheme.colors.surface,
) {
    // The when covers every enum constant, so adding a TelemetryMeterType constant stops
    // compilation until a branch is added here. Both water types share one drawable and differ
    // only by color: HOT_WATER is orange and COLD_WATER is blue.
    val (iconRes, iconBackgroundColor) = when (type) {
        TelemetryMeterType.HOT_WATER -> R.drawable.ic_m_filled_water_meter to RainbowTheme.colors.orange
        TelemetryMeterType.COLD_WATER -> R.drawable.ic_m_filled_water_meter to RainbowTheme.colors.blue
        TelemetryMeterType.ELECTRICITY -> R.drawable.ic_m_filled_electrecity_meter to RainbowTheme.colors.yellow
        TelemetryMeterType.HEATING -> R.drawable.ic_m_filled_warm_meter to RainbowTheme.colors.orange
        TelemetryMeterType.GAS -> R.drawable.ic_m_filled_gas_meter to RainbowTheme.colors.cyan
        // UNKNOWN gets the same icon and color as HEATING, so the two rows look identical.
        TelemetryMeterType.UNKNOWN -> R.drawable.ic_m_filled_warm_meter to RainbowTheme.colors.orange
    }

    // The badge is built inside the leading lambda, so it is composed wherever DeviceListItem
    // places that slot.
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
                    .background(iconBackgroundColor),
                contentAlignment = Alignment.Center,
            ) {
                // A null content description marks the icon as decorative for accessibility. The
                // white tint keeps it visible on every badge color.
                Icon(
                    painter = painterResource(iconRes),
                    contentDescription = null,
                    tint = RainbowTheme.colors.white,
                )
            }
        },
        trailing = trailing,
        containerColor = containerColor,
    )
}

@Preview
@Composable
fun TelemetryMeterListItemPreview() {
    SmarthomeTheme {
    }
}
