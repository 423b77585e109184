/*
 * Maps reading field keys to tariff kinds. Any key that is not recognised becomes OTHER.
 */
package ru.sybetra.smarthome.services.telemetry.data

enum class ElehantTariffType(val key: String) {
    SUM(TARIFF_SUM),
    ONE(TARIFF_ONE),
    TWO(TARIFF_TWO),
    TEMPERATURE(METER_TEMPERATURE),
    OTHER("");

    companion object {
        /**
         * Scans the entries in declaration order, and the first one whose key matches wins.
         * Otherwise it falls back to OTHER.
         */
        fun fromKey(key: String): ElehantTariffType =
            values().firstOrNull { it.key == key } ?: OTHER
    }
}
