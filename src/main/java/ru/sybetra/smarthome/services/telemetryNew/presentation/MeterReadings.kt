/*
 * Holds a reading already formatted as text, with optional tariff details.
 */
package ru.sybetra.smarthome.services.telemetryNew.presentation

data class MeterReadings(
    val value: String,
    val units: String,
    val elehantTariff: ElehantTariffType? = null,
    val tariffName: String? = null,
)
