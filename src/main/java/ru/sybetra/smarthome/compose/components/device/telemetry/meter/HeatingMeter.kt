/*
 * Carries a heating meter reading as a TelemetryMeterValue; either field may be null.
 */
package ru.sybetra.smarthome.compose.components.device.telemetry.meter

data class HeatingMeter(
    override val value: String?,
    override val unit: String?,
) : TelemetryMeterValue
