/*
 * Describes a meter reading as text, with a value and a unit that may each be null.
 */
package ru.sybetra.smarthome.compose.components.device.telemetry.meter

sealed interface TelemetryMeterValue {
    val value: String?
    val unit: String?
}
