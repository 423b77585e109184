/*
 * Pairs an icon drawable resource id with a color, constructible only inside the class.
 */
package ru.sybetra.smarthome.compose.components.device.telemetry.sensor

import androidx.compose.ui.graphics.Color

internal class TelemetrySensorCardResources(
    val iconDrawableRes: Int,
    val color: Color,
)
