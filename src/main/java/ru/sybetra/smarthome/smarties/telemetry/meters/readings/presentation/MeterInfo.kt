/*
 * Holds a title and subtitle, plus an Int click callback that is off by default.
 */
package ru.sybetra.smarthome.smarties.telemetry.meters.readings.presentation

data class MeterInfo(
    val title: String,
    val subtitle: String,
    val isClickable: Boolean = false,
    val onClick: (Int) -> Unit = {}
)
