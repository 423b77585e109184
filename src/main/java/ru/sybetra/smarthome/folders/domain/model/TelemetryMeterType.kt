/*
 * Kinds of telemetry meter, with an UNKNOWN value besides the named kinds.
 */
package ru.sybetra.smarthome.folders.domain.model

enum class TelemetryMeterType {
    ELECTRIC, HOT_WATER, COLD_WATER, HEATING, GAS, UNKNOWN
}
