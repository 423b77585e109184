/*
 * Holds one reading with its value as text, its units and optional tariff fields.
 */
package ru.sybetra.smarthome.smarties.telemetry.readings

data class MeterReadings(
   val value: String,
   val units: String,
   val elehantTariff: ElehantTariffType? = null,
   val tariffName: String? = null,
)
