/*
 * Lists the sensor kinds that TelemetrySensorListItem maps to an icon and color.
 */
package ru.sybetra.smarthome.compose.components.device.telemetry.sensor

enum class TelemetrySensorType {
    WATER,
    ELECTRICITY,
    WATER_LEAK,
    UNKNOWN,
}
