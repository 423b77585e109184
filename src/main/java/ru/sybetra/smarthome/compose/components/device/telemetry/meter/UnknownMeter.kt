/*
 * Holds an unclassified meter's reading; equality and copy come from value and unit.
 */
package ru.sybetra.smarthome.compose.components.device.telemetry.meter

data class UnknownMeter(
    override val value: String?,
    override val unit: String?,
) : TelemetryMeterValue
