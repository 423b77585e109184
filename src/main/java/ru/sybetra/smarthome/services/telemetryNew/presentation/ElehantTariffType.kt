/*
 * Lists tariff kinds with their string keys; fromKey returns the first entry whose key matches,
 * falling back to OTHER.
 */
package ru.sybetra.smarthome.services.telemetryNew.presentation

enum class ElehantTariffType(val key: String) {
    SUM(TARIFF_SUM),
    ONE(TARIFF_ONE),
    TWO(TARIFF_TWO),
    TEMPERATURE(METER_TEMPERATURE),
    BATTERY(BATTERY_LEVEL),
    OTHER(""),
    ;

    companion object {
        fun fromKey(key: String): ElehantTariffType {
            return entries.firstOrNull { it.key == key } ?: OTHER
        }
    }
}
