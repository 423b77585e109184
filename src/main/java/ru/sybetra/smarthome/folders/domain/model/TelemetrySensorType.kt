/*
 * Kinds of telemetry sensor, with an UNKNOWN value besides the named kinds.
 */
package ru.sybetra.smarthome.folders.domain.model

enum class TelemetrySensorType {
    WATER, WATER_LEAK, ELECTRIC, UNKNOWN
}
