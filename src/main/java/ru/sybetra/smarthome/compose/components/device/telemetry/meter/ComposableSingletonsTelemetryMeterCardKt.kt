/*
 * Holds ready-made composable lambdas that render the telemetry meter cards with fixed sample data
 * and no-op callbacks. lambda1 turns a DeviceState into the copy-button icon: an idle icon, a
 * spinner or a check mark. lambda3 builds a round action button around lambda2's icon, and lambda4
 * passes that button into a default card. The last three lambdas each build one card variant.
 */
package ru.sybetra.smarthome.compose.components.device.telemetry.meter

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ru.sybetra.rainbowcompose.components.progress.RainbowCircularProgressIndicator
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.compose.components.device.DeviceState

/**
 * Picks the icon by state. PROCESSING shows a 24 dp white spinner in place of an icon, and SUCCESS
 * shows a green check.
 */
internal val lambda1: @Composable (DeviceState) -> Unit = { state ->
    when (state) {
        DeviceState.DEFAULT -> {
            Icon(
                painter = painterResource(R.drawable.ic_copy_filled),
                contentDescription = null,
                tint = RainbowTheme.colors.textPrimary,
            )
        }

        DeviceState.PROCESSING -> {
            RainbowCircularProgressIndicator(
                modifier = Modifier.size(size = 24.dp),
                color = RainbowTheme.colors.white,
            )
        }

        DeviceState.SUCCESS -> {
            Icon(
                painter = painterResource(R.drawable.ic_m_outline_check),
                contentDescription = null,
                tint = RainbowTheme.colors.green,
            )
        }
    }
}

/**
 * No tint is given, so the icon takes the content colour of its container; inside lambda3's button
 * that is textPrimary.
 */
internal val lambda2: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_m_filled_copy),
        contentDescription = null,
    )
}

/**
 * A 56 dp button clipped to a circle whose click does nothing; its content is lambda2.
 */
internal val lambda3: @Composable () -> Unit = {
    IconButton(
        onClick = {},
        modifier = Modifier
            .size(56.dp)
            .clip(CircleShape),
        colors = IconButtonDefaults.iconButtonColors(
            containerColor = RainbowTheme.colors.fillPrimary,
            contentColor = RainbowTheme.colors.textPrimary,
        ),
        content = lambda2,
    )
}

/**
 * A 200 dp hot-water card showing "123" "m3", with lambda3 as its action button.
 */
internal val lambda4: @Composable () -> Unit = {
    DefaultTelemetryMeterCard(
        title = "name",
        meterValue = HotWaterMeter(
            value = "123",
            unit = "m3",
        ),
        color = RainbowTheme.colors.surface,
        modifier = Modifier.size(200.dp),
        contentActionButton = lambda3
    )
}

/**
 * Puts a long title and the seven-digit value "1234234" on a 150 dp card; both copy callbacks do
 * nothing.
 */
internal val lambda5: @Composable () -> Unit = {
    TelemetryMeterCard(
        title = "title long long long long long long",
        meterValue = ElectricityMeter(
            value = "1234234",
            unit = "m3",
        ),
        modifier = Modifier.size(150.dp),
        onCopy = { },
        onCopiedReset = { },
    )
}

/**
 * A selected cold-water card whose value is null, so only the unit "m3" is given.
 */
internal val lambda6: @Composable () -> Unit = {
    SelectableTelemetryMeterCard(
        isSelected = true,
        title = "title",
        meterValue = ColdWaterMeter(
            value = null,
            unit = "m3",
        ),
        modifier = Modifier.size(150.dp),
    )
}
