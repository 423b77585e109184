/*
 * One parsed meter reading: tariff kind, numeric value and unit text.
 */
package ru.sybetra.smarthome.services.telemetry.data

data class ElehantReadingsParsed(
    val tariff: ElehantTariffType,
    val readingsValue: Double,
    val units: String
)
