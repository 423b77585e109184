/*
 * Holds a cold water meter reading and its unit, both nullable.
 */
package ru.sybetra.smarthome.compose.components.device.telemetry.meter

internal data class ColdWaterMeter(
    override val value: String?,
    override val unit: String?,
) : TelemetryMeterValue
