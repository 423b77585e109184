/*
 * Carries an electricity meter reading as a TelemetryMeterValue; value and unit may be null.
 */
package ru.sybetra.smarthome.compose.components.device.telemetry.meter

data class ElectricityMeter(
    override val value: String?,
    override val unit: String?,
) : TelemetryMeterValue
