/*
 * Bundles a string resource id, a drawable resource id and a color that together describe how a
 * meter card is labelled and tinted.
 */
package ru.sybetra.smarthome.compose.components.device.telemetry.meter

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.ui.graphics.Color

internal class TelemetryMeterCardResources(
    @StringRes val nameStringRes: Int,
    @DrawableRes val iconDrawableRes: Int,
    val color: Color,
)
