/*
 * Lists the meter kinds that TelemetryMeterListItem can draw, each with its own icon branch.
 */
package ru.sybetra.smarthome.compose.components.device.telemetry.meter

enum class TelemetryMeterType {
    HOT_WATER,
    COLD_WATER,
    ELECTRICITY,
    HEATING,
    GAS,
    UNKNOWN,
}
