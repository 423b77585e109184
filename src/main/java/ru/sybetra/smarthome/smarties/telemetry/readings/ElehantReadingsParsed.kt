/*
 * Pairs a tariff type with its numeric reading and unit text.
 */
package ru.sybetra.smarthome.smarties.telemetry.readings

data class ElehantReadingsParsed(
   val tariff: ElehantTariffType,
   val readingsValue: Double,
   val units: String,
)
