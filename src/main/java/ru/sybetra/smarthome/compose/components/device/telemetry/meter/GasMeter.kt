/*
 * Carries a gas meter reading as a TelemetryMeterValue; value and unit may be null.
 */
package ru.sybetra.smarthome.compose.components.device.telemetry.meter

data class GasMeter(
    override val value: String?,
    override val unit: String?,
) : TelemetryMeterValue
