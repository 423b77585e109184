/*
 * Holds one ready-made composable that renders a cold-water TelemetryMeterListItem with fixed
 * sample text and a copy callback that does nothing.
 */
package ru.sybetra.smarthome.compose.components.device.telemetry.meter

import androidx.compose.runtime.Composable

internal val listItemLambda1: @Composable () -> Unit = {
    TelemetryMeterListItem(
        meterType = TelemetryMeterType.COLD_WATER,
        title = "title",
        meterValue = "address",
        onCopy = { },
    )
}
